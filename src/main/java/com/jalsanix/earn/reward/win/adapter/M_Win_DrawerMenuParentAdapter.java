/*
 * Drives an expandable drawer from one flat list that mixes group and entry objects.
 * getItemViewType picks the layout from the object's class. onRowClick edits the list in place,
 * inserting or removing a group's children right after it and notifying the matching range.
 * Expansion is not stored anywhere: isExpanded infers it from the list order, so that order is the
 * only state. View creation, Glide loading and closing the drawer all use inflater and activity.
 */
package com.jalsanix.earn.reward.win.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.activity.M_Win_HomeActivity;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;

import java.util.ArrayList;

/**
 * Expandable side menu. items holds M_Win_DrawerMenuParentView rows, followed by the M_Win_DrawerMenuChildView
 * rows of each expanded group. A group with entries expands or collapses on a tap; a group without entries, or an
 * entry, opens its screen and closes the drawer. inflater and activity are set by the caller.
 */
public class M_Win_DrawerMenuParentAdapter extends RecyclerView.Adapter {

    /**
     * View type codes: any row that is not a group object is bound and inflated as an entry.
     */
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    /**
     * Held by reference and changed by onRowClick, so the caller's list changes too.
     */
    public final ArrayList<Object> items;
    public LayoutInflater inflater;
    public M_Win_HomeActivity activity;

    public M_Win_DrawerMenuParentAdapter(ArrayList<Object> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof M_Win_DrawerMenuParentView ? TYPE_PARENT : TYPE_CHILD;
    }

    /**
     * A group is expanded when its first entry row follows it.
     */
    private boolean isExpanded(int position) {
        M_Win_DrawerMenuParentView parent = (M_Win_DrawerMenuParentView) items.get(position);
        // Uses an identity compare (==) with the group's first child. Expansion inserts those same
        // objects, so after it the index position+1 holds exactly that child. Example: a group at
        // 2 with 3 children, once expanded, fills indices 2..5, and items.get(3) ==
        // children.get(0).
        return parent.children != null && !parent.children.isEmpty() && position + 1 < items.size() && items.get(position + 1) == parent.children.get(0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MenuHolder holder = (MenuHolder) viewHolder;
        String title, icon;
        if (items.get(position) instanceof M_Win_DrawerMenuParentView) {
            M_Win_DrawerMenuParentView parent = (M_Win_DrawerMenuParentView) items.get(position);
            title = parent.menuItem.getTitle();
            icon = parent.menuItem.getIcon();
            boolean hasChildren = parent.children != null && !parent.children.isEmpty();
            holder.arrow.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
            // Both rotations are set explicitly, because holders are recycled and may carry
            // another group's arrow state.
            holder.arrow.setRotation(isExpanded(position) ? 180f : 0f);
        } else {
            M_Win_DrawerMenuChildView child = (M_Win_DrawerMenuChildView) items.get(position);
            title = child.subMenuItem.getTitle();
            icon = child.subMenuItem.getIcon();
        }
        holder.title.setText(title);
        // The else branch hides the icon, so a recycled row does not keep showing a previous row's
        // image.
        if (!M_Win_CommonMethods.isStringNullOrEmpty(icon)) {
            holder.icon.setVisibility(View.VISIBLE);
            Glide.with(activity).load(icon).into(holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every holder is a MenuHolder. arrow is used only when binding group rows, so the entry
        // layout need not contain ivArrow.
        int layout = viewType == TYPE_PARENT ? R.layout.m_win_item_drawer_menu_parent : R.layout.m_win_item_drawer_menu_child;
        return new MenuHolder(inflater.inflate(layout, viewGroup, false));
    }

    private void onRowClick(int position) {
        // A tap can arrive for a holder that has just been removed, and then getAdapterPosition
        // returns NO_POSITION (-1).
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (items.get(position) instanceof M_Win_DrawerMenuParentView) {
            M_Win_DrawerMenuParentView parent = (M_Win_DrawerMenuParentView) items.get(position);
            if (parent.children != null && !parent.children.isEmpty()) {
                if (isExpanded(position)) {
                    // Clears the children.size() rows after the group through the subList view.
                    // Example: a group at 2 with 3 children removes indices 3..5 and notifies that
                    // same range.
                    items.subList(position + 1, position + 1 + parent.children.size()).clear();
                    notifyItemRangeRemoved(position + 1, parent.children.size());
                } else {
                    // Inserts the same child objects after the group, which is what isExpanded
                    // later compares against.
                    items.addAll(position + 1, parent.children);
                    notifyItemRangeInserted(position + 1, parent.children.size());
                }
                // Rebinds the group row so its arrow rotation follows the new state.
                notifyItemChanged(position);
                return;
            }
            // A group with no children acts as a plain link, and openScreen gets empty strings for
            // its last three arguments.
            M_Win_CommonMethods.openScreen(activity, parent.menuItem.getScreenNo(), parent.menuItem.getTitle(), parent.menuItem.getUrl(), "", "", "");
        } else {
            M_Win_DrawerMenuChildView child = (M_Win_DrawerMenuChildView) items.get(position);
            M_Win_CommonMethods.openScreen(activity, child.subMenuItem.getScreenNo(), child.subMenuItem.getTitle(), child.subMenuItem.getUrl(), "", "", "");
        }
        // Reached for every link tap, group or entry. Expanding and collapsing return early and
        // leave the drawer open.
        activity.closeDrawer();
    }

    public class MenuHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        public final ImageView arrow;

        public MenuHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.ivIcon);
            title = view.findViewById(R.id.tvTitle);
            arrow = view.findViewById(R.id.ivArrow);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the adapter position, so the index matches items even with inserts or removals
            // still pending layout.
            onRowClick(getAdapterPosition());
        }
    }
}
