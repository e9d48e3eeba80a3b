package com.sy277.sdk.emulator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandUtilTest {

    @Test
    public void getPropertyReadsASystemProperty() {
        assertEquals("35", CommandUtil.getSingleInstance().getProperty("ro.build.version.sdk"));
    }

    @Test
    public void execGivesOneShellCommandsOutput() {
        assertEquals("hello\n", CommandUtil.getSingleInstance().exec("echo hello"));
    }
}
