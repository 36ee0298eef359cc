package com.torlevik.meetingcall.videocall;

/**
 * Base of layer types; declares nothing.
 */
public abstract class LayerBase {
}
