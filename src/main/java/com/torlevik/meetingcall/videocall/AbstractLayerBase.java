/*
 * Declares an abstract subtype of LayerBase that adds no members of its own.
 */
package com.torlevik.meetingcall.videocall;

public abstract class AbstractLayerBase extends LayerBase {
}
