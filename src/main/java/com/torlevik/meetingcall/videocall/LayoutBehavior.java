package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.lang.reflect.Constructor;

/**
 * Behavior of a coordinated child, told when it is attached to or detached from its layout
 * params.
 */
public abstract class LayoutBehavior {

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    public void onDetachedFromLayoutParams() {
    }

    /**
     * Instantiates the behavior class named in layout XML through its (Context, AttributeSet)
     * constructor. A name starting with '.' is relative to the app package, and one without any
     * '.' lies in this package. An empty name gives null.
     */
    public static LayoutBehavior parseBehavior(Context context, AttributeSet attrs, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String fullName;
        if (name.startsWith(".")) {
            fullName = context.getPackageName() + name;
        } else if (name.indexOf('.') >= 0) {
            fullName = name;
        } else {
            fullName = LayoutBehavior.class.getPackage().getName() + '.' + name;
        }
        try {
            Class<?> clazz = Class.forName(fullName, false, context.getClassLoader());
            Constructor<?> constructor = clazz.getConstructor(Context.class, AttributeSet.class);
            constructor.setAccessible(true);
            return (LayoutBehavior) constructor.newInstance(context, attrs);
        } catch (Exception e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + fullName, e);
        }
    }
}
