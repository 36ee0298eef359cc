/*
 * A contract for drawing a card's background: initialize receives the card's delegate with its
 * starting color, corner radius, elevation and maximum elevation, and every later getter and
 * setter takes the card's delegate as its first argument.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Draws the background of a card view: its color, corner radius, elevation and padding.
 */
public interface CardViewBackend {
    /**
     * Takes the androidx CardViewDelegateImpl, whereas every other method here takes a
     * CardDelegate.
     */
    void initialize(androidx.cardview.widget.CardViewDelegateImpl delegate, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation);

    float getCornerRadius(CardDelegate delegate);

    void setCornerRadius(CardDelegate delegate, float radius);

    float getElevation(CardDelegate delegate);

    void setShadowSize(CardDelegate delegate, float elevation);

    float getRadius(CardDelegate delegate);

    void setRadius(CardDelegate delegate, float maxElevation);

    float getMinWidth(CardDelegate delegate);

    float getMinHeight(CardDelegate delegate);

    void updatePadding(CardDelegate delegate);

    void refreshCardRadius(CardDelegate delegate);

    void refreshRadius(CardDelegate delegate);

    void setBackgroundColor(CardDelegate delegate, ColorStateList colorStateList);

    ColorStateList getBackgroundColor(CardDelegate delegate);
}
