/*
 * Mutable holder for one view's visibility, gravity, x and y offsets, size and four paddings; it
 * has no behavior.
 */
package com.torlevik.meetingcall.videocall;

public final class ViewLayoutConfig {
   public boolean visible;
   public int gravity;
   public int offsetX;
   public int offsetY;
   public int width;
   public int height;
   public int paddingLeft;
   public int paddingRight;
   public int paddingTop;
   public int paddingBottom;
}
