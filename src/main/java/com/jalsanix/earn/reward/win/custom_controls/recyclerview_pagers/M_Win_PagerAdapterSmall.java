package com.jalsanix.earn.reward.win.custom_controls.recyclerview_pagers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalsanix.earn.reward.win.R;

/**
 * Small slider adapter that inflates m_win_item_small_slider. Its holder keeps the card, image,
 * Lottie view and spinner for each item.
 */
public class M_Win_PagerAdapterSmall extends RecyclerView.Adapter {

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public final int getItemCount() {
        throw null;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.getLayoutManager();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        View smallItemView;
        try {
            smallItemView = vh.cardLayout;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ProgressBar progressBar = vh.progressBar;
        try {
            // The cast only succeeds when cardMain is the inflated root, because only the item
            // root carries RecyclerView.LayoutParams. Otherwise the catch below logs the
            // ClassCastException.
            RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)smallItemView.getLayoutParams();
            layoutParams.width=0;
            throw null;
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.m_win_item_small_slider, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        vh.getAdapterPosition();


        super.onViewAttachedToWindow(vh);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout cardLayout;
        public final ImageView bannerImage;
        public final LottieAnimationView lottieView;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            // cardMain, imgBanner, probrLoder and ivLottie must all exist in the layout; a missing
            // id leaves that field null.
            cardLayout = view.findViewById(R.id.cardMain);
            bannerImage = view.findViewById(R.id.imgBanner);
            progressBar = view.findViewById(R.id.probrLoder);
            lottieView = view.findViewById(R.id.ivLottie);
            // The whole item view takes the click. getAdapterPosition can be NO_POSITION (-1)
            // during list updates and is passed on as is.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
