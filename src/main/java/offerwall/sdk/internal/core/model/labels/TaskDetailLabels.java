/*
 * Copies five texts out of a translation language block once, at construction, into final fields.
 */
package offerwall.sdk.internal.core.model.labels;

import net.youmi.overseas.android.mvp.model.TranslateEntity;

/** The task detail screen's texts from the cached translation. */
public class TaskDetailLabels {
    public final String lastClickLabel;
    public final String earnLabel;
    public final String whatToDoText;
    public final String ongoingText;
    public final String rewardedText;

    /**
     * lang must not be null; each getter's value, null included, is stored as it is.
     */
    public TaskDetailLabels(TranslateEntity.Lang lang) {
        lastClickLabel = lang.getLastClick();
        earnLabel = lang.getEarn();
        whatToDoText = lang.getWhatToDo();
        ongoingText = lang.getOngoing();
        rewardedText = lang.getRewarded();
    }
}
