package com.torlevik.meetingcall.videocall;

import android.app.Activity;
import android.view.View;

/**
 * Host of the fragments of an activity: finds their container views in it.
 */
public abstract class FragmentHostBase {
    public final Activity hostActivity;

    public FragmentHostBase(Activity activity) {
        this.hostActivity = activity;
    }

    public abstract View findViewById(int id);

    /**
     * True once the host window has a decor view that fragment views can go into.
     */
    public abstract boolean hasDecorView();
}
