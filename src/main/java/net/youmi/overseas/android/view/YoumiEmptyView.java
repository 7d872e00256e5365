/*
 * A LinearLayout that inflates its own empty-state layout and offers setters for the status
 * message and image shown when a list has no content.
 */
package net.youmi.overseas.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.youmi.overseas.android.R;

public class YoumiEmptyView extends LinearLayout {

    public final TextView statusText;
    public final ImageView statusImage;

    public YoumiEmptyView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Attaching the layout to this view makes it a child, which lets the findViewById lookups
        // below find the text and image views.
        LayoutInflater.from(context).inflate(R.layout.view_youmi_empty, this, true);

        statusText = findViewById(R.id.tv_list_status);
        statusImage = findViewById(R.id.iv_list_status);
    }

    public void setListStatusContent(final String s) {
        statusText.setText(s);
        // Setting text always makes the label visible, and nothing in this class hides it again.
        statusText.setVisibility(View.VISIBLE);
    }

    public void setListStatusImg(int resId) {
        statusImage.setImageResource(resId);
    }

}
