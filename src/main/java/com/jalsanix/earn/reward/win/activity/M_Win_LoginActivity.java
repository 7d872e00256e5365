/*
 * Runs a Google sign-in, trades its ID token for a Firebase credential, and signs in to Firebase.
 * On success it copies the email, photo URL and split display name into the shared request model,
 * then clears both the Firebase and Google sessions and passes the model to M_Win_LoginAsync.
 * onCreate must run first, because the result callback uses the client, the auth instance and the
 * model that it creates. The referral field is filled from saved preferences and widens its letter
 * spacing once it holds text.
 */
package com.jalsanix.earn.reward.win.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.jalsanix.earn.reward.win.R;
import com.jalsanix.earn.reward.win.async.M_Win_LoginAsync;
import com.jalsanix.earn.reward.win.async.models.M_Win_LoginRequestModel;
import com.jalsanix.earn.reward.win.utils.M_Win_CommonMethods;
import com.jalsanix.earn.reward.win.utils.M_Win_SharedPrefs;

public class M_Win_LoginActivity extends AppCompatActivity {

    //region*************************VAR************************
    public static final int REQUEST_CODE_SIGN_IN = 0;
    /**
     * Set in onCreate; null until then, so the launcher callback depends on onCreate having run.
     */
    public GoogleSignInClient googleSignInClient;
    public FirebaseAuth firebaseAuth;
    public M_Win_LoginRequestModel loginRequest;
    public EditText referralCodeField;

    /**
     * Registered at construction, which comes before the activity starts, as the result API
     * requires.
     */
    public final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Task<GoogleSignInAccount> accountTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                try {
                    // A cancelled or failed Google sign-in throws here and ends in the outer
                    // catch, which hides the loader and clears both sessions.
                    GoogleSignInAccount account = accountTask.getResult(ApiException.class);
                    String token = account.getIdToken();
                    AuthCredential credential = GoogleAuthProvider.getCredential(token, null);

                    // The listener is bound to this activity, so it is removed if the activity
                    // stops before Firebase answers.
                    firebaseAuth.signInWithCredential(credential).addOnCompleteListener(M_Win_LoginActivity.this, task -> {
                        try {
                            if (task.isSuccessful()) {
                                // The user is read before signOut, and the profile fields used
                                // below come from this object afterwards.
                                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                                FirebaseAuth.getInstance().signOut();
                                googleSignInClient.signOut();
                                if (firebaseUser.getEmail() != null) {
                                    loginRequest.setEmailId(firebaseUser.getEmail());
                                }
                                if (firebaseUser.getPhotoUrl() != null) {
                                    // Only the size part "s96-c" becomes "s256-c"; other "96"s in the
                                    // URL stay.
                                    loginRequest.setProfileImage(firebaseUser.getPhotoUrl().toString().trim().replace("s96-c", "s256-c"));
                                }
                                // Only the first two space-separated parts are kept. "Ana Maria
                                // Lopez" gives first "Ana" and last "Maria", dropping "Lopez".
                                // "Ana  Lopez" with two spaces splits to ["Ana", "", "Lopez"],
                                // giving an empty last name.
                                if (firebaseUser.getDisplayName() != null && firebaseUser.getDisplayName().trim().contains(" ")) {
                                    String[] names = firebaseUser.getDisplayName().trim().split(" ");
                                    loginRequest.setFirstName(names[0]);
                                    loginRequest.setLastName(names[1]);
                                } else {
                                    // With no space, the whole display name (null when the account
                                    // has none) becomes the first name and the last name is empty.
                                    loginRequest.setFirstName(firebaseUser.getDisplayName());
                                    loginRequest.setLastName("");
                                }
                                M_Win_CommonMethods.dismissProgressLoader();
                                new M_Win_LoginAsync(M_Win_LoginActivity.this, loginRequest);
                            } else {
                                M_Win_CommonMethods.dismissProgressLoader();
                                FirebaseAuth.getInstance().signOut();
                                googleSignInClient.signOut();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    // Runs before the completion listener, which is delivered later on this same
                    // main thread, so the loader is shown before the listener dismisses it.
                    M_Win_CommonMethods.showProgressLoader(M_Win_LoginActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    M_Win_CommonMethods.dismissProgressLoader();
                    FirebaseAuth.getInstance().signOut();
                    googleSignInClient.signOut();
                }
            });
    //endregion OF VAR

    //region*************************ACTIVITY FUNCTIONS************
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // super has already finished the screen. The process exits only when the user has neither
        // logged in nor chosen to skip.
        if (!M_Win_SharedPrefs.getInstance().getBoolean("isLogin") && !M_Win_SharedPrefs.getInstance().getBoolean("isSkippedLogin")) {
            System.exit(0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        M_Win_CommonMethods.applyWindowSettings(M_Win_LoginActivity.this);
        setContentView(R.layout.m_win_activity_login);
        referralCodeField = findViewById(R.id.etReferralCode);
        referralCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged still sees the old text, so the check is posted to run after
                // the edit. An empty field keeps 0 spacing and non-empty text gets 0.2.
                referralCodeField.post(() -> {
                    referralCodeField.setLetterSpacing(referralCodeField.getText().toString().length() > 0 ? 0.2f : 0f);
                });
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No action needed here
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No action needed here
            }
        });
        // setText fires the watcher above, so a prefilled code also gets the wider spacing.
        if (M_Win_SharedPrefs.getInstance().getString("ReferData").length() > 0) {
            try {
                referralCodeField.setText(M_Win_SharedPrefs.getInstance().getString("ReferData"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        firebaseAuth = FirebaseAuth.getInstance();
        // Clears any leftover Firebase session, so each login on this screen starts signed out.
        firebaseAuth.signOut();
        loginRequest = new M_Win_LoginRequestModel();
        // The web client ID is what makes the account carry the ID token that the callback turns
        // into a credential.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
        // Both buttons use the same listener type and are told apart only by the second argument,
        // 0 or 1.
        findViewById(R.id.layoutLogin).setOnClickListener(new LoginClickListener(M_Win_LoginActivity.this, 0));
        findViewById(R.id.layoutSkip).setOnClickListener(new LoginClickListener(M_Win_LoginActivity.this, 1));
    }
    //endregion OF ACTIVITY FUNCTIONS
}
