/*
 * Prints the stack trace of each error passed to it as an RxJava error callback; the value must be
 * a Throwable.
 */
package app.callbacks;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer {


    public final int mode;
    public LogErrorConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;

        throwable.printStackTrace();
    }
}
