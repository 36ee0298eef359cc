package com.torlevik.meetingcall.videocall;

/**
 * The receiver of a view-model initializer: the extra values it may read when it creates the
 * model.
 */
public abstract class InitializerScope {
}
