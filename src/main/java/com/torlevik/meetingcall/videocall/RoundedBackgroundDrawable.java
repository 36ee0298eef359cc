/*
 * Keeps two copies of the drawn rectangle: onBoundsChange passes new bounds to updateBounds, which
 * fills boundsF for draw and boundsI for getOutline, so the fill and the view's outline stay the
 * same shape. The fields are public and have no setters, so after a change to radius, padding or
 * either inset flag, updateBounds(null) must be called before draw and the outline follow it. A
 * state change picks the paint color again from the color list and asks for a redraw only when
 * that color differs.
 */
package com.torlevik.meetingcall.videocall;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: a rounded rectangle filled with the color for the current state. radius is
 * the corner radius; padding is the shadow space, kept inside the bounds when insetForPadding is
 * set.
 */
public final class RoundedBackgroundDrawable extends Drawable {
    public float radius;
    public float padding;
    public boolean insetForPadding;
    public boolean insetForRadius = true;
    public ColorStateList background;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final RectF boundsF = new RectF();
    public final Rect boundsI = new Rect();

    public RoundedBackgroundDrawable(float radius, ColorStateList colorStateList) {
        this.radius = radius;
        // A null list becomes a single color of 0, so the card is drawn fully transparent rather
        // than failing.
        this.background = colorStateList == null ? ColorStateList.valueOf(0) : colorStateList;
        // The starting color follows the drawable's current state, with the list's default color
        // for states it does not name.
        this.paint.setColor(this.background.getColorForState(getState(), this.background.getDefaultColor()));
    }

    /**
     * Recomputes the drawn rectangle from the given bounds, or from the current bounds when null.
     */
    public final void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        this.boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        this.boundsI.set(bounds);
        if (this.insetForPadding) {
            float vInset = ShadowPaddingCalculator.verticalPadding(this.padding, this.radius, this.insetForRadius);
            float hInset = ShadowPaddingCalculator.horizontalPadding(this.padding, this.radius, this.insetForRadius);
            // Rounding up makes the inset cover all of the fractional padding. With padding 4 and
            // radius 8 the sides need 4 + 0.293 × 8 ≈ 6.34, so 7 px, and the top and bottom need 6
            // + 2.34 ≈ 8.34, so 9 px, which turns bounds of 0,0,100,100 into 7,9,93,91.
            this.boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            this.boundsF.set(this.boundsI);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRoundRect(this.boundsF, this.radius, this.radius, this.paint);
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public final void getOutline(Outline outline) {
        outline.setRoundRect(this.boundsI, this.radius);
    }

    @Override
    protected final boolean onStateChange(int[] state) {
        int color = this.background.getColorForState(state, this.background.getDefaultColor());
        // Returning false tells the framework nothing changed, so no redraw is asked for.
        if (color == this.paint.getColor()) {
            return false;
        }
        this.paint.setColor(color);
        return true;
    }

    @Override
    public final boolean isStateful() {
        return this.background.isStateful() || super.isStateful();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Translucent because the rounded corners leave pixels of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
