package com.torlevik.meetingcall.videocall;

import android.os.IInterface;

/**
 * Binder interface of the custom-tabs callback; asBinder comes from IInterface.
 */
public interface CustomTabsCallbackBinder extends IInterface {
}
