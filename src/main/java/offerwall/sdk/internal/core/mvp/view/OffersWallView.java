/*
 * Callbacks the offer wall screen receives: load errors, service and agreement URLs, config and
 * translation to apply, red-point changes, a request to reload tasks, and the unfinished tasks to
 * show.
 */
package offerwall.sdk.internal.core.mvp.view;

import java.util.List;

import net.youmi.overseas.android.mvp.model.ConfigEntity;
import net.youmi.overseas.android.mvp.model.TaskListEntity;
import net.youmi.overseas.android.mvp.model.TranslateEntity;

import offerwall.sdk.core.internal.base.BaseView;

/** The offer wall screen: registration, locale, config, translation, red points and unfinished tasks. */
public interface OffersWallView extends BaseView {
    /**
     * Carries both a code and a message, while showErrorCode gives only the code.
     */
    void showLoadError(int errorCode, String errorMessage);

    void verifyRecordNav();

    void setServiceUrl(String url);

    void setAgreementUrl(String url);

    void showErrorCode(int errorCode);

    void applyConfig(ConfigEntity config);

    void updateRedPoint(List tasks);

    void hideRedPoints();

    void applyTranslate(TranslateEntity translate);

    void reloadTasks();

    void showUnfinishedTasks(TaskListEntity unfinishedTask);

    void hideLoading();
}
