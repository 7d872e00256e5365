package com.onesignal;

import java.util.function.Consumer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Stand-in for OneSignal's Continue (OneSignal is not served): a Java callback as the continuation of a call.
 */
public class Continue {
    public static <R> Continuation<R> with(Consumer<ContinueResult> onFinished) {
        return new Continuation<R>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                onFinished.accept(new ContinueResult());
            }
        };
    }
}
