/*
 * Abstract float accessor tagged with a property name. Subclasses read and write the float on a
 * given object, and the factory adapts a platform FloatProperty under that property's own name.
 */
package com.torlevik.meetingcall.videocall;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat {
    final String mPropertyName;

    public FloatPropertyCompat(String name) {
        this.mPropertyName = name;
    }

    public static <T> FloatPropertyCompat createFloatPropertyCompat(FloatProperty<T> floatProperty) {
        return new FloatPropertyAdapter(floatProperty.getName(), floatProperty);
    }

    public abstract float getValue(Object object);

    public abstract void setValue(Object object, float value);
}
