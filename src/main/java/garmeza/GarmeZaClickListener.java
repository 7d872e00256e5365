/*
 * Handles clicks for a drawer-based activity, with one listener class serving every button and the
 * type code choosing the action. The tab cases switch the content area between a task list
 * fragment and a task record fragment: each is created lazily, then swapped in with hide/show, and
 * the title is set to match. The link cases open a URL held on the activity. Every case reads or
 * writes the activity's fields directly.
 */
package garmeza;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.ui.activity.YoumiGarmeZaActivity;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordFragment;

import offers.sdk.core.lib.AppConfig;
import overseas.sdk.core.internal.util.LinkUtils;

public final class GarmeZaClickListener implements View.OnClickListener {
    /**
     * Codes: 0 toggles the drawer, 1 finishes the activity, 2 shows the task tab, 3 the record
     * tab, 4 opens the service link, and any other value opens the agreement link.
     */
    public final int type;
    public final YoumiGarmeZaActivity activity;

    public GarmeZaClickListener(YoumiGarmeZaActivity youmiGarmeZaActivity, int type) {
        this.type = type;
        this.activity = youmiGarmeZaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        YoumiGarmeZaActivity youmiGarmeZaActivity = this.activity;
        switch (type) {
            case 0:
                if (youmiGarmeZaActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    youmiGarmeZaActivity.drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                } else {
                    youmiGarmeZaActivity.drawerLayout.openDrawer(GravityCompat.START);
                    return;
                }
            case 1:
                youmiGarmeZaActivity.finish();
                return;
            case 2:
                try {
                    // Tapping the tab that is already selected only closes the drawer; the
                    // fragment swap and the title update are skipped.
                    if (youmiGarmeZaActivity.taskNavLayout.isSelected()) {
                        youmiGarmeZaActivity.drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        youmiGarmeZaActivity.selectTab(0);
                        // Created and added to the content container on first use only; later
                        // visits reuse the instance held on the activity.
                        if (youmiGarmeZaActivity.adsListFragment == null) {
                            youmiGarmeZaActivity.adsListFragment = new YoumiAdsListFragment();
                            youmiGarmeZaActivity.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, youmiGarmeZaActivity.adsListFragment).commit();
                        }
                        Fragment recordFragment = youmiGarmeZaActivity.taskRecordFragment;
                        // Runs only once the record fragment exists and is added. On the first
                        // visit to the task tab there is nothing to hide, and the newly added list
                        // fragment is already showing.
                        if (recordFragment != null && recordFragment.isAdded()) {
                            youmiGarmeZaActivity.getSupportFragmentManager().beginTransaction().hide(youmiGarmeZaActivity.taskRecordFragment).show(youmiGarmeZaActivity.adsListFragment).commit();
                        }
                        youmiGarmeZaActivity.drawerLayout.closeDrawer(GravityCompat.START);
                        // The empty view shows on this tab only when emptyViewShown is true.
                        youmiGarmeZaActivity.emptyView.setVisibility(youmiGarmeZaActivity.emptyViewShown ? View.VISIBLE : View.GONE);
                        // Title priority: a non-empty custom title from config first, then the
                        // translated earn word, a space and the coin unit, then the bundled
                        // earn-coins string formatted with the coin unit. For example, with no
                        // custom title and no translations, a unit of Gems fills the resource's
                        // placeholder with Gems.
                        if (!TextUtils.isEmpty(AppConfig.getInstance().customTitle)) {
                            youmiGarmeZaActivity.titleText.setText(AppConfig.getInstance().customTitle);
                        } else if (youmiGarmeZaActivity.translate != null) {
                            youmiGarmeZaActivity.titleText.setText(youmiGarmeZaActivity.translate.getLang().getEarn() + " " + AppConfig.getInstance().coinUnit);
                        } else {
                            youmiGarmeZaActivity.titleText.setText(youmiGarmeZaActivity.getString(R.string.youmi_earn_coins, new Object[]{AppConfig.getInstance().coinUnit}));
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Both red-dot markers are cleared first, even when the record tab is already
                    // selected.
                    youmiGarmeZaActivity.recordRedPoint.setVisibility(View.INVISIBLE);
                    youmiGarmeZaActivity.menuRedPoint.setVisibility(View.INVISIBLE);
                    if (youmiGarmeZaActivity.recordNavLayout.isSelected()) {
                        youmiGarmeZaActivity.drawerLayout.closeDrawer(GravityCompat.START);
                    } else {
                        youmiGarmeZaActivity.selectTab(1);
                        // The same lazy create-and-add as the task tab, mirrored for the record
                        // fragment. The swap below hides the list only if the list was added.
                        if (youmiGarmeZaActivity.taskRecordFragment == null) {
                            youmiGarmeZaActivity.taskRecordFragment = new YoumiUserTaskRecordFragment();
                            youmiGarmeZaActivity.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, youmiGarmeZaActivity.taskRecordFragment).commit();
                        }
                        Fragment adsFragment = youmiGarmeZaActivity.adsListFragment;
                        if (adsFragment != null && adsFragment.isAdded()) {
                            youmiGarmeZaActivity.getSupportFragmentManager().beginTransaction().hide(youmiGarmeZaActivity.adsListFragment).show(youmiGarmeZaActivity.taskRecordFragment).commit();
                        }
                        youmiGarmeZaActivity.drawerLayout.closeDrawer(GravityCompat.START);
                        // On the record tab the empty view is always hidden, while on the task tab
                        // emptyViewShown decides.
                        youmiGarmeZaActivity.emptyView.setVisibility(View.GONE);
                        // Shows the user id from config, after the translated label when
                        // translations exist, or through the bundled format string otherwise.
                        if (youmiGarmeZaActivity.translate != null) {
                            youmiGarmeZaActivity.titleText.setText(youmiGarmeZaActivity.translate.getLang().getUserId() + " " + AppConfig.getInstance().userId);
                        } else {
                            youmiGarmeZaActivity.titleText.setText(youmiGarmeZaActivity.getString(R.string.youmi_user_id_format, new Object[]{AppConfig.getInstance().userId}));
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                // A null or empty service URL skips the link, but the drawer still closes. A
                // failure to open the link is printed and ignored.
                if (!TextUtils.isEmpty(youmiGarmeZaActivity.serviceUrl)) {
                    try {
                        LinkUtils.openUrl(youmiGarmeZaActivity.mContext, youmiGarmeZaActivity.serviceUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                youmiGarmeZaActivity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
            default:
                // Works like code 4 but with the agreement URL, for every type code not handled
                // above.
                if (!TextUtils.isEmpty(youmiGarmeZaActivity.agreementUrl)) {
                    try {
                        LinkUtils.openUrl(youmiGarmeZaActivity.mContext, youmiGarmeZaActivity.agreementUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                youmiGarmeZaActivity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
        }
    }
}
