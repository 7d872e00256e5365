/*
 * Applies giveaway codes and lists the published ones. onCreate shows the saved balance and builds
 * the code list and the social media grid from the HomeData JSON in preferences. It then applies,
 * or only fills in, the code from the intent. applyCode shows a loader and sends the code, and
 * showGiveaway handles the server's answer. After a claim, ClaimAdListener updates pointsLabel and
 * codeInput, the two public fields.
 */
package com.jalsanix.earn.reward.win.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.adapter.M_Win_GiveawayCodesAdapter;
import com.jalsanix.earn.reward.win.adapter.M_Win_GiveawaySocialMediaAdapter;
import com.jalsanix.earn.reward.win.async.M_Win_SaveGiveawayAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_GiveawayModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataItem;
import com.jalsanix.earn.reward.win.async.models.M_Win_HomeDataResponseModel;
import com.jalsanix.earn.reward.win.async.models.M_Win_IconItem;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Giveaway codes: the user applies a code (extra isApplyCode true), or the code that Home's chip hands on (extra
 * code) is applied at once; the server credits a code once. Below are HomeData's code rows (copy, complete) and the
 * social media links where codes are published.
 */
public class M_Win_GiveawayActivity extends AppCompatActivity {

    public TextView pointsLabel;
    public EditText codeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(this);
        setContentView(R.layout.m_win_activity_giveaway);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tvTitle)).setText("Giveaway Code");
        pointsLabel = findViewById(R.id.tvPoints);
        // The stored balance shows at once and is replaced only after a claim.
        M_Win_CommonMethods.setPointsText(pointsLabel, M_Win_SharedPrefs.getInstance().getEarningPoint());
        codeInput = findViewById(R.id.etCode);
        // Input is trimmed, so spaces alone count as empty in applyCode.
        findViewById(R.id.btnApply).setOnClickListener(v -> applyCode(codeInput.getText().toString().trim()));

        // Gson gives null when no HomeData is stored, and both lists below then fall back to empty
        // lists.
        M_Win_HomeDataResponseModel homeData = new Gson().fromJson(M_Win_SharedPrefs.getInstance().getString("HomeData"), M_Win_HomeDataResponseModel.class);
        List<M_Win_HomeDataItem> codes = homeData == null || homeData.getGiveawayCodeList() == null ? new ArrayList<>() : homeData.getGiveawayCodeList();
        RecyclerView codeList = findViewById(R.id.rvCodes);
        codeList.setLayoutManager(new LinearLayoutManager(this));
        codeList.setAdapter(new M_Win_GiveawayCodesAdapter(this, codes, new M_Win_GiveawayCodesAdapter.ClickListener() {
            @Override
            public void onCompleteClick(int i) {
                // Unlike the social links, a code row passes its id as the fifth argument.
                M_Win_CommonMethods.openScreen(M_Win_GiveawayActivity.this, codes.get(i).getType(), codes.get(i).getTitle(), codes.get(i).getClickAction(), "", codes.get(i).getId(), "");
            }

            @Override
            public void onCopyClick(int i) {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Giveaway code", codes.get(i).getCouponCode()));
                M_Win_CommonMethods.showToast(M_Win_GiveawayActivity.this, "Code copied");
            }
        }));
        // Hidden when there are no codes, so no heading sits over an empty list.
        findViewById(R.id.lblCodes).setVisibility(codes.isEmpty() ? View.GONE : View.VISIBLE);

        List<M_Win_IconItem> socialMedia = homeData == null || homeData.getGiveawaySocialMedia() == null ? new ArrayList<>() : homeData.getGiveawaySocialMedia();
        M_Win_GiveawaySocialMediaAdapter socialMediaAdapter = new M_Win_GiveawaySocialMediaAdapter();
        socialMediaAdapter.items = socialMedia;
        socialMediaAdapter.activity = this;
        // Passes type "1" with the link's URL as the click action; the other arguments are empty.
        socialMediaAdapter.listener = position -> M_Win_CommonMethods.openScreen(this, "1", socialMedia.get(position).getTitle(), socialMedia.get(position).getUrl(), "", "", "");
        RecyclerView socialMediaList = findViewById(R.id.rvSocialMedia);
        // Four links per row.
        socialMediaList.setLayoutManager(new GridLayoutManager(this, 4));
        socialMediaList.setAdapter(socialMediaAdapter);
        findViewById(R.id.lblSocialMedia).setVisibility(socialMedia.isEmpty() ? View.GONE : View.VISIBLE);

        String code = getIntent().getStringExtra("code");
        if (code != null) {
            codeInput.setText(code);
            // The flag defaults to false, so a code with no flag is sent at once. With true, the
            // code only fills the field and waits for Apply.
            if (!getIntent().getBooleanExtra("isApplyCode", false)) {
                applyCode(code);
            }
        }
    }

    public void applyCode(String code) {
        // An empty code shows a toast and sends nothing.
        if (code.isEmpty()) {
            M_Win_CommonMethods.showToast(this, "Enter a giveaway code");
            return;
        }
        M_Win_CommonMethods.showProgressLoader(this);
        new M_Win_SaveGiveawayAsync(this, code);
    }

    /**
     * The server's answer to a code: a credited one shows its reward, to claim through the ad; any other its message.
     */
    public void showGiveaway(M_Win_GiveawayModel model) {
        // Any status but "1", null included, shows the server's message in an alert titled with
        // the app name.
        if (!"1".equals(model.getStatus())) {
            M_Win_CommonMethods.showAlertDialog(this, getString(R.string.app_name), model.getMessage(), false);
            return;
        }
        Dialog dialog = M_Win_CommonMethods.showMessagePopup(this, "Congratulations!", model.getMessage(), "Claim", null);
        // The Claim button's listener gets the dialog and the model that carries the new balance.
        dialog.findViewById(R.id.btnOk).setOnClickListener(new ActivityActionListener(this, dialog, model));
    }
}
