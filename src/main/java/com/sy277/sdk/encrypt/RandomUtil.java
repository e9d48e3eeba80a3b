/*
 * Builds random strings over the 62 letters and digits in CHARS using one shared SecureRandom.
 */
package com.sy277.sdk.encrypt;

import java.security.SecureRandom;

public class RandomUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length random letters and digits.
     */
    public static String getRandom(int length) {
        StringBuilder random = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from all 62, e.g. getRandom(16) gives 16
            // characters. A length of 0 or less returns an empty string.
            random.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return random.toString();
    }
}
