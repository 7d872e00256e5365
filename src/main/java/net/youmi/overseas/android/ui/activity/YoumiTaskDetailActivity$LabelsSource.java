/*
 * Runs when subscribed: loads the cached translation and emits at most one TaskDetailLabels, built
 * from its language block.
 */
package net.youmi.overseas.android.ui.activity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import net.youmi.overseas.android.mvp.model.TranslateEntity;

import offerwall.sdk.internal.core.model.labels.TaskDetailLabels;
import offerwall.sdk.internal.core.util.task.TranslateCache;

/** Emits the task detail's texts from the cached translation, when there is one. */
public class YoumiTaskDetailActivity$LabelsSource implements ObservableOnSubscribe<TaskDetailLabels> {
    @Override
    public void subscribe(ObservableEmitter<TaskDetailLabels> emitter) {
        TranslateEntity translate = TranslateCache.instance.load();
        // With no cache or no language block nothing is emitted; the TaskDetailLabels constructor
        // reads the block without a null check.
        if (translate != null && translate.getLang() != null) {
            emitter.onNext(new TaskDetailLabels(translate.getLang()));
        }
        // Completes in both cases, so a subscriber gets zero or one item.
        emitter.onComplete();
    }
}
