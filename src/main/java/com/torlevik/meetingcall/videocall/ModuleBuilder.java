/*
 * Builder interface that registers an encoder for a class and returns the builder, so calls can be
 * chained.
 */
package com.torlevik.meetingcall.videocall;

public interface ModuleBuilder {
    ModuleBuilder withModule(Class cls, ObjectEncoder objectEncoder);
}
