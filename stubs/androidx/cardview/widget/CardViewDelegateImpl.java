package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import com.torlevik.meetingcall.videocall.CardDelegate;

/**
 * Stand-in for the card view's delegate (the cardview jar keeps its own delegate anonymous): the card background drawable, the card view, and the shadow padding.
 */
public class CardViewDelegateImpl implements CardDelegate {
    /** The card's background drawable. */
    public Drawable cardBackground;
    /** The card view this delegate draws for. */
    public final CardView cardView;

    public CardViewDelegateImpl(CardView cardView) {
        this.cardView = cardView;
    }

    /**
     * Sets the space kept around the content for the shadow, then lays the card out again.
     */
    public void setShadowPadding(int left, int top, int right, int bottom) {
        this.cardView.mShadowBounds.set(left, top, right, bottom);
        this.cardView.requestLayout();
    }
}
