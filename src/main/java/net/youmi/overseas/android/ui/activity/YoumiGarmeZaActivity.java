/*
 * Hosts an offer wall whose screen is a drawer with task, record, service and agreement entries
 * over a content area. submitDeviceInfo creates the presenter and reports device, locale, install
 * and network details. The presenter then drives the OffersWallView callbacks defined here, such
 * as applyConfig, applyTranslate, showUnfinishedTasks and the error and red-point updates.
 * applyConfig copies server settings into the shared AppConfig singleton, adds the ads list
 * fragment and reports one environment check code. Most UI callbacks return early once the
 * activity is destroyed, since responses arrive on the main thread after network work on the io
 * scheduler.
 */
package net.youmi.overseas.android.ui.activity;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.base.YoumiBaseActivity;
import net.youmi.overseas.android.mvp.model.ConfigEntity;
import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.mvp.model.TaskListEntity;
import net.youmi.overseas.android.mvp.model.TranslateEntity;
import net.youmi.overseas.android.ui.adapter.UnfinishedTaskAdapter;
import net.youmi.overseas.android.ui.fragment.YoumiAdsListFragment;
import net.youmi.overseas.android.ui.fragment.YoumiUserTaskRecordFragment;
import net.youmi.overseas.android.utils.NetworkTypeEnum;
import net.youmi.overseas.android.view.YoumiEmptyView;

import garmeza.GarmeZaClickListener;

import app.callbacks.LogErrorConsumer;

import app.network.ApiResponseConsumer;

import offers.sdk.core.lib.AppConfig;
import offers.sdk.core.internal.device.DeviceUtils;
import offerwall.sdk.core.internal.dialog.AdapterCallback;
import offerwall.sdk.core.internal.dialog.SelectToggleListener;
import offerwall.sdk.core.internal.dialog.SubmitClickListener;
import offerwall.sdk.core.internal.dialog.OffersDialog;
import offerwall.sdk.internal.core.mvp.presenter.OfferWallPresenter;
import offerwall.sdk.internal.core.mvp.view.OffersWallView;
import offerwall.sdk.internal.core.util.OfferWallUtils;
import offers.sdk.core.lib.util.task.TaskExecutor;

public class YoumiGarmeZaActivity extends YoumiBaseActivity implements OffersWallView {

    /**
     * Tab index passed to selectTab. 0 highlights the task entry, and any other value highlights
     * the record entry.
     */
    public static final int DEFAULT_STATE = 0;

    public DrawerLayout drawerLayout;
    public ImageView taskNavIcon;
    public TextView taskNavText;
    public ImageView taskNavArrow;
    public LinearLayout taskNavLayout;
    public ConstraintLayout recordNavLayout;
    public LinearLayout serviceNavLayout;
    public LinearLayout agreementNavLayout;
    public TextView serviceNavText;
    public TextView agreementNavText;
    public ImageView recordNavIcon;
    public TextView recordNavText;
    public ImageView recordNavArrow;
    public ImageView menuRedPoint;
    public ImageView recordRedPoint;
    public YoumiUserTaskRecordFragment taskRecordFragment;
    public YoumiAdsListFragment adsListFragment;
    public YoumiEmptyView emptyView;
    /**
     * Created in submitDeviceInfo. applyTranslate, reloadTasks, applyConfig and onDestroy all
     * dereference it, so submitDeviceInfo must run before any of them.
     */
    public OfferWallPresenter presenter;
    /**
     * Last URL passed to setAgreementUrl. Null or empty hides the agreement row.
     */
    public String agreementUrl;
    /**
     * Last URL passed to setServiceUrl, with the same hiding rule for the service row.
     */
    public String serviceUrl;
    /**
     * Kept after applyTranslate so showUnfinishedTasks can label the dialog. Null means the
     * layout's default strings stay.
     */
    public TranslateEntity translate;
    public boolean emptyViewShown = false;
    /**
     * Set by the first selectTab call with a non-zero index, whether or not collection actually
     * started, so collection is tried at most once per activity.
     */
    public boolean collectStarted = false;
    public TextView titleText;
    public ConstraintLayout titleLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_youmi_offers_wall;
    }

    @Override
    public final void initViews() {
        // Starts visible. applyConfig may later make it invisible when the server supplies a title
        // colour.
        setTitleBackgroundVisibility(View.VISIBLE);
        drawerLayout = findViewById(R.id.dl_main);
        ImageView iv_nav_menu = findViewById(R.id.iv_nav_menu);
        ImageView iv_close = findViewById(R.id.iv_close);
        titleLayout = findViewById(R.id.cl_title);
        titleText = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.empty_view);
        menuRedPoint = findViewById(R.id.iv_menu_red_point);
        taskNavLayout = findViewById(R.id.ll_task_nav);
        taskNavIcon = findViewById(R.id.iv_task_nav);
        taskNavText = findViewById(R.id.tv_task_nav);
        taskNavArrow = findViewById(R.id.iv_task_arrow_nav);
        recordNavLayout = findViewById(R.id.cl_record_nav);
        recordNavIcon = findViewById(R.id.iv_record_nav);
        recordNavText = findViewById(R.id.tv_record_nav);
        recordRedPoint = findViewById(R.id.iv_record_red_point);
        recordNavArrow = findViewById(R.id.iv_record_arrow_nav);
        serviceNavLayout = findViewById(R.id.ll_service_nav);
        agreementNavLayout = findViewById(R.id.ll_agreement_nav);
        serviceNavText = findViewById(R.id.tv_service_nav);
        agreementNavText = findViewById(R.id.tv_agreement_nav);
        // Applies the task-tab highlight before any click, so the drawer opens with tasks
        // selected.
        selectTab(DEFAULT_STATE);
        // Each listener gets this activity and an index from 0 to 5 that tells it which of the six
        // views was clicked.
        iv_nav_menu.setOnClickListener(new GarmeZaClickListener(this, 0));
        iv_close.setOnClickListener(new GarmeZaClickListener(this, 1));
        taskNavLayout.setOnClickListener(new GarmeZaClickListener(this, 2));
        recordNavLayout.setOnClickListener(new GarmeZaClickListener(this, 3));
        serviceNavLayout.setOnClickListener(new GarmeZaClickListener(this, 4));
        agreementNavLayout.setOnClickListener(new GarmeZaClickListener(this, 5));
    }

    @Override
    public final void submitDeviceInfo() {
        // A missing advertising id only produces a warning. The report still goes out, with an
        // empty gaid value.
        if (TextUtils.isEmpty(AppConfig.getInstance().gaid)) {
            Toast.makeText(this, getString(R.string.youmi_unable_to_get_gaid), Toast.LENGTH_LONG).show();
        }
        presenter = new OfferWallPresenter();
        // The presenter needs its view before showLoading and before the response consumers use
        // it.
        presenter.view = this;
        presenter.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", AppConfig.getInstance().appId);
        params.put("osv", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        params.put("brand", Build.BRAND);
        params.put("device_name", DeviceUtils.getDeviceName(YoumiOffersWallSdk.getApp()));
        params.put("gaid", TextUtils.isEmpty(AppConfig.getInstance().gaid) ? "" : AppConfig.getInstance().gaid);
        params.put("android_id", DeviceUtils.getAndroidId(YoumiOffersWallSdk.getApp()));
        Context app = YoumiOffersWallSdk.getApp();
        // getApp may return null here. In that case the package field is sent empty, but the
        // install-time lookup below does not check for null.
        params.put("package", app != null ? app.getPackageName() : "");
        params.put("third_uid", AppConfig.getInstance().thirdUid);
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("device_country", Locale.getDefault().getCountry());
        Context installedApp = YoumiOffersWallSdk.getApp();
        String firstInstallTime = "";
        try {
            // firstInstallTime is milliseconds since the epoch. It is formatted in GMT, so 0 would
            // become "1970-01-01 00:00:00" on every device.
            long installTime = installedApp.getPackageManager().getPackageInfo(installedApp.getPackageName(), 0).firstInstallTime;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            firstInstallTime = format.format(Long.valueOf(installTime));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, first_install_time is sent as an empty string.
            e.printStackTrace();
        }
        params.put("first_install_time", firstInstallTime);
        NetworkTypeEnum networkType = OfferWallUtils.getNetworkType(YoumiOffersWallSdk.getApp());
        // Maps the network enum to a report string. Any value not listed, null included, becomes
        // "no_network".
        String network;
        if (networkType == NetworkTypeEnum.MOBILE_2G) {
            network = "2G";
        } else if (networkType == NetworkTypeEnum.MOBILE_3G) {
            network = "3G";
        } else if (networkType == NetworkTypeEnum.MOBILE_4G) {
            network = "4G";
        } else if (networkType == NetworkTypeEnum.MOBILE_5G) {
            network = "5G";
        } else if (networkType == NetworkTypeEnum.MOBILE) {
            network = "mobile";
        } else if (networkType == NetworkTypeEnum.WIFI) {
            network = "wifi";
        } else if (networkType == NetworkTypeEnum.UNKNOWN) {
            network = "unknown";
        } else {
            network = "no_network";
        }
        params.put("network", network);
        // Sent as "1" or "0", not as a boolean string.
        params.put("is_root", String.valueOf(DeviceUtils.isRooted() ? 1 : 0));
        // buildParams returns a map that replaces the original. That processed map is both sent
        // and handed to the two response consumers.
        params = OfferWallUtils.buildParams(params);
        // Runs the request on the io scheduler and delivers the result on the main thread. The
        // first consumer, tagged 2, receives the response and the second, tagged 3, receives any
        // error. Keeping the Disposable on the presenter lets presenter.clear in onDestroy reach
        // it.
        presenter.disposable = OfferWallUtils.getApi().reportDeviceInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiResponseConsumer(presenter, params, 2), new ApiResponseConsumer(presenter, params, 3));
    }

    public final void selectTab(int i) {

        // selectTab can be reached from click listeners after teardown. This guard stops it
        // touching views of a destroyed activity.
        if (YoumiGarmeZaActivity.this.isDestroyed()) return;
        // Both branches set the selected state and text colour of every task and record view, so
        // the two tabs never show as selected together.
        if (0 == i) {
            taskNavLayout.setSelected(true);
            taskNavIcon.setSelected(true);
            taskNavArrow.setSelected(true);
            taskNavText.setTextColor(getResources().getColor(R.color.youmi_white));
            recordNavLayout.setSelected(false);
            recordNavIcon.setSelected(false);
            recordNavArrow.setSelected(false);
            recordNavText.setTextColor(getResources().getColor(R.color.youmi_gray_99));
        } else {
            taskNavLayout.setSelected(false);
            taskNavIcon.setSelected(false);
            taskNavArrow.setSelected(false);
            taskNavText.setTextColor(getResources().getColor(R.color.youmi_gray_99));
            recordNavLayout.setSelected(true);
            recordNavIcon.setSelected(true);
            recordNavArrow.setSelected(true);
            recordNavText.setTextColor(getResources().getColor(R.color.youmi_white));
            // The first switch to the record tab starts the device snapshot collection once
            if (!collectStarted) {
                if (AppConfig.getInstance().sensorEnabled) {
                    // pageView comes from the base activity. It is set before startCollect so the
                    // collection is tagged with this page value.
                    pageView = 3;
                    startCollect();
                }
                collectStarted = true;
            }
        }

    }

    @Override
    public final void hideRedPoints() {
        recordRedPoint.setVisibility(View.GONE);
        menuRedPoint.setVisibility(View.GONE);
    }

    @Override
    public final void applyTranslate(TranslateEntity translate) {
        this.translate = translate;
        // A null translation falls back to the built-in string resources, so labels are always
        // reset either way.
        if (translate != null) {
            taskNavText.setText(translate.getLang().getTask());
            recordNavText.setText(translate.getLang().getRecord());
            serviceNavText.setText(translate.getLang().getCustomerService());
            agreementNavText.setText(translate.getLang().getUserAgreement());
        } else {
            taskNavText.setText(R.string.youmi_task);
            recordNavText.setText(R.string.youmi_record);
            serviceNavText.setText(R.string.youmi_service);
            agreementNavText.setText(R.string.youmi_agreement);
        }
        // Tasks are loaded only after the labels are applied. The presenter must already exist at
        // this point.
        presenter.loadTasks();
    }

    @Override
    public final void setServiceUrl(String url) {
        if (isDestroyed()) return;
        serviceUrl = url;
        // Null and empty URLs both hide the row.
        serviceNavLayout.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void verifyRecordNav() {
        if (isDestroyed()) {
            return;
        }
        try {
            recordNavLayout.isSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server colours go through Color.parseColor, which throws IllegalArgumentException on an
     * unparseable string. Title colours also reach the shared AppConfig, where other screens can
     * read them.
     */
    @Override
    public final void applyConfig(ConfigEntity config) {
        // Title values are stored only when present, so earlier AppConfig values survive an empty
        // field. The button fields below are copied unconditionally, even when empty.
        if (!TextUtils.isEmpty(config.getTitleBackgroundColor())) {
            titleLayout.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
            AppConfig.getInstance().toolBarColor = config.getTitleBackgroundColor();
        }
        if (!TextUtils.isEmpty(config.getTitleTextColor())) {
            titleText.setTextColor(Color.parseColor(config.getTitleTextColor()));
            AppConfig.getInstance().titleColor = config.getTitleTextColor();
        }
        if (!TextUtils.isEmpty(config.getTitleText())) {
            titleText.setText(config.getTitleText());
            AppConfig.getInstance().customTitle = config.getTitleText();
        }

        AppConfig.getInstance().buttonTextColor = config.getBtnTextColor();

        AppConfig.getInstance().buttonBgColor = config.getBtnBackgroundColor();

        AppConfig.getInstance().coinIconUrl = config.getBtnCurrencyIcon();
        // With a custom title background colour, the base activity's title background becomes
        // INVISIBLE so the colour set above shows. Without one it stays VISIBLE.
        if (TextUtils.isEmpty(config.getTitleBackgroundColor())) {
            setTitleBackgroundVisibility(View.VISIBLE);
        } else {
            setTitleBackgroundVisibility(View.INVISIBLE);
        }
        // These collection settings take effect only for a later selectTab. If the record tab was
        // already opened once, collectStarted keeps collection from starting.
        AppConfig.getInstance().sensorEnabled = config.isEnableCollectDevSnap();
        AppConfig.getInstance().sensorReportInterval = config.getCollectInterval();
        AppConfig.getInstance().sensorReportTimes = config.getDailyLimit();
        AppConfig.getInstance().isCheckDebugging = config.getIsCheckDebugging();

        // Only the exact value 1 triggers the warning. The raw value is still stored on AppConfig.
        if (config.getIsCheckDebugging() == 1) {
            showDebugWarning();
        }

        // The ads fragment is created and added to fl_content only once, so repeated config
        // callbacks reuse it. commitAllowingStateLoss lets the transaction commit even after the
        // activity state is saved.
        if (adsListFragment == null) {
            adsListFragment = new YoumiAdsListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, adsListFragment).commitAllowingStateLoss();
        }
        // If the record fragment is on screen, applyConfig switches the content back to the ads
        // list.
        if (taskRecordFragment != null && taskRecordFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().hide(taskRecordFragment).show(adsListFragment).commitAllowingStateLoss();
        }


        // Environment check result: 1xxx emulator, 2xxx accessibility services and other risk checks,
        // 3 Xposed, 4 rooted, 0 nothing found
        int checkResult = 0;
        // The checks fall into three tiers: emulator signs first, then accessibility and risk
        // checks, then Xposed and root. A lower tier runs only when every check above it found
        // nothing. For example, an emulator that is also rooted reports a 10xx code and never 4.
        if (Build.FINGERPRINT.startsWith("generic") ||
                Build.FINGERPRINT.toLowerCase().contains("vbox") ||
                Build.FINGERPRINT.toLowerCase().contains("test-keys") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") ||
                Build.MANUFACTURER.contains("Genymotion") ||
                (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                "google_sdk".equals(Build.PRODUCT) || DeviceUtils.checkEmulator() || DeviceUtils.checkVirtualDevice()) {

            // The first matching condition sets the code. A fingerprint starting with "generic" on
            // a model containing "Emulator" gives 1001, not 1005.
            if (Build.FINGERPRINT.startsWith("generic")) {
                checkResult = 1001;
            } else  if (Build.FINGERPRINT.toLowerCase().contains("vbox")) {
                checkResult = 1002;
            } else if (Build.FINGERPRINT.toLowerCase().contains("test-keys")) {
                checkResult = 1003;
            } else if (Build.MODEL.contains("google_sdk")) {
                checkResult = 1004;
            } else if (Build.MODEL.contains("Emulator")) {
                checkResult = 1005;
            } else if (Build.MODEL.contains("Android SDK built for x86")) {
                checkResult = 1006;
            } else if (Build.MANUFACTURER.contains("Genymotion")) {
                checkResult = 1007;
            } else if ((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))) {
                checkResult = 1008;
            } else if ("google_sdk".equals(Build.PRODUCT)) {
                checkResult = 1009;
            } else if (DeviceUtils.checkEmulator()) {
                checkResult = 1010;
            } else if (DeviceUtils.checkVirtualDevice()) {
                checkResult = 1011;
            }

        } else {
            // Only services with generic feedback count.
            List<AccessibilityServiceInfo> enabledServices = ((AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE)).getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
            // Any enabled generic-feedback service wins with 2001. Otherwise the first positive of
            // setting, package and environment gives 2002, 2003 or 2004.
            if ((enabledServices != null && !enabledServices.isEmpty()) || DeviceUtils.hasRiskSetting(this) || DeviceUtils.hasRiskPackage(this) || DeviceUtils.hasRiskEnvironment()) {

                List<AccessibilityServiceInfo> modelList = ((AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE)).getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
                // The service list is fetched again here. An empty or null result means one of the
                // three DeviceUtils checks must have triggered this branch.
                if (modelList == null || modelList.isEmpty()) {
                    if (DeviceUtils.hasRiskSetting(this)) {
                        checkResult = 2002;
                    } else if (DeviceUtils.hasRiskPackage(this)) {
                        checkResult = 2003;
                    } else if (DeviceUtils.hasRiskEnvironment()) {
                        checkResult = 2004;
                    }
                } else {

                    checkResult = 2001;
                }
            } else {
                // Xposed: installer package, hooked call stack or loadable framework classes
                boolean xposedFound = false;
                // The first Xposed test looks for the installer package among installed apps.
                Iterator<ApplicationInfo> iterator = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA).iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().packageName.equals("de.robv.android.xposed.installer")) {
                        xposedFound = true;
                        break;
                    }
                }
                if (!xposedFound) {
                    try {
                        // The exception is thrown and caught only to get the current call stack.
                        // Hook framework frames in that stack count as Xposed.
                        throw new Exception("gg");
                    } catch (Exception e) {
                        for (StackTraceElement element : e.getStackTrace()) {
                            if (element.getClassName().contains("de.robv.android.xposed.XposedHelpers")
                                    || element.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                                xposedFound = true;
                                break;
                            }
                        }
                    }
                }
                if (!xposedFound) {
                    try {
                        // The third test succeeds when both classes load from the system class
                        // loader. An instantiation or access failure still counts as found,
                        // because the class was located. Only ClassNotFoundException leaves the
                        // flag false.
                        ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers").newInstance();
                        ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge").newInstance();
                        xposedFound = true;
                    } catch (InstantiationException | IllegalAccessException e) {
                        e.printStackTrace();
                        xposedFound = true;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Xposed takes priority over root. A hooked and rooted device reports 3.
                if (xposedFound) {
                    checkResult = 3;
                } else if (DeviceUtils.isRooted()) {
                    checkResult = 4;
                }
            }
        }
        HashMap<String, String> param  = new HashMap<>();
        // Exactly one code is reported per applyConfig call, 0 when no check matched.
        param.put("result", String.valueOf(checkResult));

        param = OfferWallUtils.buildParams(param);

        // The success response is ignored, and errors go to LogErrorConsumer tagged 1. The new
        // subscription replaces the device-info Disposable held by the presenter.
        presenter.disposable = OfferWallUtils.getApi().reportCheckResult(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> { }, new LogErrorConsumer(1));

    }

    @Override
    public final void reloadTasks() {
        presenter.loadTasks();
    }

    @Override
    public final void setAgreementUrl(String url) {
        if (isDestroyed()) return;
        agreementUrl = url;
        agreementNavLayout.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void updateRedPoint(List tasks) {
        // Both red points show only for a non-null, non-empty list. Two pending tasks show both,
        // and null or an empty list hides both.
        recordRedPoint.setVisibility(tasks != null && tasks.size() > 0 ? View.VISIBLE : View.GONE);
        menuRedPoint.setVisibility(tasks != null && tasks.size() > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Before the presenter is cleared, a ReleaseTask is queued on the shared TaskExecutor's
        // executor rather than run on the main thread.
        TaskExecutor taskExecutor = TaskExecutor.INSTANCE;
        TaskExecutor.ReleaseTask releaseTask = taskExecutor.new ReleaseTask();
        taskExecutor.executor.execute(releaseTask);
        presenter.clear();

    }

    @Override
    public final void showErrorCode(int errorCode) {

        if (this.isDestroyed()) return;
        // Only -501 is handled here. Any other code leaves the empty view unchanged.
        if (errorCode == -501) {
            emptyView.setListStatusContent(getString(R.string.youmi_net_err_code_501));
            emptyView.setListStatusImg(R.mipmap.ic_error);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void showUnfinishedTasks(TaskListEntity unfinishedTask) {

        // The dialog appears only when the list is non-null and non-empty. hideLoading below runs
        // in every case.
        if (unfinishedTask.getTaskEntityList() != null && unfinishedTask.getTaskEntityList().size() > 0) {
            List<TaskEntity> tasks = unfinishedTask.getTaskEntityList();
            TranslateEntity translate = this.translate;
            OffersDialog dialog = new OffersDialog(this, R.style.Youmi_DialogTheme);
            // The dialog holds the activity and the task list directly. Its adapter, toggle and
            // submit listeners each receive the dialog, so they act on this shared state.
            dialog.activity = this;
            dialog.items = tasks;
            dialog.setContentView(R.layout.dialog_youmi_unfinished_task);
            dialog.selectIcon = dialog.findViewById(R.id.iv_unfinished_task_recommend);
            RecyclerView recyclerView = dialog.findViewById(R.id.rv_unfinished_task);
            TextView tvConfirm = dialog.findViewById(R.id.tv_confirm_task);
            TextView tvTitle = dialog.findViewById(R.id.tv_unfinished_task_dialog_title);
            TextView tvContent = dialog.findViewById(R.id.tv_unfinished_task_content);
            TextView tvNotRecommending = dialog.findViewById(R.id.tv_not_recommend);
            // Without a translation the dialog keeps the texts from its layout.
            if (translate != null) {
                tvTitle.setText(translate.getLang().getContinueTasks());
                tvContent.setText(translate.getLang().getPleaseClickToContinue());
                tvNotRecommending.setText(translate.getLang().getNotRecommendingInOneDay());
                tvConfirm.setText(translate.getLang().getConfirm());
            }

            UnfinishedTaskAdapter adapter = new UnfinishedTaskAdapter();
            adapter.context = this;
            adapter.entities = tasks;
            adapter.clickListener = new AdapterCallback(dialog);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);

            dialog.selectIcon.setOnClickListener(new SelectToggleListener(dialog));

            tvConfirm.setOnClickListener(new SubmitClickListener(dialog));
            dialog.closeCallback = new DialogCloseCallback(this);
            // Touching outside cannot dismiss the dialog, so it closes only through its own
            // controls.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        hideLoading();
    }

    @Override
    public final void showLoadError(int errorCode, String errorMessage) {
        if (isDestroyed()) return;
        emptyView.setListStatusImg(R.mipmap.ic_error);
        emptyView.setVisibility(View.VISIBLE);


        // -5003 gets a fixed string, and any other code shows the server message as-is.
        if (errorCode == -5003) {
            emptyView.setListStatusContent(getString(R.string.youmi_net_err_code_5003));
        } else {
            emptyView.setListStatusContent(errorMessage);
        }
        // This override runs last. -510 therefore shows the 5001 string even though the line above
        // set the server message.
        if (errorCode == -5001 || errorCode == -510) {
            emptyView.setListStatusContent(getString(R.string.youmi_net_err_code_5001));
        }
    }
}
