/*
 * Static helpers that cast an untyped object to Icon and read its resource id, resource package,
 * type or URI; any non-Icon argument throws ClassCastException.
 */
package com.torlevik.meetingcall.videocall;

import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconAccessor {
    public static int resIdOf(Object obj) {
        return ((Icon) obj).getResId();
    }

    public static String resPackageOf(Object obj) {
        return ((Icon) obj).getResPackage();
    }

    public static int typeOf(Object obj) {
        return ((Icon) obj).getType();
    }

    public static Uri uriOf(Object obj) {
        return ((Icon) obj).getUri();
    }
}
