/*
 * Adapts a View property to FloatPropertyCompat so an animation can read and write it as a float
 * value; propertyId chooses which property.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

public final class ViewFloatProperty extends FloatPropertyCompat {
    /**
     * 2 is alpha, 8 scaleX, 9 scaleY, 10 rotation and 11 rotationX; every other value, including
     * 0, falls back to rotationY.
     */
    public final int propertyId;

    public ViewFloatProperty(String name, int propertyId) {
        super(name);
        this.propertyId = propertyId;
    }

    /**
     * Uses the same id mapping as writeProperty, so the two switches have to stay in step when a
     * property is added.
     */
    public final float readProperty(View view) {
        switch (this.propertyId) {
            case 2: return view.getAlpha();
            case 8: return view.getScaleX();
            case 9: return view.getScaleY();
            case 10: return view.getRotation();
            case 11: return view.getRotationX();
            default: return view.getRotationY();
        }
    }

    public final void writeProperty(View view, float value) {
        switch (this.propertyId) {
            case 2: view.setAlpha(value); return;
            case 8: view.setScaleX(value); return;
            case 9: view.setScaleY(value); return;
            case 10: view.setRotation(value); return;
            case 11: view.setRotationX(value); return;
            default: view.setRotationY(value); return;
        }
    }

    @Override
    public final float getValue(Object target) {
        switch (this.propertyId) {
            case 2: return readProperty((View) target);
            case 8: return readProperty((View) target);
            case 9: return readProperty((View) target);
            case 10: return readProperty((View) target);
            case 11: return readProperty((View) target);
            default: return readProperty((View) target);
        }
    }

    @Override
    public final void setValue(Object target, float value) {
        switch (this.propertyId) {
            case 2: writeProperty((View) target, value); return;
            case 8: writeProperty((View) target, value); return;
            case 9: writeProperty((View) target, value); return;
            case 10: writeProperty((View) target, value); return;
            case 11: writeProperty((View) target, value); return;
            default: writeProperty((View) target, value); return;
        }
    }
}
