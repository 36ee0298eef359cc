/*
 * Shows audio devices as single-choice rows: ArrayAdapter inflates or reuses each row, then
 * getView replaces its text and check mark with the item's own values.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.torlevik.meetingcall.videocall.Model.Meet_ItemList;

import java.util.List;

/** The rows of a call screen's audio-device list: each device's name, the one in use checked. */
public final class MeetItemAdapter extends ArrayAdapter<Meet_ItemList> {

    public MeetItemAdapter(Context context, List<Meet_ItemList> items) {
        // simple_list_item_single_choice inflates a CheckedTextView, which is what getView casts
        // each row to.
        super(context, android.R.layout.simple_list_item_single_choice, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        Meet_ItemList item = getItem(position);
        row.setText(item.getItemName_meet());
        // Rows are recycled through convertView, so the check is set on every call. Otherwise a
        // reused row would keep an earlier item's state. Only an exact true checks the row.
        row.setChecked(Boolean.TRUE.equals(item.isSelected()));
        return row;
    }
}
