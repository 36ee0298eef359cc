package com.torlevik.meetingcall.videocall;

/**
 * Names used in metric diagnostics.
 */
public final class NameFormatter {
    private NameFormatter() {
    }

    /**
     * The name of an instrument value type: 1 LONG, 2 DOUBLE.
     */
    public static String valueTypeName(int valueType) {
        switch (valueType) {
            case 1:
                return "LONG";
            case 2:
                return "DOUBLE";
            default:
                return String.valueOf(valueType);
        }
    }
}
