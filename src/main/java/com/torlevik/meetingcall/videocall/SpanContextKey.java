/*
 * The constructor sets the key's kind. The int constructor gives kind 1 and a fixed name that
 * toString returns, while the no-arg one uses Object's toString.
 */
package com.torlevik.meetingcall.videocall;

public final class SpanContextKey implements ContextKey {

    public final int kind;

    public String name;

    public SpanContextKey() {
        this.kind = 0;
    }

    public SpanContextKey(int ignored) {
        this.kind = 1;
        this.name = "opentelemetry-trace-span-key";
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return this.name;
            default:
                return super.toString();
        }
    }
}
