/*
 * Checks that SY277SDK.getAESKey gives 16 letters and digits, the same key on every call, and the
 * same key AESEncrypt holds as its random key. The key is passed as the assert message so that a
 * failure shows it.
 */
package com.sy277.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sy277.sdk.encrypt.AESEncrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SY277SDKTest {

    @Test
    public void getAESKeyIsOneRandomKeyPerProcessSharedWithAESEncrypt() {
        String key = SY277SDK.getInstance().getAESKey();
        assertTrue(key, key.matches("[A-Za-z0-9]{16}"));
        assertEquals(key, SY277SDK.getInstance().getAESKey());
        assertEquals(key, AESEncrypt.getInstance().getRandomKey());
    }
}
