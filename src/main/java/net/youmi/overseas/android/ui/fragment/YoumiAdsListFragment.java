/*
 * Drives a paged offer list. initData makes an OfferListPresenter report back to this fragment,
 * builds a TaskAdapter over the shared taskList, and requests page 1. Pull-to-refresh resets
 * pageNum to 1, and settling the scroll on the last row requests the next page while the adapter's
 * hasMore flag is set. The presenter answers through showTaskListSuccess or showTaskListError,
 * which replace or extend taskList depending on pageNum. Each successful page also queries the
 * ad-success endpoint, whose result reaches getAdPointSuccess. When the config enables sensors,
 * initData also registers six sensor listeners and a ReportTimer.
 */
package net.youmi.overseas.android.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safedk.android.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.youmi.overseas.android.R;
import net.youmi.overseas.android.YoumiOffersWallSdk;
import net.youmi.overseas.android.base.YoumiBaseFragment;
import net.youmi.overseas.android.mvp.model.GetAdSuccessEntity;
import net.youmi.overseas.android.mvp.model.OfferWallCallbackEntity;
import net.youmi.overseas.android.mvp.model.TaskEntity;
import net.youmi.overseas.android.ui.activity.YoumiGarmeZaActivity;
import net.youmi.overseas.android.ui.activity.YoumiReceivePointDialog;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;
import net.youmi.overseas.android.ui.adapter.TaskAdapter;
import net.youmi.overseas.android.utils.NetworkTypeEnum;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callbacks.LogErrorConsumer;
import offers.sdk.core.lib.AppConfig;
import offerwall.sdk.core.internal.dialog.DismissClickListener;
import offerwall.sdk.core.internal.dialog.InfoDialog;
import offerwall.sdk.internal.core.mvp.presenter.AdSuccessConsumer;
import offerwall.sdk.internal.core.mvp.presenter.OfferListPresenter;
import offerwall.sdk.internal.core.mvp.contract.IOfferListView;
import offerwall.sdk.internal.core.base.AccelerometerListener;
import offerwall.sdk.core.internal.base.GyroscopeListener;
import offerwall.sdk.internal.core.base.LightSensorListener;
import offerwall.sdk.core.internal.base.MagneticFieldListener;
import offerwall.sdk.core.internal.base.OrientationListener;
import offerwall.sdk.core.internal.base.ReportTimer;
import offerwall.sdk.core.internal.base.RotationVectorListener;
import offerwall.sdk.internal.core.util.OfferWallUtils;

/**
 * Pages the offer list into taskList and shows errors in the host activity's empty view. The host
 * must be a YoumiGarmeZaActivity.
 */
public class YoumiAdsListFragment extends YoumiBaseFragment implements IOfferListView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_youmi_ads_list;
    }

    /**
     * Created in initData. The pull-to-refresh and scroll handlers both call it, so initData must
     * run before the user can trigger either one.
     */
    public OfferListPresenter presenter;

    //列表适配器
    public TaskAdapter taskAdapter;
    //列表数据
    public final ArrayList taskList = new ArrayList<>();
    public RecyclerView taskRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public WebView detailWebView;
    // 当前页码
    
    public int pageNum = 1;

    
    /**
     * Starts true and is changed only by onHiddenChanged; setUserVisibleHint only logs. It
     * controls whether onResume reports a page show.
     */
    public boolean isVisibleToUser = true;

    /**
     * 初始化 View
     *
     */
    @Override
    public void initView(View view) {
        taskRecyclerView = view.findViewById(R.id.rv_task);
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        detailWebView = view.findViewById(R.id.web_task_detail);
        // Must run after the views above are looked up, because the listeners it installs
        // dereference refreshLayout and taskRecyclerView.
        initEvent();
    }

    /**
     * 初始化监听事件
     *
     */
    private void initEvent() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(() -> {
            // When offline, the spinner is stopped and showNetErrDialog hides the empty view.
            // pageNum is left unchanged, so the current list stays as it is.
            if (OfferWallUtils.getNetworkType(YoumiOffersWallSdk.getApp()) == NetworkTypeEnum.NO_NETWORK) {
                refreshLayout.setRefreshing(false);
                showNetErrDialog();
            } else {
                // Resetting to 1 makes showTaskListSuccess treat the answer as a first page, which
                // clears taskList before the new rows are added.
                pageNum = 1;
                presenter.loadOffersPage(pageNum);
            }
        });
        // 上拉加载
        taskRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the LinearLayoutManager installed in initData.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging is checked only when the scroll settles, not on every movement. For
                // example, with 20 rows and the last visible position at 19 (itemCount - 1), page
                // 2 is requested if hasMore is true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem == (itemCount - 1)) {
                        if (taskAdapter.hasMore) {
                            // pageNum is incremented before the request is sent and is not rolled
                            // back if the request fails. A -1300 error on a later page turns
                            // hasMore off instead.
                            presenter.loadOffersPage(++pageNum);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fragment 初始化
     *
     */
    @Override
    public void initData() {
        // Paired with the unregister call in onDestroyView. The onEvent method below gives
        // EventBus the subscriber method it requires before registration is accepted.
        EventBus.getDefault().register(this);
        presenter = new OfferListPresenter();
        // Setting the view lets the presenter deliver its results to this fragment's
        // IOfferListView callbacks. The error path in showTaskListSuccess also checks this view
        // through hasView.
        presenter.view = this;
        // 初始化数据和适配器
        TaskAdapter adapter = new TaskAdapter();
        // No further pages are offered until the first response reports a full page.
        adapter.hasMore = false;
        adapter.context = requireActivity();
        // The adapter holds this same list instance, so the clear and addAll calls in this
        // fragment, followed by notifyDataSetChanged, are what change the rows.
        adapter.items = taskList;
        taskAdapter = adapter;
        // 普通 Item 的点击事件
        taskAdapter.listener = new YoumiAdsListFragment$OfferClickCallback(this) {

        };
        // 设置适配器
        taskRecyclerView.setAdapter(taskAdapter);
        // 设置布局管理器
        taskRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // 加载任务列表
        presenter.loadOffersPage(pageNum);
        boolean isOpenSensor = AppConfig.getInstance().sensorEnabled;
        if (isOpenSensor) {
            // Sensor collection is configured only when AppConfig enables it. A zero report count
            // or a zero interval skips the whole block.
            sensorStatus = 1;
            int reportTimes = AppConfig.getInstance().sensorReportTimes;
            int reportInterval = AppConfig.getInstance().sensorReportInterval;
            if (reportTimes != 0 && reportInterval != 0) {
                maxReportCount = reportTimes;
                // Worked example: 10 reports at a 5-second interval give a 50-second total, so the
                // timer below gets 50000 ms in total with a 5000 ms step.
                int reportTotalTime = reportTimes * reportInterval;
                Log.i("youmiGarmeZa", "reportTimes = " + reportTimes + ", reportInterval = " + reportInterval + ", totalTime = " + reportTotalTime);
                accelerometerManager = ((SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE));
                // getDefaultSensor returns null on devices that lack that sensor. Each of the six
                // sensors is looked up and registered the same way, each with its own listener
                // bound to this fragment.
                accelerometerSensor = accelerometerManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER); // 加速度传感器
                accelerometerListener = new AccelerometerListener(this);
                accelerometerManager.registerListener(accelerometerListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
                
                gyroscopeManager = ((SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE));
                gyroscopeSensor = gyroscopeManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE); // 陀螺仪
                gyroscopeListener = new GyroscopeListener(this);
                gyroscopeManager.registerListener(gyroscopeListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);

                lightManager = ((SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE));
                lightSensor = lightManager.getDefaultSensor(Sensor.TYPE_LIGHT); // 光线传感器
                lightListener = new LightSensorListener(this);
                lightManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);

                magneticManager = ((SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE));
                magneticSensor = magneticManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD); // 地磁场传感器
                magneticListener = new MagneticFieldListener(this);
                magneticManager.registerListener(magneticListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
                
                orientationManager = ((SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE));
                orientationSensor = orientationManager.getDefaultSensor(Sensor.TYPE_ORIENTATION); // 方向传感器
                orientationListener = new OrientationListener(this);
                orientationManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
                
                rotationManager = ((SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE));
                rotationSensor = rotationManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR); // 旋转矢量传感器
                rotationListener = new RotationVectorListener(this);
                rotationManager.registerListener(rotationListener, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
               
                // The null check means only one timer is ever started, even if this block runs
                // again.
                if (reportTimer == null) {
                    // Seconds are turned into milliseconds by multiplying by a long literal, so
                    // those products cannot overflow int.
                    reportTimer = new ReportTimer(this, reportTotalTime * 1000L, reportInterval * 1000L);
                    reportTimer.start();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            // Reports a page show with the app id and the formatted current date on every resume
            // while the fragment is considered visible.
            OfferListPresenter.reportPageShow(AppConfig.getInstance().appId, OfferWallUtils.formatDate(new Date()));
        }
        OfferWallUtils.log("YoumiAdsListFragment", "--------------> onResume");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        OfferWallUtils.log("YoumiAdsListFragment", "--------------> setUserVisibleHint--->" + isVisibleToUser);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions are the only source of the visibility flag, and each reveal
        // reports a page show, just as onResume does.
        isVisibleToUser = !hidden;
        OfferWallUtils.log("YoumiAdsListFragment", "--------------> onHiddenChanged--->" + hidden);
        if (isVisibleToUser) {
            OfferListPresenter.reportPageShow(AppConfig.getInstance().appId, OfferWallUtils.formatDate(new Date()));
        }
    }

    /**
     * 显示 Dialog
     *
     */
    public void showGuideTaskDialog(TaskEntity task) {
        FragmentActivity activity = requireActivity();
        InfoDialog dialog = new InfoDialog(activity, R.style.Youmi_DialogTheme);
        dialog.context = activity;
        // The content view must be set before the findViewById calls below, or the lookups would
        // return null.
        dialog.setContentView(R.layout.dialog_youmi_guide_task);
        dialog.logoView = dialog.findViewById(R.id.iv_dialog_task_logo);
        dialog.titleView = dialog.findViewById(R.id.tv_dialog_task_title);
        dialog.contentView = dialog.findViewById(R.id.tv_dialog_task_content);
        dialog.clickTaskView = dialog.findViewById(R.id.tv_click_task);
        dialog.closeView = dialog.findViewById(R.id.iv_close_dialog);
        dialog.guideTitleView = dialog.findViewById(R.id.tv_guide_title);
        dialog.step1ContentView = dialog.findViewById(R.id.tv_step_1_content);
        dialog.step2ContentView = dialog.findViewById(R.id.tv_step_2_content);
        dialog.step3ContentView = dialog.findViewById(R.id.tv_step_3_content);
        InfoDialog.EmitterSource source = new InfoDialog.EmitterSource();
        // Whatever EmitterSource emits is produced on the io scheduler and passed to
        // dialog.showGuide on the main thread. Errors go to LogErrorConsumer, and the resulting
        // observer is kept in dialog.subscription.
        dialog.subscription = (LambdaObserver) new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(dialog::showGuide, new LogErrorConsumer(28));
        dialog.guideTitleView.setText(AppConfig.getInstance().guideTitle);
        OfferWallUtils.loadImage(activity, task.getIcon(), dialog.logoView);
        dialog.titleView.setText(task.getName());
        dialog.contentView.setText(task.getConversionFlow());
        // Dismisses the dialog first, then opens the task detail screen with the task id and 1.
        dialog.clickTaskView.setOnClickListener(view -> { dialog.dismiss(); YoumiTaskDetailActivity.start(activity, task.getId(), 1); });
        dialog.closeView.setOnClickListener(new DismissClickListener(dialog));
        // Touching outside does not close the dialog; only the close icon or the task button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 网络异常时停止刷新并隐藏空视图
     *
     */
    @Override
    public void showNetErrDialog() {
        // requireActivity would throw if the fragment were detached, so nothing is touched unless
        // the host exists and is not finishing or destroyed.
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            refreshLayout.setRefreshing(false);
            YoumiGarmeZaActivity activity = (YoumiGarmeZaActivity)requireActivity();
            // Keeps the host's emptyViewShown flag matched to the view it has just hidden.
            activity.emptyViewShown = false;
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    
    /**
     * Has no body, like dismissLoadingDialog, so no loading UI is shown here.
     */
    public void showLoadingDialog() {
    }

    public void dismissLoadingDialog() {
    }

    /**
     * @param entity 广告列表
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskListSuccess(List<TaskEntity> entity) {
        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
            // When the config enables the new-user guide, it opens for the first entry of every
            // non-empty page, later pages included.
            if (!entity.isEmpty()) {
                if (AppConfig.getInstance().newUserGuideEnable) {
                    showGuideTaskDialog(entity.get(0));
                }
            }
            // 第一页清空原数据
            if (pageNum == 1) {
                // A first page replaces the old rows. After this, hasMore is set only for a full
                // page of 20: a page of 13 entries sets it to false, and the end-of-list scroll
                // stops requesting more.
                taskList.clear();
                refreshLayout.setRefreshing(false);
            }

            // 如果数据等于 20,就显示加载更多
            taskAdapter.hasMore = entity.size() == 20;

            // 合并数据
            taskList.addAll(entity);
            // 更新 adapter
            taskAdapter.notifyDataSetChanged();
            YoumiGarmeZaActivity activity = (YoumiGarmeZaActivity)requireActivity();
            activity.emptyViewShown = false;
            activity.emptyView.setVisibility(View.GONE);

            OfferListPresenter listPresenter = presenter;
            // Called before the new ad-success subscription is stored in the presenter's
            // disposable field.
            listPresenter.clearRequest();
            HashMap map = OfferWallUtils.buildParams(null);
            // A successful result goes to AdSuccessConsumer. An error message is passed to
            // getAdPointException only while the presenter still has a view, and that method has
            // no body here.
            listPresenter.disposable = OfferWallUtils.getApi().getAdSuccess(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AdSuccessConsumer(listPresenter), error -> { if (listPresenter.hasView()) ((IOfferListView) listPresenter.view).getAdPointException(((Throwable) error).getMessage()); });
        }
    }

    /**
     * @param err 错误码
     * @param msg 错误信息
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTaskListError(int err, String msg) {
        // Only a first-page request starts the refresh spinner, so only that case stops it.
        if(pageNum == 1) {
            refreshLayout.setRefreshing(false);
        }
        // A -1300 on a later page means the list has run out. Existing rows are kept and paging
        // stops; for example, if page 3 returns -1300, pages 1 and 2 stay visible. Any other
        // error, or -1300 on page 1, clears the list and shows an error state.
        if (err == -1300 && pageNum != 1) {
            taskAdapter.hasMore = false;
        } else {
            taskList.clear();
            taskAdapter.notifyDataSetChanged();
            YoumiGarmeZaActivity activity = (YoumiGarmeZaActivity)requireActivity();
            if (!activity.isDestroyed()) {
                try {
                    // Maps each known code to a message and image. -1300 uses the empty-list
                    // image, -6102 uses the 5006 message, and any other code shows the server's
                    // msg with the error image.
                    switch (err) {
                        case -5002:
                            activity.emptyView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_5002));
                            activity.emptyView.setListStatusImg(R.mipmap.ic_error);
                            break;
                        case -5001:
                            activity.emptyView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_5001));
                            activity.emptyView.setListStatusImg(R.mipmap.ic_error);
                            break;
                        case -1300:
                            activity.emptyView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_1300));
                            activity.emptyView.setListStatusImg(R.mipmap.ic_empty);
                            break;
                        case -6102:
                            activity.emptyView.setListStatusContent(activity.getString(R.string.youmi_net_err_code_5006));
                            activity.emptyView.setListStatusImg(R.mipmap.ic_error);
                            break;
                        default:
                            activity.emptyView.setListStatusContent(msg);
                            activity.emptyView.setListStatusImg(R.mipmap.ic_error);
                            break;
                    }
                    Fragment adsListFragment = activity.adsListFragment;
                    // The empty view is made visible only while the host's adsListFragment is
                    // attached and visible. The flag below is set either way.
                    if (adsListFragment != null && adsListFragment.isAdded() && activity.adsListFragment.isVisible()) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                    activity.emptyViewShown = true;
                } catch (Exception e) {
                    // Any failure while configuring the empty view is printed and swallowed, so
                    // the error callback itself never throws from here.
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadAntiCheating(String url) {
        // JavaScript and plugin support are switched on before the given URL is loaded into the
        // detail WebView.
        detailWebView.getSettings().setJavaScriptEnabled(true);
        detailWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        detailWebView.loadUrl(url);
    }

    // 提取奖励

    @Override
    public void getAdPointSuccess(GetAdSuccessEntity entity) {
        FragmentActivity activity = requireActivity();
        // The formatted points string goes to the receive-points screen as the "point" extra. The
        // raw points value goes into the posted callback event.
        String points = entity.getPointsFloatStr();
        Intent intent = new Intent(activity, YoumiReceivePointDialog.class);
        intent.putExtra("point",points);
        // Adds the new-task flag to the intent before the activity is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedkStartActivity(activity, intent);
        OfferWallCallbackEntity offerWallCallbackEntity = new OfferWallCallbackEntity(AppConfig.getInstance().userId,entity.getPoints());
        EventBus.getDefault().post(offerWallCallbackEntity);
    }

    /**
     * Logs the call, then starts the activity. A null intent returns without doing anything.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    /**
     * Has no body; a failed ad-point request changes nothing on screen.
     */
    @Override
    public void getAdPointFail(int err) {

    }

    @Override
    public void getAdPointException(String err) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK only turns the spinner on; this callback does not request any data
            // itself.
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in initData, so events stop reaching a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        // 解绑 V 和 M 层
        presenter.clear();
        // Child views are removed before destroy is called, and both steps are skipped if the
        // WebView was never found.
        if (detailWebView != null) {
            detailWebView.removeAllViews();
            detailWebView.destroy();
        }
    }


}
