/*
 * Layout parameters that add a host reference to RecyclerLayoutParams; each constructor forwards
 * its arguments unchanged to the matching superclass constructor.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WidgetLayoutParams extends RecyclerLayoutParams {

  /**
   * No constructor sets it, so it stays null until outside code assigns it.
   */
  public HostView host;

  public WidgetLayoutParams(int width, int height) {
    super(width, height);
  }

  public WidgetLayoutParams(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public WidgetLayoutParams(ViewGroup.LayoutParams source) {
    super(source);
  }

  public WidgetLayoutParams(ViewGroup.MarginLayoutParams source) {
    super(source);
  }
}
