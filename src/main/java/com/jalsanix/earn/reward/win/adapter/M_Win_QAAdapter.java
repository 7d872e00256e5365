/*
 * Shows each question with all its answers joined into one text view, and toggles that view by
 * flipping the row model's expanded flag. The flag lives on M_Win_QAParentView rather than on the
 * holder, so expansion survives scrolling and recycling. A click flips it, and notifyItemChanged
 * rebinds the row, which reads the flag back.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanix.earn.reward.win.R;

import java.util.List;

/**
 * Questions that expand to their answers on a tap and collapse on the next. inflater is set by the caller.
 */
public class M_Win_QAAdapter extends RecyclerView.Adapter {

    public final List<M_Win_QAParentView> items;
    public LayoutInflater inflater;

    public M_Win_QAAdapter(List<M_Win_QAParentView> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        QAHolder holder = (QAHolder) viewHolder;
        M_Win_QAParentView parent = items.get(position);
        holder.question.setText(parent.question);
        StringBuilder answers = new StringBuilder();
        // Answers are joined with a newline between them and none before the first, so answers A,
        // B and C become "A\nB\nC".
        for (M_Win_QAChildView child : parent.childList) {
            answers.append(answers.length() > 0 ? "\n" : "").append(child.answer);
        }
        holder.answer.setText(answers);
        // Visibility and arrow rotation are set on every bind, in both states, so a recycled
        // holder never keeps another row's state.
        holder.answer.setVisibility(parent.expanded ? View.VISIBLE : View.GONE);
        holder.arrow.setRotation(parent.expanded ? 180f : 0f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new QAHolder(inflater.inflate(R.layout.m_win_item_qa, viewGroup, false));
    }

    public class QAHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView question, answer;
        public final ImageView arrow;

        public QAHolder(@NonNull View view) {
            super(view);
            question = view.findViewById(R.id.tvQuestion);
            answer = view.findViewById(R.id.tvAnswer);
            arrow = view.findViewById(R.id.ivArrow);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A click on a holder that is being removed reports NO_POSITION and is ignored.
            if (position != RecyclerView.NO_POSITION) {
                items.get(position).expanded = !items.get(position).expanded;
                notifyItemChanged(position);
            }
        }
    }
}
