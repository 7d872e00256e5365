/*
 * Binds a list of offers to a RecyclerView, with a loading footer after the last offer when
 * hasMore is set. Offer rows show the name, conversion flow, payout and icon. The coin icon and
 * button colours come from AppConfig when set and from built-in defaults otherwise. An offer with
 * record status 1 gets an inline ongoing icon after its name, using one drawable and one span
 * created lazily and shared by all rows. Each bound row gets a fresh OfferClickListener, which
 * routes the tap through the callback stored in listener.
 */
package net.youmi.overseas.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment$OfferClickCallback;

import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.core.internal.dialog.CenteredImageSpan;
import offerwall.sdk.internal.core.util.OfferWallUtils;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Holds TaskEntity objects; null makes the list show no rows at all, footer included.
     */
    public List items;
    public YoumiAdsListFragment$OfferClickCallback listener;
    public Drawable ongoingIcon;
    public CenteredImageSpan ongoingSpan;
    /**
     * When true, one extra footer row follows the last offer.
     */
    public boolean hasMore;

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates an offer row; any other type, in practice 2, inflates the footer.
        switch (viewType) {
            case 1:
                return new OfferHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youmi_offer, parent, false));
            default:
                return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows are left unbound.
        if (holder instanceof OfferHolder) {
            TaskEntity entity = (TaskEntity) items.get(position);

            if (entity.getRecordStatus() == 1) {
                // The trailing space is the character the icon span replaces: "Abc" becomes "Abc "
                // of length 4, and the span covers index 3 to 4.
                SpannableString name = new SpannableString(entity.getName() + " ");
                int l = name.length();
                if (ongoingIcon == null)
                    ongoingIcon = ContextCompat.getDrawable(context, R.mipmap.ic_ongoing);
                // A left bound of 5 with the right edge at the intrinsic width makes the drawn
                // icon 5 px narrower than its intrinsic size.
                ongoingIcon.setBounds(5, 0, ongoingIcon.getIntrinsicWidth(), ongoingIcon.getIntrinsicHeight());
                if (ongoingSpan == null)
                    ongoingSpan = new CenteredImageSpan(ongoingIcon);
                // Every ongoing row attaches the same span instance, which is backed by the shared
                // drawable.
                name.setSpan(ongoingSpan, l - 1, l, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((OfferHolder) holder).nameView.setText(name);
            } else
                ((OfferHolder) holder).nameView.setText(entity.getName());

            ((OfferHolder) holder).contentView.setText(entity.getConversionFlow());

            ((OfferHolder) holder).coinView.setText(entity.getPayout());

            OfferWallUtils.loadImage(holder.itemView.getContext(), entity.getIcon(), ((OfferHolder) holder).logoView);

            // An empty or null coin icon URL falls back to the bundled ic_coin image.
            if (!TextUtils.isEmpty(AppConfig.getInstance().coinIconUrl))
                OfferWallUtils.loadImage(holder.itemView.getContext(), AppConfig.getInstance().coinIconUrl, ((OfferHolder) holder).coinLogoView);
            else
                ((OfferHolder) holder).coinLogoView.setImageResource(R.mipmap.ic_coin);

            // Color.parseColor throws IllegalArgumentException if the configured colour string is
            // malformed, which would break binding.
            if (!TextUtils.isEmpty(AppConfig.getInstance().buttonTextColor))
                ((OfferHolder) holder).coinView.setTextColor(Color.parseColor(AppConfig.getInstance().buttonTextColor));
            else
                ((OfferHolder) holder).coinView.setTextColor(Color.parseColor("#FFFFFFFF"));


            if (!TextUtils.isEmpty(AppConfig.getInstance().buttonBgColor))
                ((OfferHolder) holder).coinBgView.setBackgroundColor(Color.parseColor(AppConfig.getInstance().buttonBgColor));
            else
                ((OfferHolder) holder).coinBgView.setBackgroundColor(Color.parseColor("#5D5FEF"));

            // A new listener is created on every bind, so a recycled row taps through to the
            // entity it now shows.
            holder.itemView.setOnClickListener(new OfferClickListener(this, entity));

            ((OfferHolder) holder).topMarginView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: 10 offers with hasMore give a count of 11, so position 10 is the footer (type
        // 2) and positions 0 to 9 are offers.
        if (hasMore && position == getItemCount() - 1)
            return 2;
        return 1;
    }

    @Override
    public final int getItemCount() {
        // Returns the size plus one for the footer when hasMore is set, the plain size otherwise,
        // and 0 for a null list.
        return items != null ? hasMore ? items.size() + 1 : items.size() : 0;
    }

    /**
     * Looks up each offer row's views once per inflated layout, so later binds reuse them.
     */
    public static class OfferHolder extends RecyclerView.ViewHolder {

        public final ImageView logoView;
        public final TextView nameView;
        public final TextView contentView;
        public final TextView coinView;
        public final ShapeableImageView coinBgView;
        public final ImageView coinLogoView;
        public final View topMarginView;

        public OfferHolder(@NonNull View itemView) {
            super(itemView);

            logoView = itemView.findViewById(R.id.iv_offer_logo);
            nameView = itemView.findViewById(R.id.tv_offer_name);
            contentView = itemView.findViewById(R.id.tv_offer_content);
            coinView = itemView.findViewById(R.id.tv_offer_coin);
            coinLogoView = itemView.findViewById(R.id.iv_coin_logo);
            coinBgView = itemView.findViewById(R.id.iv_coin_bg);
            topMarginView = itemView.findViewById(R.id.view_top_margin);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OfferListener {
    }
}
