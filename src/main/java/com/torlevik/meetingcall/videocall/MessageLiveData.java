package com.torlevik.meetingcall.videocall;

import androidx.lifecycle.MutableLiveData;

/** Notices for the user (info, error), as live data. */
public final class MessageLiveData extends MutableLiveData<Object> {
}
