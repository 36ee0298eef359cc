/*
 * Fragment host that answers lifecycle, back-press dispatching, activity results, view-model
 * storage and view lookups from the activity it was built with. That one activity is passed to the
 * base class and also kept in a field, so every getter here reads from the same object. The
 * lifecycle comes through a FragmentAccess helper rather than the activity's own getter.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class FragmentHostContext extends FragmentHostBase implements ViewModelStoreOwner, OnBackPressedDispatcherOwner, ActivityResultRegistryOwner, FragmentCallback {
    public final FragmentActivity activity;

    @Override
    public final LifecycleRegistry getLifecycle() {
        return FragmentAccess.fragmentLifecycleRegistry(this.activity);
    }

    @Override
    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return this.activity.getOnBackPressedDispatcher();
    }

    @Override
    public final ActivityResultRegistry getActivityResultRegistry() {
        return this.activity.getActivityResultRegistry();
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.activity.getViewModelStore();
    }

    public FragmentHostContext(BaseActivity baseActivity) {
        super(baseActivity);
        // The field is typed FragmentActivity, so BaseActivity must be a FragmentActivity for this
        // assignment to compile.
        this.activity = baseActivity;
    }

    @Override
    public final void onFragmentReady(Fragment fragment) {
        this.activity.getClass();
    }

    @Override
    public final View findViewById(int id) {
        return this.activity.findViewById(id);
    }

    @Override
    public final boolean hasDecorView() {
        Window window = this.activity.getWindow();
        // Returns false while the window is missing or its decor view has not been created yet;
        // peekDecorView only reports the decor view and does not create it.
        if (window == null || window.peekDecorView() == null) {
            return false;
        }
        return true;
    }
}
