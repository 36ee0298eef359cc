package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import com.torlevik.meetingcall.videocall.CardDelegate;

/**
 * Stand-in for the card view's delegate under its renamed name (the cardview jar keeps its own
 * delegate anonymous): the card background drawable, the card view, and the shadow padding.
 */
public class OooO00o implements CardDelegate {
    /** The card's background drawable. */
    public Drawable OooO00o;
    /** The card view this delegate draws for. */
    public final CardView OooO0O0;

    public OooO00o(CardView cardView) {
        this.OooO0O0 = cardView;
    }

    /**
     * Sets the space kept around the content for the shadow, then lays the card out again.
     */
    public void OooO0O0(int left, int top, int right, int bottom) {
        this.OooO0O0.mShadowBounds.set(left, top, right, bottom);
        this.OooO0O0.requestLayout();
    }
}
