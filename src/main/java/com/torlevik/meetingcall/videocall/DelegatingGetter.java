/*
 * Combines ReflectiveProperty and ZeroArgFunction, exposing a value, its delegate and a Bridge
 * getter.
 */
package com.torlevik.meetingcall.videocall;

public interface DelegatingGetter extends ReflectiveProperty, ZeroArgFunction {
    Object get();

    Object getDelegate();

    Bridge getGetter();
}
