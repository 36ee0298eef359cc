/*
 * Routes item clicks from an adapter view into the held SearchView through SearchViewAccess,
 * passing only the clicked position. The clicked view and row id are ignored.
 */
package com.torlevik.meetingcall.videocall;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchViewAccess;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener{

    public final SearchView searchView;

    public SearchItemClickListener(SearchView searchView){
        this.searchView = searchView;
    }
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SearchViewAccess.onItemClicked(this.searchView, position);
    }

}
