/*
 * Abstract Resources subclass whose constructor passes null to the single-argument superclass
 * constructor.
 */
package com.torlevik.meetingcall.videocall;

import android.content.res.Resources;

public abstract class EmptyResources extends Resources {
   protected EmptyResources() {
      super(null);
   }
}
