package com.torlevik.meetingcall.videocall;

import androidx.lifecycle.ViewModel;

/**
 * Makes the view model of a given class.
 */
public interface ModelFactory {
    ViewModel createInstance(Class cls);
}
