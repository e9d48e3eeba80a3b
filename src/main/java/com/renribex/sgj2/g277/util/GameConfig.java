/*
 * Holds one mutable static flag, isCertifi, which starts false.
 */
package com.renribex.sgj2.g277.util;

public class GameConfig {
    public static boolean isCertifi=false;
}
