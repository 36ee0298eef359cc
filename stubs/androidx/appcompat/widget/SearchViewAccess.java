package androidx.appcompat.widget;

import android.view.KeyEvent;
import android.view.View;

/**
 * Stand-in: a thin bridge from app code to SearchView members that the appcompat jar keeps
 * package-private (the query-text focus listener and the suggestion click handling).
 */
public final class SearchViewAccess {
    private SearchViewAccess() {
    }

    public static View.OnFocusChangeListener queryTextFocusListener(SearchView searchView) {
        return searchView.mOnQueryTextFocusChangeListener;
    }

    /** Handles a click on suggestion position as SearchView's own list listener does. */
    public static boolean onItemClicked(SearchView searchView, int position) {
        return searchView.onItemClicked(position, KeyEvent.KEYCODE_UNKNOWN, null);
    }
}
