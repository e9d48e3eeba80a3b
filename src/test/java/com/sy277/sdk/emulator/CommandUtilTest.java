/*
 * Runs CommandUtil's system-property lookup and its shell execution inside the Robolectric
 * environment.
 */
package com.sy277.sdk.emulator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandUtilTest {

    @Test
    public void getPropertyReadsASystemProperty() {
        // The expected value is the SDK level the Robolectric environment runs at.
        assertEquals("35", CommandUtil.getSingleInstance().getProperty("ro.build.version.sdk"));
    }

    /**
     * The timeout ends the test if exec blocks, as it would if the output were not read while the
     * command is still running.
     */
    @Test(timeout = 20000)
    public void execGivesOneShellCommandsOutput() {
        // The output comes back whole, including its trailing newline. The second command gives
        // 200000 zero bytes and then end plus a newline, 200004 characters in all.
        assertEquals("hello\n", CommandUtil.getSingleInstance().exec("echo hello"));
        // more output than a pipe holds, arriving in pieces
        assertEquals(200004, CommandUtil.getSingleInstance()
                .exec("head -c 200000 /dev/zero; sleep 0.2; echo end").length());
    }
}
