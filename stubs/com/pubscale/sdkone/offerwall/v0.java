package com.pubscale.sdkone.offerwall;

import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CompletableDeferred;

/**
 * Stand-in for PubScale's internal v0 (PubScale is not served): completes the waiting deferred with the finished
 * Google task's result, or with its failure.
 */
public class v0 {
    public static void a(CompletableDeferred deferred, Task task) {
        if (task.isSuccessful()) {
            deferred.complete(task.getResult());
        } else {
            deferred.completeExceptionally(task.getException() != null ? task.getException() : new IllegalStateException("task cancelled"));
        }
    }
}
