/*
 * Shows a list of languages in a RecyclerView, each row with a flag, a name and a radio button
 * bound from its Lang_Model. The caller fills items. A row tap calls select, which marks only the
 * tapped model as checked, redraws every row and passes the model to the LanguageClick listener.
 * Which row is checked is kept only in the models' check flags.
 */
package com.torlevik.meetingcall.videocall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevik.meetingcall.videocall.Language.Lang_Model;
import com.torlevik.meetingcall.videocall.Language.LanguageClick;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of languages (Lang_Model items): flag, name and a check on the picked one. A tap moves
 * the check to that item and tells the listener.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    public final Context context;
    public final LanguageClick listener;
    public List<Lang_Model> items = new ArrayList<>();

    public LanguageAdapter(Context context, LanguageClick listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Lang_Model model = items.get(position);
        holder.flag.setImageResource(model.getBannerFlag());
        holder.name.setText(model.getlName());
        holder.check.setChecked(model.islanguageCheck());
        // The listener captures the model bound now rather than a position, so a tap selects the
        // model this row was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(model);
            }
        });
    }

    /** Checks the given item only, and tells the listener. */
    public void select(Lang_Model model) {
        for (Lang_Model item : items) {
            // Compares by reference: every other item is unchecked, and a model that is not in
            // items leaves all of them unchecked.
            item.setlanguageCheck(item == model);
        }
        // A full refresh is needed, since the previously checked row, wherever it is in the list,
        // must redraw too.
        notifyDataSetChanged();
        listener.Lang_Select(model);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final RadioButton check;

        public Holder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.lang_flag);
            name = itemView.findViewById(R.id.lang_name);
            check = itemView.findViewById(R.id.lang_check);
        }
    }
}
