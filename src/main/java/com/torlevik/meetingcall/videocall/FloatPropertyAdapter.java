package com.torlevik.meetingcall.videocall;

import android.util.FloatProperty;

/**
 * FloatPropertyCompat over a platform FloatProperty; reads and writes go to the wrapped property.
 */
public final class FloatPropertyAdapter extends FloatPropertyCompat {
    public final FloatProperty property;

    public FloatPropertyAdapter(String name, FloatProperty property) {
        super(name);
        this.property = property;
    }

    @Override
    public final float getValue(Object object) {
        return (Float) this.property.get(object);
    }

    @Override
    public final void setValue(Object object, float value) {
        this.property.setValue(object, value);
    }
}
