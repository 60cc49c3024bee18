/*
 * Holds shared static constants, which are public and non-final: two product identifier strings
 * and one integer amount.
 */
package com.belrizo.wordsearchpuzzles.api.adapter;

public class Environment {
    public static String PAC1 = "com.belrizo.wordsearchpuzzles.pac1.openalllevel";
    public static String PAC2 = "com.belrizo.wordsearchpuzzles.pac2.removeads";
    public static int BUY_OPEN_ALL_LEVEL = 200000;

}
