package androidx.appcompat.widget;

import android.widget.TextView;

/**
 * Stand-in for AppCompat's super-caller of a text view (the appcompat jar on the class path has
 * none): subclasses pass the two baseline setters on to the view's inherited methods.
 */
public abstract class SuperCaller {
    public final TextView textView;

    public SuperCaller(TextView textView) {
        this.textView = textView;
    }

    /** Sets the distance from the last baseline to the bottom, in pixels. */
    public abstract void setLastBaselineToBottomHeight(int value);

    /** Sets the distance from the top to the first baseline, in pixels. */
    public abstract void setFirstBaselineToTopHeight(int value);
}
