/*
 * Unchecked exception that carries an integer code next to its message. The code can change the
 * message that callers see.
 */
package com.torlevik.meetingcall.videocall;

public class CodedException extends RuntimeException {
    public final int code;

    public CodedException(int code) {
        super();
        this.code = code;
    }

    public CodedException(String str, int code) {
        super(str);
        this.code = code;
    }

    public CodedException(String str, Throwable th, int code) {
        super(str, th);
        this.code = code;
    }

    /**
     * A cause-only exception always gets code 1.
     */
    public CodedException(Throwable th) {
        super(th);
        this.code = 1;
    }

    @Override
    public final String getMessage() {
        // Code 5 replaces any stored message with a fixed heading. Every other code returns the
        // message given to the constructor.
        switch(this.code) {
            case 5:
                return "Chain of Causes for CompositeException In Order Received =>";
            default:
                return super.getMessage();
        }
    }
}
