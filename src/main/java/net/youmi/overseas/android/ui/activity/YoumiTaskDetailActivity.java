/*
 * Shows one offer, identified by the "oid" extra, as a list of steps with an action button, and
 * acts as the TaskDetailView of a TaskDetailPresenter. initData starts the detail and ad-info
 * requests, and the presenter reports back through the callbacks here. A button tap goes through
 * TaskClickListener to loadOrderStep, and onTaskActionStart then opens the step's link by payout
 * type and records install or launch tasks with TaskTracker. After an action, each onResume
 * reloads the detail and the ad info under a requesting dialog, and a successful ad result opens
 * the points dialog and posts the points on EventBus. Fields are public so the helper consumer and
 * listener classes can update the same views, dialogs and disposables.
 */
package net.youmi.overseas.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.base.YoumiBaseActivity;
import net.youmi.overseas.android.base.YoumiWebActivity;
import net.youmi.overseas.android.mvp.model.GetAdSuccessEntity;
import net.youmi.overseas.android.mvp.model.OfferWallCallbackEntity;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;
import net.youmi.overseas.android.ui.adapter.TaskDetailStepAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import offerwall.sdk.core.internal.dialog.LoadingDialog;
import offerwall.sdk.core.internal.dialog.RequestingDialog;
import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.internal.core.mvp.presenter.TaskDetailPresenter;
import offerwall.sdk.internal.core.mvp.view.TaskDetailView;
import offerwall.sdk.internal.core.model.labels.TaskDetailLabels;
import offers.sdk.core.lib.data.model.ClickRecord;
import offers.sdk.core.lib.data.db.RecordStore;
import overseas.sdk.core.internal.util.LinkUtils;
import offers.sdk.core.lib.launch.AppLauncher;
import offers.sdk.core.lib.util.task.TaskTracker;
import offers.sdk.core.lib.util.task.TaskExecutor;
import offerwall.sdk.internal.core.http.report.StatReporter;
import offers.sdk.core.lib.util.system.InstallRecorder;
import offerwall.sdk.internal.core.util.OfferWallUtils;

import app.callbacks.LogErrorConsumer;

/**
 * OfferWall Details
 */
public class YoumiTaskDetailActivity extends YoumiBaseActivity implements TaskDetailView {
    private static final String TAG = "youmiGarmeZa";

    public TextView mTvTitle;
    public TextView mTvLastClickTime;
    public RecyclerView mRvTaskStep;
    public ConstraintLayout mClDoTask;
    public TextView mTvDoTask;
    public ShapeableImageView mIvDoTaskBg;
    /**
     * Null until the first onTaskDetailLoaded, and TaskClickListener ignores taps until then.
     */
    public TaskDetailEntity mTaskDetailEntity;
    public TaskDetailStepAdapter mAdapter;
    /**
     * Order id taken from the "oid" extra, or 0 when that extra is missing. It is passed to every
     * loadOrderDetail and loadOrderStep call.
     */
    public long mOid;
    /**
     * Source type from the "fromType" extra, reported in each ClickRecord. onResume overwrites it
     * with 4 once a detail has loaded.
     */
    public int mFromType;
    /**
     * Set by onTaskActionStart and never cleared here, so every later onResume reloads the detail
     * and the ad info.
     */
    public boolean hasAction = false;
    public boolean hasClickAction = false;
    /**
     * 1-based index of the current step in getTaskStepList(). Every lookup subtracts one.
     */
    public int mCurrentStep;
    public TaskDetailPresenter mPresenter;
    /**
     * Filled asynchronously in initData and can still be null when the detail arrives, so text
     * falls back to string resources.
     */
    public TaskDetailLabels mLabels;
    /**
     * One counter for both detail and step failures, never reset. The fourth failure of either
     * kind closes the screen.
     */
    public int loadOrderFailedTime = 0;
    /**
     * Counts failures from both ad-info callbacks. Failures 1 to 3 retry, and after the fourth the
     * request is dropped without a message.
     */
    public int loadAdFailedTime = 0;
    /**
     * Ticker for the click-interval countdown. startCountdown replaces it, CountdownConsumer
     * disposes it at zero, and onDestroy disposes it.
     */
    public Disposable mCountdownDisposable;
    /**
     * Created lazily in onResume and reused. DismissTimerConsumer or getAdPointSuccess dismisses
     * it.
     */
    public RequestingDialog mDialogRequesting;

    /**
     * Starts the screen with request code 101, passing the order id and source type that initData
     * reads back.
     */
    public static void start(Activity context, long oid, int fromType) {
        Intent intent = new Intent(context, YoumiTaskDetailActivity.class);
        intent.putExtra("oid", oid);
        intent.putExtra("fromType", fromType);
        context.startActivityForResult(intent, 101);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_youmi_task_detail;
    }

    @Override
    public void initViews() {
        RelativeLayout mToolBar = findViewById(R.id.rl_tool_bar);
        mTvTitle = findViewById(R.id.tv_title);
        mRvTaskStep = findViewById(R.id.rv_task_step);
        mTvDoTask = findViewById(R.id.tv_do_task);
        mClDoTask = findViewById(R.id.cl_do_task);
        mIvDoTaskBg = findViewById(R.id.iv_do_task_bg);
        mTvLastClickTime = findViewById(R.id.tv_last_click_time);
        FrameLayout mFlBack = findViewById(R.id.fl_back);
        // With a toolbar colour configured, the base title background is hidden and the toolbar
        // painted instead. The title colour applies only in that case, and Color.parseColor throws
        // on a malformed colour string.
        if (!TextUtils.isEmpty(AppConfig.getInstance().toolBarColor)) {
            setTitleBackgroundVisibility(View.INVISIBLE);
            mToolBar.setBackgroundColor(Color.parseColor(AppConfig.getInstance().toolBarColor));
            if (!TextUtils.isEmpty(AppConfig.getInstance().titleColor)) {
                mTvTitle.setTextColor(Color.parseColor(AppConfig.getInstance().titleColor));
            }
        } else {
            setTitleBackgroundVisibility(View.VISIBLE);
        }

        // Button taps go through TaskClickListener, which checks the step and permissions before
        // requesting the order step.
        mClDoTask.setOnClickListener(new YoumiTaskDetailActivity$TaskClickListener(this));
        mFlBack.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        // Matched by unregister in onDestroy. EventBus rejects a subscriber with no @Subscribe
        // method, which onEvent supplies.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // A missing extra leaves mOid or mFromType at 0.
            if (getIntent().hasExtra("oid")) {
                mOid = getIntent().getLongExtra("oid", 0);
            }
            if (getIntent().hasExtra("fromType")) {
                mFromType = getIntent().getIntExtra("fromType", 0);
            }
        }
        if (AppConfig.getInstance().needsRefresh) {
            mDisplayMode = 2;
            applyDisplayMode();
        }
        // Labels load on an IO thread and are stored on the main thread. They can arrive after the
        // detail, which is why onTaskDetailLoaded checks mLabels for null. Errors go to
        // LogErrorConsumer with code 22.
        Observable.create(new YoumiTaskDetailActivity$LabelsSource())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(labels -> mLabels = labels, new LogErrorConsumer(22));
        showLoading();
        // The presenter gets this activity as its view before either request starts, so it can
        // report results through the TaskDetailView methods here.
        mPresenter = new TaskDetailPresenter();
        mPresenter.view = this;
        mPresenter.loadOrderDetail(mOid);
        mPresenter.loadAdInfo();
    }

    public Disposable mRequestingDialogDisposable;

    /**
     * Retries the detail load until the shared counter reaches 4. With no earlier failures, calls
     * 1 to 3 retry and the fourth shows a no-network toast and closes the screen.
     */
    @Override
    public void onOrderRequestFailed() {
        loadOrderFailedTime++;
        if (loadOrderFailedTime == 4) {
            Toast.makeText(this, getString(R.string.youmi_common_no_network), Toast.LENGTH_LONG).show();
            finish();
        } else {
            mPresenter.loadOrderDetail(mOid);
        }
    }

    /**
     * The error text is not used. This callback shares its counter and its limit with
     * getAdPointFail.
     */
    @Override
    public void getAdPointException(String error) {
        loadAdFailedTime++;
        if (loadAdFailedTime < 4) {
            mPresenter.loadAdInfo();
        }
    }

    /**
     * The error code is not inspected, and any failure counts toward the same limit of four.
     */
    @Override
    public void getAdPointFail(int errorCode) {
        loadAdFailedTime++;
        if (loadAdFailedTime < 4) {
            mPresenter.loadAdInfo();
        }
    }

    @Override
    public void getAdPointSuccess(GetAdSuccessEntity entity) {
        // Closes the requesting dialog before DismissTimerConsumer's tick 4 would.
        if (mDialogRequesting != null && mDialogRequesting.isShowing()) {
            mDialogRequesting.dismiss();
        }
        // The dialog activity receives the points as a display string, while the EventBus event
        // carries the numeric points with the configured user id.
        String point = entity.getPointsFloatStr();
        Intent intent = new Intent(YoumiTaskDetailActivity.this, YoumiReceivePointDialog.class);
        intent.putExtra("point", point);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        YoumiTaskDetailActivity.this.startActivity(intent);
        OfferWallCallbackEntity callbackEntity = new OfferWallCallbackEntity(AppConfig.getInstance().userId, entity.getPoints());
        EventBus.getDefault().post(callbackEntity);
    }

    /**
     * Does nothing once the activity is destroyed; otherwise it hides loading and closes the
     * screen.
     */
    @Override
    public void onFinish() {
        if (isDestroyed()) return;
        dismissLoading();
        finish();
    }

    @Override
    public void onDismissLoading() {
        dismissLoading();
    }

    /**
     * Shares loadOrderFailedTime with detail failures, so two detail failures plus two step
     * failures already reach 4 and close the screen. A retry reuses the current step's id.
     */
    @Override
    public void onStepRequestFailed() {
        dismissLoading();
        loadOrderFailedTime++;
        if (loadOrderFailedTime == 4) {
            Toast.makeText(this, getString(R.string.youmi_common_no_network), Toast.LENGTH_LONG).show();
            finish();
        } else {
            mPresenter.loadOrderStep(mOid, mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getId());
        }
    }

    /**
     * Runs once the step request succeeds and opens the current step's action. Payout type 1
     * prefers the Android link, then the plain link when direct opening is allowed, and otherwise
     * the in-app web page. Other types try to open the target app or its store page and record
     * install or launch tasks. Only plain web links of type 2 fall back to a browser or the web
     * page.
     */
    @Override
    public void onTaskActionStart() {
        if (isDestroyed()) return;
        dismissLoading();
        // Makes the next onResume reload the detail and ad info to pick up the result of this
        // action.
        hasAction = true;
        hasClickAction = true;
        long taskId = mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getId();
        String actionLink = mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getActionLink();
        String actionLinkAndroid = mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getActionLinkAndroid();
        String title = mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getTitle();
        int payoutType = mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getPayoutType();
        // Scaled by 1000 before it reaches TaskTracker, so a duration of 30 is passed as 30000.
        int opTime = mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getExperienceDuration();

        // An Android link opens outright. Otherwise the plain link opens directly only when
        // openDirectly is set and openUrl reports success, and every other case drops to the web
        // activity at the end.
        if (payoutType == 1) {
            if (!TextUtils.isEmpty(actionLinkAndroid)) {
                LinkUtils.openUrl(YoumiTaskDetailActivity.this, actionLinkAndroid);
                return;
            }
            if (AppConfig.getInstance().openDirectly && LinkUtils.openUrl(this, actionLink)) {
                return;
            }
        } else {
            if (payoutType == 2) {
                // Types other than 1 and 2 skip this toast.
                Toast.makeText(this, getString(R.string.youmi_after_open_app), Toast.LENGTH_LONG).show();
            }
            // The step id doubles as the click id string passed to the report and tracker calls.
            String clickId = String.valueOf(taskId);
            long offerId = mTaskDetailEntity.getOid();
            int stepCount = mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getStep();
            String targetPkgName = mTaskDetailEntity.getPackageName();
            // Breaking out of this labelled block skips the remaining open attempts and goes to
            // the web-link check below. Only a successful open returns from inside it.
            tryOpenApp:
            {
                // Only http, https and android-app links are tried here. Anything else, including
                // a null or empty link, goes straight to the web-link check.
                if (!TextUtils.isEmpty(actionLink) && (actionLink.startsWith("https://") || actionLink.startsWith("http://") || actionLink.startsWith("android-app://"))) {
                    String urlPkgName = LinkUtils.parsePackageName(actionLink);

                    Log.i(TAG, "Target pkg: " + targetPkgName + ", target url: " + actionLink + ", url pkg:" + urlPkgName);

                    boolean openSucc;
                    // For type 2, an android-app link is opened by intent, with a fallback to
                    // launching the link's own package if it is installed. A Play Store details
                    // link opens Google Play, and any other web link is not opened here.
                    if (payoutType == 2) {
                        if (actionLink.startsWith("android-app://")) {
                            openSucc = false;
                            try {
                                openSucc = AppLauncher.openByIntent(YoumiTaskDetailActivity.this, actionLink);
                                if (!openSucc && !TextUtils.isEmpty(urlPkgName) && AppLauncher.isInstalled(YoumiTaskDetailActivity.this, urlPkgName)) {
                                    openSucc = AppLauncher.launchApp(YoumiTaskDetailActivity.this, urlPkgName);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Open app by intent fail: " + actionLink, e);
                            }
                            // The no-install toast appears only when both the intent and the
                            // package launch fail.
                            if (!openSucc) {
                                Toast.makeText(YoumiTaskDetailActivity.this, getString(R.string.task_detail_no_install_app), Toast.LENGTH_LONG).show();
                            }
                        } else if ((actionLink.startsWith("https://") || actionLink.startsWith("http://"))
                                && actionLink.startsWith("https://play.google.com/store/apps/details?")) {
                            try {
                                openSucc = AppLauncher.openGooglePlay(YoumiTaskDetailActivity.this, actionLink);
                            } catch (Exception e) {
                                Log.e(TAG, "Open app by google play fail: " + actionLink, e);
                                openSucc = false;
                            }
                        } else {
                            openSucc = false;
                        }
                        // Whatever the open result, a report task runs when RecordStore has no
                        // record for this app key and package, and the tracker state is saved.
                        if (!TextUtils.isEmpty(targetPkgName)) {
                            String appKey = AppConfig.getInstance().appKey;
                            if (RecordStore.find(appKey, targetPkgName) == null) {
                                TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
                                if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(targetPkgName)) {
                                    taskExecutor.executor.execute(new TaskExecutor.ReportTask(appKey, targetPkgName, offerId, clickId, taskId, stepCount));
                                }
                            }
                            TaskTracker.save();
                        }
                    } else {
                        // A payout type other than 1, 2 or 3 attempts nothing, and the web-link
                        // check then returns because the type is not 2.
                        if (payoutType != 3) {
                            break tryOpenApp;
                        }
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Above Android 10, type 3 always records an install task and opens the
                        // link in the browser without checking whether the app is installed. The
                        // web-link check then returns because the type is not 3's 2.
                        if (sdkInt > Build.VERSION_CODES.Q) {
                            Log.i(TAG, "Target Android Version ： " + sdkInt);
                            InstallRecorder.INSTANCE.record(AppConfig.getInstance().appKey, targetPkgName);
                            TaskTracker.INSTANCE.addInstallTask(AppConfig.getInstance().appKey, targetPkgName, 1000 * opTime, clickId, offerId, taskId, stepCount);
                            TaskTracker.save();
                            LinkUtils.openUrl(YoumiTaskDetailActivity.this, actionLink);
                            break tryOpenApp;
                        }
                        // On Android 10 and below, a missing target app is reported with offer,
                        // click, task and step values of 0 or empty.
                        if (!TextUtils.isEmpty(targetPkgName)
                                && !AppLauncher.isInstalled(YoumiTaskDetailActivity.this, targetPkgName)) {
                            TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
                            String appKey = AppConfig.getInstance().appKey;
                            if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(targetPkgName)) {
                                taskExecutor.executor.execute(new TaskExecutor.ReportTask(appKey, targetPkgName, 0L, "", 0L, 0));
                            }
                        }

                        // An installed target is launched by package. Only a successful launch
                        // records a launch task for the experience duration.
                        if (AppLauncher.isInstalled(YoumiTaskDetailActivity.this, targetPkgName)) {
                            openSucc = false;
                            try {
                                openSucc = AppLauncher.launchApp(YoumiTaskDetailActivity.this, targetPkgName);
                                if (openSucc) {
                                    TaskTracker.INSTANCE.addLaunchTask(AppConfig.getInstance().appKey, targetPkgName, 1000 * opTime, clickId, offerId, taskId, stepCount);
                                    TaskTracker.save();
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Open app by package: " + actionLink, e);
                            }
                        } else if (actionLink.startsWith("android-app://")) {
                            openSucc = false;
                            try {
                                openSucc = AppLauncher.openByIntent(YoumiTaskDetailActivity.this, actionLink);
                                if (!openSucc && !TextUtils.isEmpty(urlPkgName) && AppLauncher.isInstalled(YoumiTaskDetailActivity.this, urlPkgName)) {
                                    openSucc = AppLauncher.launchApp(YoumiTaskDetailActivity.this, urlPkgName);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Open app by intent fail: " + actionLink, e);
                            }
                            if (!openSucc) {
                                Toast.makeText(YoumiTaskDetailActivity.this, getString(R.string.task_detail_no_install_app), Toast.LENGTH_LONG).show();
                            }
                            if (TextUtils.isEmpty(targetPkgName)) {
                                break tryOpenApp;
                            }
                            if (openSucc) {
                                TaskTracker.INSTANCE.addLaunchTask(AppConfig.getInstance().appKey, targetPkgName, 1000 * opTime, clickId, offerId, taskId, stepCount);
                            } else {
                                InstallRecorder.INSTANCE.record(AppConfig.getInstance().appKey, targetPkgName);
                                TaskTracker.INSTANCE.addInstallTask(AppConfig.getInstance().appKey, targetPkgName, 1000 * opTime, clickId, offerId, taskId, stepCount);
                            }
                        } else {
                            // For other schemes openSucc is not set. Only a Play Store details
                            // link is opened, and only a successful open records an install task.
                            if (!actionLink.startsWith("https://") && !actionLink.startsWith("http://")) {
                                break tryOpenApp;
                            }
                            if (actionLink.startsWith("https://play.google.com/store/apps/details?")) {
                                try {
                                    openSucc = AppLauncher.openGooglePlay(YoumiTaskDetailActivity.this, actionLink);
                                } catch (Exception e) {
                                    Log.e(TAG, "Open app by google play fail: " + actionLink, e);
                                    openSucc = false;
                                }
                            } else {
                                openSucc = false;
                            }
                            if (openSucc) {
                                InstallRecorder.INSTANCE.record(AppConfig.getInstance().appKey, targetPkgName);
                                TaskTracker.INSTANCE.addInstallTask(AppConfig.getInstance().appKey, targetPkgName, 1000 * opTime, clickId, offerId, taskId, stepCount);
                                TaskTracker.save();
                            }
                        }
                    }
                    // Failed opens fall through to the web-link check.
                    if (openSucc) return;
                }
            }
            // only plain web links of payout type 2 go on to a browser or the web page
            if (actionLink == null || actionLink.startsWith("https://play.google.com/store/apps/details?")
                    || actionLink.startsWith("android-app://") || payoutType != 2) {
                return;
            }
            // openDirectly sends a type 2 web link to the browser; otherwise YoumiWebActivity
            // shows it.
            if (AppConfig.getInstance().openDirectly) {
                LinkUtils.openUrl(this, actionLink);
                return;
            }
        }
        // Reached for payout type 1 when nothing earlier opened the link, and for type 2 plain web
        // links when direct opening is off. The step title becomes the page title.
        Intent intent = new Intent(this, YoumiWebActivity.class);
        intent.putExtra("url", actionLink);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Skipped until initData has created the presenter. After an action it reloads the detail and
     * ad info behind a non-cancelable requesting dialog. Whenever a detail is present, it reports
     * a click record with source type 4.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            if (hasAction) {
                mPresenter.loadOrderDetail(mOid);
                // Built once and reused on later resumes. The loading GIF is loaded with Glide
                // into the dialog's image view.
                if (mDialogRequesting == null) {
                    RequestingDialog dialog = new RequestingDialog(this, R.style.Youmi_DialogTheme);
                    dialog.setContentView(R.layout.dialog_youmi_requesting);
                    ImageView ivLoading = dialog.findViewById(R.id.iv_loading);
                    Glide.with(this).asGif().load(R.drawable.loading).into(ivLoading);
                    dialog.setCancelable(false);
                    mDialogRequesting = dialog;
                }
                mDialogRequesting.show();

                try {
                    // interval(0, 1) emits tick 0 at once, so DismissTimerConsumer closes the
                    // dialog on tick 4, about four seconds later. Errors go to LogErrorConsumer
                    // with code 21.
                    mRequestingDialogDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new YoumiTaskDetailActivity$DismissTimerConsumer(this), new LogErrorConsumer(21));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mPresenter.loadAdInfo();
            }
            if (mTaskDetailEntity != null) {
                // Overwrites the launch source, so every later ClickRecord, including those from
                // onTaskDetailLoaded, carries 4.
                mFromType = 4;
                ClickRecord clickRecord = new ClickRecord();
                clickRecord.appId = Long.parseLong(AppConfig.getInstance().appId);
                clickRecord.oid = mTaskDetailEntity.getOid();
                clickRecord.fromType = mFromType;
                clickRecord.clickType = 2;
                clickRecord.packageName = mTaskDetailEntity.getPackageName();
                clickRecord.clickTime = OfferWallUtils.formatDate(new Date());
                StatReporter.getInstance().report(AppConfig.getInstance().appKey, clickRecord);
            }
        }
    }

    /**
     * Creates the non-cancelable loading dialog once and reuses it. mLoadingDialog and mContext
     * are inherited from the base activity.
     */
    public final void showLoading() {
        if (mLoadingDialog == null) {
            LoadingDialog loadingDialog = new LoadingDialog(mContext, R.style.Youmi_DialogTheme);
            loadingDialog.setContentView(R.layout.dialog_youmi_loading);
            mLoadingDialog = loadingDialog;
            loadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public final void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Disposes any running countdown first, so repeated detail loads never leave two tickers
     * writing the button text. interval(1, 1) waits one second before tick 0, and
     * CountdownConsumer turns ticks into remaining time against countDown seconds.
     */
    public final void startCountdown(long countDown) {
        if (isDestroyed()) return;
        try {
            if (mCountdownDisposable != null) mCountdownDisposable.dispose();
            mCountdownDisposable = Flowable.interval(1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new YoumiTaskDetailActivity$CountdownConsumer(this, countDown), new LogErrorConsumer(23));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters from EventBus, clears the presenter and disposes both tickers, so their
     * consumers stop touching views of the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.clear();
        if (mCountdownDisposable != null) {
            mCountdownDisposable.dispose();
            mCountdownDisposable = null;
        }
        if (mRequestingDialogDisposable != null) {
            mRequestingDialogDisposable.dispose();
            mRequestingDialogDisposable = null;
        }
    }

    /**
     * Stores the detail and current step, binds or refreshes the step list and shows the last
     * click time. It then sets the button: hidden for record status 2, counting down while a click
     * interval remains, and otherwise enabled with the payout text. Any exception is caught and
     * only printed.
     */
    @Override
    public void onTaskDetailLoaded(TaskDetailEntity taskDetailEntity) {
        try {
            if (isDestroyed()) return;
            dismissLoading();
            mTaskDetailEntity = taskDetailEntity;
            mCurrentStep = mTaskDetailEntity.getCurrentStep();

            if (mTaskDetailEntity.getTaskStepList() != null) {
                if (!mTaskDetailEntity.getTaskStepList().isEmpty()) {
                    // The adapter is built once and later loads only swap its detail, so labels
                    // that arrive after the first load are not passed to it.
                    if (mAdapter == null) {
                        mRvTaskStep.setLayoutManager(new LinearLayoutManager(YoumiTaskDetailActivity.this));
                        TaskDetailStepAdapter adapter = new TaskDetailStepAdapter();
                        adapter.context = YoumiTaskDetailActivity.this;
                        adapter.detail = taskDetailEntity;
                        adapter.labels = mLabels;
                        mAdapter = adapter;
                        mRvTaskStep.setAdapter(mAdapter);
                    } else {
                        mAdapter.detail = mTaskDetailEntity;
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (TextUtils.isEmpty(mTaskDetailEntity.getLastClickTime())) {
                    mTvLastClickTime.setVisibility(View.GONE);
                } else {
                    mTvLastClickTime.setVisibility(View.VISIBLE);
                    String clickTime;
                    // Loaded labels take precedence over the string resource.
                    if (mLabels != null) {
                        clickTime = mLabels.lastClickLabel + ": " + mTaskDetailEntity.getLastClickTime();
                    } else {
                        clickTime = mContext.getString(R.string.youmi_last_click_format, mTaskDetailEntity.getLastClickTime());
                    }
                    mTvLastClickTime.setText(clickTime);
                }
                // TaskClickListener ignores taps in this same case, so a hidden button and an
                // ignored tap agree.
                if (mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getRecordStatus() == 2) {
                    mClDoTask.setVisibility(View.GONE);
                } else {
                    mClDoTask.setVisibility(View.VISIBLE);
                    // A positive remaining interval paints the button in the fixed waiting colour
                    // and counts down from that many seconds. CountdownConsumer restores the
                    // colour and the text at zero.
                    if (mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getRemainClickInterval() > 0) {
                        mIvDoTaskBg.setBackgroundColor(Color.parseColor("#dddddd"));
                        startCountdown(mTaskDetailEntity.getTaskStepList().get(mCurrentStep - 1).getRemainClickInterval());
                    } else {
                        // Configured button colours override the fixed defaults.
                        if (!TextUtils.isEmpty(AppConfig.getInstance().buttonBgColor)) {
                            mIvDoTaskBg.setBackgroundColor(Color.parseColor(AppConfig.getInstance().buttonBgColor));
                        } else {
                            mIvDoTaskBg.setBackgroundColor(Color.parseColor("#5D5FEF"));
                        }
                        if (!TextUtils.isEmpty(AppConfig.getInstance().buttonTextColor)) {
                            mTvDoTask.setTextColor(Color.parseColor(AppConfig.getInstance().buttonTextColor));
                        } else {
                            mTvDoTask.setTextColor(Color.parseColor("#FFFFFFFF"));
                        }
                        String doTaskText;
                        // Loaded labels take precedence over the string resource.
                        if (mLabels != null) {
                            doTaskText = mLabels.earnLabel + " " + mTaskDetailEntity.getTotPayout() + AppConfig.getInstance().coinUnit;
                        } else {
                            doTaskText = mContext.getString(R.string.youmi_earn_coins, mTaskDetailEntity.getTotPayout() + AppConfig.getInstance().coinUnit);
                        }
                        mTvDoTask.setText(doTaskText);
                    }
                }
            }
            // Reports a view of this offer with click type 2 on every load, including reloads
            // after onResume.
            if (mTaskDetailEntity != null) {
                ClickRecord clickRecord = new ClickRecord();
                clickRecord.appId = Long.parseLong(AppConfig.getInstance().appId);
                clickRecord.oid = mTaskDetailEntity.getOid();
                clickRecord.fromType = mFromType;
                clickRecord.clickType = 2;
                clickRecord.packageName = mTaskDetailEntity.getPackageName();
                clickRecord.clickTime = OfferWallUtils.formatDate(new Date());
                StatReporter.getInstance().report(AppConfig.getInstance().appKey, clickRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }
}
