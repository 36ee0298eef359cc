/*
 * A ViewModelProvider factory whose create builds a new ClearableCache on each call and returns it
 * as the requested class.
 */
package com.torlevik.meetingcall.videocall;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * View-model factory; kind 1 makes the ClearableCache of pending loaders.
 */
public final class Permits implements ViewModelProvider.Factory {
    public final int kind;

    public Permits(int kind) {
        this.kind = kind;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Class.cast throws ClassCastException if modelClass is neither ClearableCache nor a
        // supertype of it.
        return modelClass.cast(new ClearableCache());
    }
}
