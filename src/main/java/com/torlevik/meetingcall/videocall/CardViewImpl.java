/*
 * Backs a CardView with a RoundedBackgroundDrawable stored in the delegate's cardBackground field,
 * and uses the view's native elevation for the shadow and outline clipping for the corners.
 * initialize must run before any other method, because every getter and setter casts that field
 * back to RoundedBackgroundDrawable. Radius changes go through setRadius. It stores the value in
 * the drawable's padding field together with the view's compat-padding and corner-overlap flags,
 * then hands off to updatePadding to size the shadow padding.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.cardview.widget.CardView;

public final class CardViewImpl implements CardViewBackend {

    /**
     * Casts the delegate to CardViewDelegateImpl, so any other CardDelegate type throws
     * ClassCastException.
     */
    public static RoundedBackgroundDrawable getCardBackground(CardDelegate delegate) {
        return (RoundedBackgroundDrawable) ((androidx.cardview.widget.CardViewDelegateImpl) delegate).cardBackground;
    }

    @Override
    public final float getCornerRadius(CardDelegate delegate) {
        return getCardBackground(delegate).radius;
    }

    @Override
    public final float getElevation(CardDelegate delegate) {
        return ((androidx.cardview.widget.CardViewDelegateImpl) delegate).cardView.getElevation();
    }

    @Override
    public final float getMinHeight(CardDelegate delegate) {
        // Twice the drawable's radius; for example, a radius of 8 gives a minimum of 16.
        return getCardBackground(delegate).radius * 2.0f;
    }

    @Override
    public final float getMinWidth(CardDelegate delegate) {
        return getCardBackground(delegate).radius * 2.0f;
    }

    @Override
    public final float getRadius(CardDelegate delegate) {
        // Returns the padding field, which is the value setRadius stores, not the corner radius
        // that getCornerRadius returns.
        return getCardBackground(delegate).padding;
    }

    @Override
    public final void initialize(androidx.cardview.widget.CardViewDelegateImpl delegate, Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        // f becomes the drawable's corner radius, f2 becomes the view elevation, and f3 goes
        // through setRadius.
        RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(f, colorStateList);
        delegate.cardBackground = background;
        CardView cardView = delegate.cardView;
        cardView.setBackgroundDrawable(background);
        cardView.setClipToOutline(true);
        cardView.setElevation(f2);
        // Must come after the assignment to cardBackground, because setRadius reads the drawable
        // back from the delegate.
        setRadius(delegate, f3);
    }

    @Override
    public final void setBackgroundColor(CardDelegate delegate, ColorStateList colorStateList) {
        RoundedBackgroundDrawable cardBackground = getCardBackground(delegate);
        // A null list falls back to color 0, which is fully transparent, so the drawable keeps a
        // list to read from.
        if (colorStateList == null) {
            colorStateList = ColorStateList.valueOf(0);
        }
        cardBackground.background = colorStateList;
        // Picks the color for the drawable's current state and falls back to the list's default
        // color.
        int colorForState = colorStateList.getColorForState(cardBackground.getState(), cardBackground.background.getDefaultColor());
        cardBackground.paint.setColor(colorForState);
        cardBackground.invalidateSelf();
    }

    @Override
    public final void setCornerRadius(CardDelegate delegate, float f) {
        RoundedBackgroundDrawable cardBackground = getCardBackground(delegate);
        // Skips the bounds recalculation and the redraw when the radius is unchanged.
        if (f != cardBackground.radius) {
            cardBackground.radius = f;
            cardBackground.updateBounds(null);
            cardBackground.invalidateSelf();
        }
    }

    @Override
    public final void setRadius(CardDelegate delegate, float f) {
        RoundedBackgroundDrawable cardBackground = getCardBackground(delegate);
        androidx.cardview.widget.CardViewDelegateImpl cardDelegate = (androidx.cardview.widget.CardViewDelegateImpl) delegate;
        boolean useCompatPadding = cardDelegate.cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardDelegate.cardView.getPreventCornerOverlap();
        // Rebuilds bounds only if the value or either view flag changed; because the flags are
        // cached, toggling compat padding alone still triggers a rebuild.
        if (f != cardBackground.padding || cardBackground.insetForPadding != useCompatPadding
                || cardBackground.insetForRadius != preventCornerOverlap) {
            cardBackground.padding = f;
            cardBackground.insetForPadding = useCompatPadding;
            cardBackground.insetForRadius = preventCornerOverlap;
            cardBackground.updateBounds(null);
            cardBackground.invalidateSelf();
        }
        // Runs even when nothing changed, so the shadow padding is recomputed on every call.
        updatePadding(delegate);
    }

    @Override
    public final void setShadowSize(CardDelegate delegate, float f) {
        ((androidx.cardview.widget.CardViewDelegateImpl) delegate).cardView.setElevation(f);
    }

    @Override
    public final void updatePadding(CardDelegate delegate) {
        androidx.cardview.widget.CardViewDelegateImpl cardDelegate = (androidx.cardview.widget.CardViewDelegateImpl) delegate;
        // Without compat padding the card adds no shadow padding.
        if (!cardDelegate.cardView.getUseCompatPadding()) {
            cardDelegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float radius = getCardBackground(delegate).padding;
        float cornerRadius = getCardBackground(delegate).radius;
        CardView cardView = cardDelegate.cardView;
        // Rounds up to whole pixels, so 4.2 becomes 5; left and right share one value, and top and
        // bottom share the other.
        int ceil = (int) Math.ceil((double) ShadowPaddingCalculator.horizontalPadding(radius, cornerRadius, cardView.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil((double) ShadowPaddingCalculator.verticalPadding(radius, cornerRadius, cardView.getPreventCornerOverlap()));
        cardDelegate.setShadowPadding(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public final void refreshCardRadius(CardDelegate delegate) {
        // Re-applies the stored value, so only a change in the view's compat-padding or overlap
        // flags can trigger a rebuild; refreshRadius does the same.
        setRadius(delegate, getCardBackground(delegate).padding);
    }

    @Override
    public final ColorStateList getBackgroundColor(CardDelegate delegate) {
        return getCardBackground(delegate).background;
    }

    @Override
    public final void refreshRadius(CardDelegate delegate) {
        setRadius(delegate, getCardBackground(delegate).padding);
    }
}
