/*
 * Mutable width and height pair printed as widthxheight, for example 2.0x3.0; the no-argument form
 * starts at 1.0 by 1.0.
 */
package com.torlevik.meetingcall.videocall;

public final class FloatSize {
    public float height;
    public float width;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    public FloatSize() {
        this(1.0f, 1.0f);
    }
}
