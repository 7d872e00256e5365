package io.melrafen.utils;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception of the host app under the offer wall's tag, then hands it on to the handler that was
 * set before; a screen installs it once.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous;

    public CrashReporter(Context context) {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        if (!(previous instanceof CrashReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("melrafen", "Crash in " + thread.getName(), error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
