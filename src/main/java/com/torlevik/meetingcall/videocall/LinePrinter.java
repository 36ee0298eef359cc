/*
 * Prints one line to a PrintStream for kind 0, or to a PrintWriter for any other kind. The target
 * must match the kind, or the cast throws ClassCastException.
 */
package com.torlevik.meetingcall.videocall;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class LinePrinter extends MainThreadBase {
    public final int kind;
    public final Object target;

    public LinePrinter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void println2(String str) {
        switch (this.kind) {
            case 0:
                ((PrintStream) this.target).println((Object) str);
                return;
            default:
                ((PrintWriter) this.target).println((Object) str);
                return;
        }
    }
}
