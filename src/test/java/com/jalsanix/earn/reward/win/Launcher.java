package com.jalsanix.earn.reward.win;

import android.app.Activity;
import android.content.Intent;

import com.jalsanix.earn.reward.win.activity.M_Win_LoginActivity;
import com.jalsanix.earn.reward.win.activity.M_Win_SplashScreenActivity;

import io.melrafen.TermAndConditionsActivity;
import io.melrafen.melrafen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here: the server replacement, then the launcher activity. It follows each
 * screen the app opens, prints the screen's visible text and saves a PNG of it under target/screens. With the
 * signin.account setting ("Display Name <email>") it signs in on the login screen as that account. With -Dsdk=melrafen it
 * does a host app's part for the io.melrafen offer wall instead: initialise, then its terms screen, which it accepts.
 * With -Dsdk=youmi it does a host's part for the second offer wall: YoumiOffersWallSdk with an app id, user id and
 * key, then the offer wall it opens.
 * Run through README's start command (surefire runs it only when asked for by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        AppDriver.startServer();
        String sdk = System.getProperty("sdk", "");
        Activity screen = sdk.equals("melrafen") ? startMelrafen() : sdk.equals("youmi") ? AppDriver.openYoumiWall("3001", "host-user-1")
                : AppDriver.start(M_Win_SplashScreenActivity.class, null);
        for (int shown = 1; screen != null && shown <= 10; shown++) {
            File png = new File("target/screens", shown + "-" + screen.getClass().getSimpleName() + ".png");
            AppDriver.screenshot(screen, png);
            System.out.println("== " + screen.getClass().getSimpleName() + " (" + png + ")");
            System.out.println(AppDriver.visibleText(screen.getWindow().getDecorView()));
            if (screen instanceof M_Win_LoginActivity && !System.getProperty("signin.account", "").isEmpty()) {
                screen.findViewById(R.id.layoutLogin).performClick();
            }
            if (screen instanceof TermAndConditionsActivity) {
                screen.findViewById(io.melrafen.R.id.btnAcceptTermsAndConditions).performClick();
            }
            AppDriver.wait(Duration.ofSeconds(3));
            screen = AppDriver.follow(screen);
        }
    }

    /** The host's part for io.melrafen: initialise, then the terms screen with the four extras. */
    private static Activity startMelrafen() {
        melrafen sdk = new melrafen();
        sdk.context = RuntimeEnvironment.getApplication();
        sdk.initialise(new melrafen.InitialisationListener() {
        });
        Intent terms = new Intent(sdk.context, TermAndConditionsActivity.class).putExtra("appId", "101")
                .putExtra("accountId", "1").putExtra("userId", "user-1").putExtra("gaId", sdk.gaid);
        return AppDriver.start(TermAndConditionsActivity.class, terms);
    }
}
