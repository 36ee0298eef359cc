/*
 * Offers static passthroughs to the three PointerIcon factories: build one from a bitmap and hot
 * spot, fetch a system icon by type, or load one from a resource id.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.PointerIcon;

public abstract class PointerIcons {
    public static PointerIcon createPointerIcon(Bitmap bitmap, float hotSpotX, float hotSpotY) {
        return PointerIcon.create(bitmap, hotSpotX, hotSpotY);
    }

    public static PointerIcon getSystemPointerIcon(Context context, int type) {
        return PointerIcon.getSystemIcon(context, type);
    }

    public static PointerIcon loadPointerIcon(Resources resources, int resourceId) {
        return PointerIcon.load(resources, resourceId);
    }
}
