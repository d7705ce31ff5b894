/*
 * Holds country names as public string constants, in upper case with a space between words, e.g.
 * SAUDI_ARABIA is "SAUDI ARABIA". No method is declared, so callers read the fields directly. The
 * fields are static final compile-time constants, so their values are inlined into code that uses
 * them, and changing one needs those callers recompiled.
 */
package com.ixlevex.routeefinder;

/**
 * Has no instance state; it only holds the static fields below.
 */
public class Constants {



    /**
     * Each value equals its field name with underscores turned into spaces, e.g. HONG_KONG is
     * "HONG KONG". For single-word names, the field name and the value are the same.
     */
    public static final String MALAYSIA = "MALAYSIA"; // 1
    public static final String THAILAND = "THAILAND"; // 2
    public static final String GERMANY = "GERMANY"; // 3
    public static final String SAUDI_ARABIA = "SAUDI ARABIA"; // 4
    public static final String MOROCCO = "MOROCCO"; // 5
    public static final String ISRAEL = "ISRAEL"; // 6
    public static final String JORDAN = "JORDAN"; // 7
    public static final String PERU = "PERU"; // 8
    public static final String RUSSIA = "RUSSIA"; // 9
    public static final String HONG_KONG = "HONG KONG"; // 10
    public static final String POLAND = "POLAND"; // 11
    public static final String CZECH = "CZECH"; // 12
    public static final String TAIWAN = "TAIWAN"; // 13
    public static final String UNITED_STATES = "UNITED STATES"; // 14
    public static final String IRAQ = "IRAQ"; // 15
    public static final String FRANCE = "FRANCE"; // 16
    public static final String BELGIUM = "BELGIUM"; // 17
    public static final String INDIA = "INDIA"; // 18
    public static final String ARGENTINA = "ARGENTINA"; // 19
    public static final String MEXICO = "MEXICO"; // 20
    public static final String URUGUAY = "URUGUAY"; // 21
    public static final String PAKISTAN = "PAKISTAN"; // 22
    public static final String COLOMBIA = "COLOMBIA"; // 23
    public static final String NETHERLANDS = "NETHERLANDS"; // 24
    public static final String INDONESIA = "INDONESIA"; // 25
    public static final String CHINA = "CHINA"; // 26
    public static final String SPAIN = "SPAIN"; // 27
    public static final String BRAZIL = "BRAZIL"; // 28
    public static final String ROMANIA = "ROMANIA"; // 29
    public static final String DOMINICAN_REPUBLIC = "DOMINICAN REPUBLIC"; // 30
    public static final String SUDAN = "SUDAN"; // 31
    public static final String ALGERIA = "ALGERIA"; // 32
    public static final String ITALY = "ITALY"; // 33
    public static final String EGYPT = "EGYPT"; // 34
    public static final String TURKEY = "TURKEY"; // 35
    public static final String EQUADOR = "EQUADOR"; // 36
    public static final String SERBIA = "SERBIA"; // 37
    public static final String GUATEMALA = "GUATEMALA"; // 38
    public static final String VENEZUELA = "VENEZUELA"; // 39
    public static final String BOLIVIA = "BOLIVIA"; // 40
    public static final String VIETNAM = "VIETNAM"; // 41
    public static final String OMAN = "OMAN"; // 42
}
