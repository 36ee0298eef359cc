package com.torlevik.meetingcall.videocall;

import android.os.IInterface;

/**
 * A browser's Custom Tabs service, reached through its binder.
 */
public interface CustomTabsServiceInterface extends IInterface {
}
