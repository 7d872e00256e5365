/*
 * Turns a list of M_Win_HomeDataListItem entries into grid cards and reports card taps back to the
 * host through ItemListener. onCreateViewHolder inflates one layout for every row, and
 * onBindViewHolder gives each item one of two looks: a full-image card when fullImage is set,
 * otherwise a content card with icon, texts, label, colours and an optional lock. Images load
 * through Glide, or through M_Win_CommonMethods.setLottieAnimation for JSON sources. The shared
 * balloon field holds the most recently built lock tooltip, and a tap on that tooltip dismisses
 * it.
 */
package com.jalsanix.earn.reward.win.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.jalsanix.earn.reward.win.R
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataListItem
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.OnBalloonClickListener

class M_Win_EarnWithFunGridAdapter(val activity: AppCompatActivity, val textAnimation: Animation, val items: List<M_Win_HomeDataListItem>, val clickListener: ItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Loaded once when the adapter is built and used only as the lock tooltip's typeface.
     */
    val typeface: Typeface? = ResourcesCompat.getFont(activity, R.font.ibm_plex_medium)
    /**
     * Shared by all rows: every lock click stores its new tooltip here, and a tooltip's click
     * handler dismisses whatever this field holds at that moment.
     */
    var balloon: Balloon? = null

    /**
     * The host receives the holder's layout position, not the item, and must index items itself.
     */
    interface ItemListener {
        fun onItemClickListener(position: Int)
    }

    /**
     * Looks up every child view once per inflated row so rebinding needs no findViewById, and
     * registers itself as the click listener of the whole row.
     */
    inner class SavedHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val iconProgress: ProgressBar = itemView.findViewById(R.id.progressBar)
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val lottieIcon: LottieAnimationView = itemView.findViewById(R.id.ivLottie)
        val detailsLayout: LinearLayout = itemView.findViewById(R.id.layoutViewDetails)
        val titleView: TextView = itemView.findViewById(R.id.lblTitle)
        val subTitleView: TextView = itemView.findViewById(R.id.lblSubTitle)
        val noteView: TextView = itemView.findViewById(R.id.tvNote)
        val lockLayout: LinearLayout = itemView.findViewById(R.id.layoutLock)
        val labelView: TextView = itemView.findViewById(R.id.tvLabel)
        val contentCard: CardView = itemView.findViewById(R.id.cardContent)
        val contentLayout: LinearLayout = itemView.findViewById(R.id.layoutContent)
        val iconLayout: RelativeLayout = itemView.findViewById(R.id.layoutIcon)
        val fullImageView: ImageView = itemView.findViewById(R.id.ivIconFullImage)
        val fullLottie: LottieAnimationView = itemView.findViewById(R.id.ivLottieFullImage)
        val fullProgress: ProgressBar = itemView.findViewById(R.id.progressBarFullImage)
        val fullImageCard: CardView = itemView.findViewById(R.id.cardFullImage)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * layoutPosition is read at tap time, so it reflects where the row sits now rather than
         * the position it was bound with.
         */
        override fun onClick(v: View) {
            clickListener.onItemClickListener(layoutPosition)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both cards and each image/Lottie pair get an explicit visibility on every path, because
     * holders are recycled and would otherwise keep the previous item's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception, such as a colour string Color.parseColor rejects, ends the bind at that
        // step and is only printed, so the remaining views keep what the previous item left.
        try {
            if (holder is SavedHolder) {
                // A non-empty fullImage takes precedence: the content card with title, label and
                // lock is hidden and only the image fills the row.
                if (!M_Win_CommonMethods.isStringNullOrEmpty(items[position].fullImage)) {
                    holder.fullImageCard.visibility = View.VISIBLE
                    holder.contentCard.visibility = View.GONE

                    // Here ".json" may appear anywhere, e.g. "anim.json?v=2" still goes to Lottie,
                    // while the icon branch below requires the name to end with ".json".
                    if (items[position].fullImage.contains(".json")) {
                        holder.fullImageView.visibility = View.GONE
                        holder.fullLottie.visibility = View.VISIBLE
                        // No load callback is wired for Lottie, so the progress bar is hidden
                        // straight away; INFINITE makes the animation loop.
                        M_Win_CommonMethods.setLottieAnimation(holder.fullLottie, items[position].fullImage)
                        holder.fullLottie.repeatCount = LottieDrawable.INFINITE
                        holder.fullProgress.visibility = View.GONE
                    } else {
                        holder.fullImageView.visibility = View.VISIBLE
                        holder.fullLottie.visibility = View.GONE
                        activity.let {
                            Glide.with(it).load(items[position].fullImage).listener(object : RequestListener<Drawable?> {
                                // Returning false leaves the failure to Glide's normal handling;
                                // the progress bar is not hidden on this path and keeps showing.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                // Returning false lets Glide still set the drawable into
                                // fullImageView after the spinner is hidden.
                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    holder.fullProgress.visibility = View.GONE
                                    return false
                                }
                            }).into(holder.fullImageView)
                        }
                    }
                } else {
                    holder.fullImageCard.visibility = View.GONE
                    holder.contentCard.visibility = View.VISIBLE

                    if (!M_Win_CommonMethods.isStringNullOrEmpty(items[position].icon)) {
                        // The two icon views swap with INVISIBLE rather than GONE, so the icon
                        // area keeps its space whichever one shows.
                        if (items[position].icon.endsWith(".json")) {
                            holder.icon.visibility = View.INVISIBLE
                            holder.lottieIcon.visibility = View.VISIBLE
                            M_Win_CommonMethods.setLottieAnimation(holder.lottieIcon, items[position].icon)
                            holder.lottieIcon.repeatCount = LottieDrawable.INFINITE
                            holder.iconProgress.visibility = View.GONE
                        } else {
                            holder.icon.visibility = View.VISIBLE
                            holder.lottieIcon.visibility = View.INVISIBLE
                            // Both sides of the request use this pixel size, so Glide downsamples
                            // the source toward that square instead of decoding it at full
                            // resolution.
                            val imageSize: Int = activity.resources.getDimensionPixelSize(R.dimen.dim_56)
                            Glide.with(activity).asBitmap().load(items[position].icon).override(imageSize, imageSize).listener(object : RequestListener<Bitmap?> {
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                                    return false
                                }

                                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    holder.iconProgress.visibility = View.GONE
                                    return false
                                }
                            }).into(holder.icon)
                        }
                    } else {
                        // With no icon both views are hidden and the spinner dropped, leaving an
                        // empty icon area.
                        holder.icon.visibility = View.INVISIBLE
                        holder.lottieIcon.visibility = View.INVISIBLE
                        holder.iconProgress.visibility = View.GONE
                    }

                    holder.titleView.text = items[position].title
                    holder.subTitleView.text = items[position].subTitle
                    holder.noteView.text = items[position].note

                    // Every label shares the one textAnimation passed to the adapter; a row
                    // without a label clears it so a recycled holder stops animating.
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(items[position].label)) {
                        holder.labelView.text = items[position].label
                        holder.labelView.visibility = View.VISIBLE
                        holder.labelView.startAnimation(textAnimation)
                    } else {
                        holder.labelView.visibility = View.INVISIBLE
                        holder.labelView.clearAnimation()
                    }

                    // An empty iconBGColor leaves the card colour as it is, and the bind goes on.
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(items[position].iconBGColor)) holder.contentCard.setCardBackgroundColor(Color.parseColor(items[position].iconBGColor))

                    // With no bgColor the layout gets back its plain white background.
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(items[position].bgColor)) {
                        val drawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.m_win_rectangle_white)
                        // SRC_IN keeps the white rectangle's shape and alpha and paints it wholly
                        // in the parsed colour, e.g. "#FF5722" gives an orange rectangle.
                        drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(items[position].bgColor), PorterDuff.Mode.SRC_IN)
                        holder.contentLayout.background = drawable
                    } else {
                        holder.contentLayout.background = ContextCompat.getDrawable(activity, R.drawable.m_win_rectangle_white)
                    }

                    // Only the exact value "0" locks the card; any other value, or an empty one,
                    // hides the lock overlay.
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(items[position].isTodayTaskCompleted) && items[position].isTodayTaskCompleted == "0") {
                        holder.lockLayout.visibility = View.VISIBLE
                        // The listener captures the bind-time position, so the tooltip reads
                        // taskCount and title from the item this row was bound to.
                        holder.lockLayout.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                try {
                                    // Example: taskCount 3 and title "Spin" give "Complete 3 Tasks
                                    // to UNLOCK Spin" with the count and UNLOCK coloured, since
                                    // the text is read as HTML; setLifecycleOwner ties the balloon
                                    // to the activity.
                                    val builder: Balloon.Builder? = Balloon.Builder(activity).setArrowSize(0).setArrowOrientation(ArrowOrientation.TOP).setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR).setArrowPosition(0.5f).setWidthRatio(0.65f).setBalloonAnimation(BalloonAnimation.FADE).setPadding(15).setTextSize(15f)
                                            .setCornerRadius(4f).setAlpha(0.9f).setTextTypeface(typeface!!).setLifecycleOwner(activity).setText("Complete <font color='#FFCC66'>${items[position].taskCount} Tasks </font> to <font color='#FFCC66'>UNLOCK</font> ${items[position].title}").setTextColor(ContextCompat.getColor(activity, R.color.white)).setTextIsHtml(true)
                                            .setBackgroundColor(ContextCompat.getColor(activity, R.color.black_transparent)).setOnBalloonClickListener(object : OnBalloonClickListener {
                                                override fun onBalloonClick(view: View) {
                                                    balloon?.dismiss()
                                                }
                                            })
                                    // The new balloon replaces the field even if an older one is
                                    // still on screen.
                                    balloon = builder?.build()
                                    // Shows the balloon above the tapped lock view with no x or y
                                    // offset.
                                    balloon?.showAlignTop(v, 0, 0)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
                    } else
                        holder.lockLayout.visibility = View.GONE

                    holder.detailsLayout.setBackgroundColor(Color.parseColor(items[position].iconBGColor))

                    // The icon area gets the same white rectangle tinted with iconBGColor, whereas
                    // the content layout above is tinted with bgColor.
                    if (!M_Win_CommonMethods.isStringNullOrEmpty(items[position].iconBGColor)) {
                        val drawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.m_win_rectangle_white)
                        drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(items[position].iconBGColor), PorterDuff.Mode.SRC_IN)
                        holder.iconLayout.background = drawable
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses this one layout whatever the viewType; attachToRoot is false because
        // RecyclerView adds the view to the parent itself.
        return SavedHolder(LayoutInflater.from(parent.context).inflate(R.layout.m_win_item_earn_with_fun, parent, false))
    }
}
