/*
 * Shows giveaway code strings, one per row, and hands the tapped code itself, not its position, to
 * the ClickListener. The list, context and listener all come from the constructor and are never
 * reassigned. The context is used only to inflate rows.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.R;

import java.util.List;

public class M_Win_HomeGiveawayCodesAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List items;
    public final M_Win_HomeGiveawayCodesAdapter.ClickListener listener;


    public M_Win_HomeGiveawayCodesAdapter(List list, Context context2, M_Win_HomeGiveawayCodesAdapter.ClickListener clickListener) {
        this.items = list;
        this.context = context2;
        this.listener = clickListener;
    }


    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SavedHolder(LayoutInflater.from(this.context).inflate(R.layout.m_win_item_home_giveaway_codes, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SavedHolder savedHolder = (SavedHolder) viewHolder;
        try {
            // A binding failure is only logged, so a recycled row keeps showing its previous code.
            savedHolder.codeText.setText((CharSequence) items.get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public interface ClickListener {
        /**
         * Receives the code of the tapped row.
         */
        void onItemClick(String code);
    }

    public class SavedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView codeText;

        public SavedHolder(View view) {
            super(view);
            this.codeText = view.findViewById(R.id.tvGiveawayCode);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            getLayoutPosition();
            // Elements must be Strings. Binding casts to CharSequence and this line casts to
            // String, so any other CharSequence would display but throw here on tap.
            M_Win_HomeGiveawayCodesAdapter.this.listener.onItemClick((String) items.get(getLayoutPosition()));
        }
    }
}
