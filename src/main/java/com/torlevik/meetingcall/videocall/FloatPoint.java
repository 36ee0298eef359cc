/*
 * Mutable pair of float coordinates with public fields and no behavior.
 */
package com.torlevik.meetingcall.videocall;

public final class FloatPoint {
   public float posX;
   public float posY;
}
