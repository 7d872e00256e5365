package com.jalsanix.earn.reward.win;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsanix.earn.reward.win.network.M_Win_ApiClient;

import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.ui.activity.YoumiGarmeZaActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.melrafen.api.RetrofitInstance;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import server.AppServer;
import server.MelrafenServer;
import server.YoumiServer;

/**
 * Runs the app in Robolectric as a user would: starts the server replacement, starts screens, lets time pass and
 * replies arrive, and follows each screen the app starts. Used by the launcher and the tests.
 */
public final class AppDriver {
    private AppDriver() {
    }

    public static void startServer() throws Exception {
        AppServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        MelrafenServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.melrafen_base_url)).getPort());
        YoumiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.youmi_base_url)).getPort());
        // The second offer wall's RxJava work runs as the main looper lets it: a request when it is made, a timer on
        // the looper's clock, its reply when the looper runs.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(computation -> LOOPER_CLOCK);
    }

    /** The main looper, on its clock (RxJava's own clock is the machine's, which Robolectric does not move). */
    private static final Scheduler LOOPER_CLOCK = new Scheduler() {
        @Override
        public long now(TimeUnit unit) {
            return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public Worker createWorker() {
            Worker looper = AndroidSchedulers.mainThread().createWorker();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    return looper.schedule(run, delay, unit);
                }

                @Override
                public long now(TimeUnit unit) {
                    return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
                }

                @Override
                public void dispose() {
                    looper.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return looper.isDisposed();
                }
            };
        }
    };

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        settle();
        return controller.get();
    }

    /** The controller of a screen this driver started, to move it through its lifecycle. */
    public static ActivityController<?> controller(Activity activity) {
        return CONTROLLERS.get(activity);
    }

    /**
     * Runs what is due on the main thread until no request to the app's server is in flight (at most 10 s).
     */
    public static void settle() {
        OkHttpClient client = (OkHttpClient) M_Win_ApiClient.getRetrofit().callFactory();
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (idle(client)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (idle(client)) {
                    return;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** No request in flight to the app's server or to the io.melrafen offer wall's. */
    private static boolean idle(OkHttpClient client) {
        Retrofit sdk = RetrofitInstance.retrofit;
        return client.dispatcher().runningCallsCount() == 0
                && (sdk == null || ((OkHttpClient) sdk.callFactory()).dispatcher().runningCallsCount() == 0);
    }

    /** Lets the given time pass on the main thread, then settles. */
    public static void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    /**
     * The next screen the app started from this one, started and settled; a screen started for a result that
     * finishes at once hands its result back to this one. Null when the app started none.
     */
    public static Activity follow(Activity from) {
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        if (forResult != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity picker = start(classOf(forResult.intent), forResult.intent);
            if (picker.isFinishing()) {
                shadowOf(from).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                settle();
                return follow(from);
            }
            return picker;
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            System.out.println("(opens outside the app: " + next.getData() + ")");
            return follow(from);
        }
        return next == null ? null : start(classOf(next), next);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs in from the login screen as the named account ("Display Name <email>") and returns the Home it opens.
     */
    public static Activity signIn(String account) {
        System.setProperty("signin.account", account);
        try {
            Activity login = start(com.jalsanix.earn.reward.win.activity.M_Win_LoginActivity.class, null);
            login.findViewById(R.id.layoutLogin).performClick();
            return follow(login);
        } finally {
            System.clearProperty("signin.account");
        }
    }

    /**
     * A host's part for the second offer wall: YoumiOffersWallSdk with the app id, the host's user id and the seed's
     * app key, then the offer wall it opens, started and settled.
     */
    public static Activity openYoumiWall(String appId, String hostUser) {
        Application app = RuntimeEnvironment.getApplication();
        YoumiOffersWallSdk.init(app, appId, hostUser, "wall-key-3001");
        YoumiOffersWallSdk.openOffersWall(app);
        Activity wall = start(YoumiGarmeZaActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(wall).getNextStartedActivityForResult();
        return wall;
    }

    /**
     * Runs the action and returns the status the app passed to System.exit, or null when it did not exit.
     */
    @SuppressWarnings("removal")
    public static Integer exitStatus(Runnable action) {
        Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException exited) {
            // the app asked to end
        } finally {
            System.setSecurityManager(null);
        }
        return status[0];
    }

    /** The text of every shown TextView (buttons included), one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
