/*
 * Forwards focus changes to the query-text focus listener stored in a SearchView, reporting the
 * SearchView itself as the view that changed rather than the view passed in.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchViewAccess;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchView searchView = this.searchView;
        View.OnFocusChangeListener onFocusChangeListener = SearchViewAccess.queryTextFocusListener(searchView);
        // If the SearchView has no such listener, the focus change is dropped.
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(searchView, hasFocus);
        }
    }
}
