/*
 * Shows the terms screen fullscreen with a white navigation bar, and stores the app, user,
 * advertising and account ids from the intent in public fields. It opens SharedPreferences named
 * after appId, then gives one TermsActionListener per control, each holding this activity and an
 * index.
 */
package io.melrafen;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.melrafen.utils.CrashReporter;

public class TermAndConditionsActivity extends AppCompatActivity {
    
    public TextView privacyPolicy, termsAndConditions;
    public ImageView back;
    /**
     * Public so the TermsActionListener instances, which get this activity, can reach them.
     */
    public String appId, accountId, userId, gaId;
    public SharedPreferences prefs;
    public static final int DEFAULT_VALUE = 0;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.melrafen_activity_term_and_conditions);

        new CrashReporter(this);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // setNavigationBarContrastEnforced exists only from API 29, so older devices skip it and
        // keep the system default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        termsAndConditions = findViewById(R.id.toc);
        privacyPolicy = findViewById(R.id.pp);
        back = findViewById(R.id.backbtn);

        // Any of these four can be null when the caller leaves the extra out.
        appId =  getIntent().getStringExtra("appId");
        userId =  getIntent().getStringExtra("userId");
        gaId =  getIntent().getStringExtra("gaId");
        accountId =  getIntent().getStringExtra("accountId");
        // The preferences file is keyed by appId, so each app id gets its own private store.
        prefs = getSharedPreferences(appId, MODE_PRIVATE);

        LinearLayout acceptButton = findViewById(R.id.btnAcceptTermsAndConditions);

       // The index picks the action in TermsActionListener: 0 the accept button, 1 privacyPolicy, 2
       // back, 3 termsAndConditions.
       acceptButton.setOnClickListener(new TermsActionListener(this , 0));
       privacyPolicy.setOnClickListener(new TermsActionListener(this , 1));
       back.setOnClickListener(new TermsActionListener(this , 2));
       termsAndConditions.setOnClickListener(new TermsActionListener(this , 3));


    }
}
