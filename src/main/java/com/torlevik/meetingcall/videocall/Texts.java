/*
 * Joins three strings in order; Java renders any null part as "null".
 */
package com.torlevik.meetingcall.videocall;

/**
 * String helpers.
 */
public final class Texts {
    private Texts() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
