package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

/**
 * Static wrappers over the PointerIcon factories, a class that needs API level 24.
 */
public abstract class PointerIcons {
    public static PointerIcon createPointerIcon(Bitmap bitmap, float f, float f2) {
        return PointerIcon.create(bitmap, f, f2);
    }

    public static PointerIcon getSystemPointerIcon(Context context, int i) {
        return PointerIcon.getSystemIcon(context, i);
    }

    public static PointerIcon loadPointerIcon(Resources resources, int i) {
        return PointerIcon.load(resources, i);
    }
}
