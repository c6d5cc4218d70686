/*
 * Video player view for an app's preview inside PlayerActivity. It extends JzvdStd and adds a
 * download button for the app being previewed. A one-second ticker started in init calls
 * refreshDownloadStatus. That method relabels the button from the local download record and the
 * installed version, and pauses or restarts a running download when the network type changes.
 * Playback on mobile data goes through showWifiDialog, which fetches and caches the video size
 * before asking to continue. appEntity and mContext come from the hosting activity in init, and
 * onDetachedFromWindow stops the ticker, any pending request and the download view model's timer.
 */
package com.norvinor.btmarket.widget.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.db.AiWuDatabase;
import com.norvinor.btmarket.db.dao.DownloadDao;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.DownLoadEntity;
import com.norvinor.btmarket.network.b.ApiClientHolder;
import com.norvinor.btmarket.ui.player.PlayerActivity;
import com.norvinor.btmarket.util.AppPrefs;
import com.norvinor.btmarket.util.DownloadManager;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.ImageLoader;
import com.norvinor.btmarket.util.PackageUtils;
import com.norvinor.btmarket.util.ToastUtils;
import com.norvinor.btmarket.util.UiUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.widget.BorderTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class CustomPlayer extends JzvdStd {

    /**
     * Tracks which fullscreen mode the button last asked for. It starts true and flips on each
     * tap, and it picks both the activity call and the icon shown.
     */
    private boolean isFullScreen = true;
    /**
     * True until the first startVideo call, so that first call always runs the base-class start
     * path.
     */
    private boolean isFirst = true;
    /**
     * Set on subscribe and cleared on completion of the size HEAD request. It stops showWifiDialog
     * from sending a second request while one is in flight. It is also cleared on the error path.
     */
    private boolean isRequesting = false;

    private ImageView ivBackground;
    private BorderTextView downloadButton;
    private ImageView fullscreen;

    private CompositeDisposable compositeDisposable;
    private AlertDialog wifiDialog;
    /**
     * Formatted video size taken from the content-length header; once set, showWifiDialog reuses
     * it instead of requesting again.
     */
    private String size;

    /**
     * Hosting activity: init reads appEntity from it, and the close, fullscreen and dialog actions
     * all call into it.
     */
    private PlayerActivity mContext;
    /**
     * Created on the first download click and reused afterwards; its timer is stopped on detach.
     */
    private AppDownloadViewModel appDownloadViewModel = null;
    /**
     * Network type from the previous one-second tick. It starts at the type seen when the player
     * is created, so the first tick counts as a change only if the network really changed.
     */
    private int currentNetWork = PackageUtils.Companion.getNetworkType();
    private AppEntity appEntity;
    private DownloadDao downloadDao = AiWuDatabase.Companion.getInstance().downloadDao();
    /**
     * Holds the latest record-delete subscription; each delete's success callback disposes
     * whatever this field holds when it fires.
     */
    private Disposable downloadDisposable = null;


    /**
     * The cast means this view can only be built with a PlayerActivity context; any other context
     * throws ClassCastException.
     */
    public CustomPlayer(Context context) {
        super(context);
        if (mContext == null) {
            mContext = (PlayerActivity) context;
        }
    }

    public CustomPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mContext == null) {
            mContext = (PlayerActivity) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_player;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        // Assigned here as well, so appEntity can be read from the activity before the buttons and
        // the ticker are wired.
        mContext = (PlayerActivity) context;
        appEntity = mContext.appEntity;

        downloadButton = findViewById(R.id.downloadBtn);
        downloadButton.setOnClickListener(this);
        findViewById(R.id.title).setOnClickListener(this);
        fullscreen = findViewById(R.id.fullscreen);
        fullscreen.setOnClickListener(v -> {
            if (isFullScreen) {
                mContext.cancelFullScreen();
                fullscreen.setImageResource(R.drawable.jz_enlarge);
            } else {
                mContext.setFullScreen();
                fullscreen.setImageResource(R.drawable.jz_shrink);
            }
            isFullScreen = !isFullScreen;
        });

        ivBackground = findViewById(R.id.ivBackground);

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        // Ticks every second on the main thread to relabel the download button and react to
        // network changes. An error is swallowed, which ends the ticker without a crash.
        compositeDisposable.add(Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> refreshDownloadStatus(), e -> {
                }));
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);

        // The background is a blurred copy of the app cover, loaded only when a cover URL exists;
        // if loading fails the placeholder stays, since the failure callback does nothing.
        if (mContext != null && appEntity != null
                && !TextUtils.isEmpty(appEntity.getCover()) && ivBackground != null) {
            Glide.with(mContext)
                    .load(ImageLoader.Companion.buildGlideUrl(appEntity.getCover()))
                    .apply(new RequestOptions().placeholder(R.drawable.bg_ad)
                            .transform(new BlurTransformation(25, 8)))
                    .into(new CustomViewTarget<ImageView, Drawable>(ivBackground) {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The field is nulled on detach, so an image that finishes loading
                            // after that is dropped.
                            if (ivBackground != null) {
                                ivBackground.setImageDrawable(resource);
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {

                        }

                        @Override
                        protected void onResourceCleared(Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * Back and title both close the activity; the download button hands off to download().
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.back) {
            mContext.finish();
        } else if (i == R.id.downloadBtn) {
            download();
        } else if (i == R.id.title) {
            mContext.finish();
        }
    }

    /**
     * Does nothing without an app entity; otherwise it runs the shared view model's click command
     * with the activity as context.
     */
    private void download() {
        if (appEntity == null) {
            return;
        }
        if (appDownloadViewModel == null) {
            appDownloadViewModel = new AppDownloadViewModel(appEntity);
        }
        appDownloadViewModel.buildClickCommand(mContext).execute();
    }

    /**
     * Picks the button label from the stored download record and the installed version code, where
     * -1 means not installed. With no record or a finished one: the same version gives "启动", an
     * older installed version "更新", and anything else "下载". A downloading record shows the summed
     * per-thread bytes as a percentage: sizes "300,200" of a 1000-byte file give 500*100/1000 =
     * "50.00%". Any other status gives "继续".
     */
    public static String getDownloadStatus(AppEntity appEntity) {
        DownLoadEntity result = DownloadManager.Companion.getEntity(appEntity.getGameId(), appEntity.getVersionName());
        int appVersionCode = PackageUtils.Companion.getAppVersionCode(appEntity.getPackageName());
        if (result == null) {
            if (appVersionCode != -1) { // 安装 存在
                if (appVersionCode == appEntity.getVersionCode()) { //已经是最新版本
                    return "启动";
                } else if (appVersionCode < appEntity.getVersionCode()) {//可升级
                    return "更新";
                }
            }
            return "下载";
        } else {
            if (result.getMStatus() == DownLoadEntity.Companion.getSTATUS_SUCCESS()) {
                if (appVersionCode != -1) { // 安装 存在
                    if (appVersionCode == appEntity.getVersionCode()) { //已经是最新版本
                        return "启动";
                    } else if (appVersionCode < appEntity.getVersionCode()) {//可升级
                        return "更新";
                    }
                }
                return "下载";
            } else if (result.getMStatus() == DownLoadEntity.Companion.getSTATUS_DOWNLOADING()) {
                String text = "下载中";
                Float threadSizeCount = 0F;
                // Without per-thread sizes the plain "下载中" label is kept; blank entries in the
                // comma list are skipped.
                if (!FormatUtils.isEmpty(result.getThreadDownloadSize())) {
                    for (String t : result.getThreadDownloadSize().split(",")) {
                        if (!FormatUtils.isEmpty(t)) {
                            threadSizeCount += Long.parseLong(t);
                        }
                    }
                    Float p = threadSizeCount * 100 / result.getFileSize();
                    DecimalFormat df = new DecimalFormat("0.00");
                    text = df.format(p) + '%';
                }
                return text;
            }
        }
        return "继续";
    }

    /**
     * Compares the current network type with the one from the previous tick to set netState. It is
     * 1 whenever the type is -1, 2 when the type has just become 0, 3 when it has just become 1,
     * and 0 otherwise. Any nonzero state pauses a running download and deletes its record, and
     * state 3 restarts it at once.
     */
    private void refreshDownloadStatus() {
        boolean taskPaused = false;
        int networkType = PackageUtils.Companion.getNetworkType();

        int netState = 0;

        if (networkType == -1) {
            netState = 1;
        }
        if (networkType == 0 && currentNetWork != networkType) {
            netState = 2;
        }
        if (networkType == 1 && currentNetWork != networkType) {
            netState = 3;
        }

        if (downloadButton != null && appEntity != null) {
            String fileLinkTmp = "";
            if (!FormatUtils.isEmpty(appEntity.getFileLink())
                    && !appEntity.getFileLink().toLowerCase().contains("#")
                    && !appEntity.getFileLink().toLowerCase().contains("http")) { //不含 # 与 http 的链接不走下载，直接展示
                fileLinkTmp = appEntity.getFileLink();
            }
            String fileLink = fileLinkTmp;
            // An empty link means the normal download path. A plain link instead shows "下载",
            // replaces the click listener with one that toasts the link, and disables the button.
            if (FormatUtils.isEmpty(fileLink)) {
                DownLoadEntity result = DownloadManager.Companion.getEntity(appEntity.getGameId(), appEntity.getVersionName());
                if (result != null) {
                    final DownLoadEntity result2 = result;
                    if (result.getMStatus() == DownLoadEntity.Companion.getSTATUS_DOWNLOADING()) {
                        // The status change and the cancel run on this thread; only the database
                        // delete runs on the io scheduler.
                        if (netState != 0) {
                            result.setMStatus(DownLoadEntity.Companion.getSTATUS_PAUSE());
                            com.norvinor.btmarket.network.util.DownloadManager.Companion.getInstance().cancelDownload(result.getFileLink());
                            downloadDisposable = Observable.fromCallable(() -> {
                                downloadDao.deleteByGameAndVersion(result2.getGameId(), result2.getVersionName());
                                return null;
                            }).observeOn(Schedulers.io())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(result1 -> {
                                        if (downloadDisposable != null) {
                                            downloadDisposable.dispose();
                                        }
                                    }, throwable -> {
                                    });

                            if (netState == 3) { //wifi 可以直接开始下载
                                result2.setMStatus(DownLoadEntity.Companion.getSTATUS_DOWNLOADING());
                                com.norvinor.btmarket.network.util.DownloadManager.Companion.getInstance().startDownloadWithSdkCheck(mContext, result2);
                            }
                            // This is set even when state 3 restarted the task, but the dialog
                            // below needs state 1 or 2, which rules that case out.
                            taskPaused = true;
                        }
                    }
                    downloadButton.setText(getDownloadStatus(appEntity));
                } else {
                    downloadButton.setText(getDownloadStatus(appEntity));
                }
            } else {
                downloadButton.setText("下载");
                String link = fileLink;
                downloadButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(link);
                    }
                });
                downloadButton.setEnabled(false);
            }

        }
        // Asks whether to keep downloading on mobile data. This happens only when the network left
        // type 1 on this tick, a download was paused, and the reminder preference is on.
        if ((netState == 1 || netState == 2) && currentNetWork == 1 && taskPaused) {
            if (AppPrefs.Companion.getWifiRemind()) {
                UiUtils.createNormalDialog(mContext, "网络提醒", "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)", "继续", new DialogInterface.OnClickListener() {
                    // Reads the record again when the user confirms, so the action uses its state
                    // at that moment.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (downloadButton == null
                                || appEntity == null) {
                            return;
                        }
                        DownLoadEntity result = DownloadManager.Companion.getEntity(appEntity.getGameId(), appEntity.getVersionName());
                        if (result != null) {
                            DownLoadEntity result2 = result;
                            // A raw status of 2 only refreshes the label. Any other status is
                            // reset to downloading and started again; the record delete repeats
                            // the one done when the download was paused.
                            if (result.getMStatus() == 2) {
                                downloadButton.setText(getDownloadStatus(appEntity));
                            } else {
                                result.setMStatus(DownLoadEntity.Companion.getSTATUS_DOWNLOADING());
                                downloadDisposable = Observable.fromCallable(() -> removeDownloadRecord(result2))
                                        .observeOn(Schedulers.io())
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(result1 -> onDeleteComplete(result1), throwable -> onDeleteError(throwable));
                                com.norvinor.btmarket.network.util.DownloadManager.Companion.getInstance().startDownloadWithSdkCheck(mContext, result2);
                                downloadButton.setText(getDownloadStatus(appEntity));
                            }
                        } else {
                            downloadButton.setText(getDownloadStatus(appEntity));
                        }
                    }

                    private Object removeDownloadRecord(DownLoadEntity result) throws Exception {
                        downloadDao.deleteByGameAndVersion(result.getGameId(), result.getVersionName());
                        return null;
                    }

                    private void onDeleteComplete(Object result1) throws Exception {
                        if (downloadDisposable != null) {
                            downloadDisposable.dispose();
                        }
                    }

                    private void onDeleteError(Throwable throwable) throws Exception {
                    }
                }, "取消", null, true, true, null, null, true);
            }
        }

        // Saved last, so the next tick compares against this tick's type.
        currentNetWork = networkType;
    }

    @Override
    public void startVideo() {
        // After the first start, screen mode 2 re-prepares playback directly, without calling the
        // base start. It rebuilds the texture view, takes transient audio focus, keeps the screen
        // on and hands the data source to the shared media manager before entering the preparing
        // state.
        if (currentScreen == 2 && !isFirst) {
            initTextureView();
            addTextureView();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(jzDataSource);
            JZMediaManager.instance().positionInList = positionInList;
            onStatePreparing();
        } else {
            super.startVideo();
        }
        isFirst = false;
    }

    @Override
    public void onAutoCompletion() {
        // Screen mode 2 goes straight to the completed state. In every case the saved progress for
        // the current URL is then cleared.
        if (currentScreen == 2) {
            onStateAutoComplete();
        } else {
            super.onAutoCompletion();
        }
        Jzvd.clearSavedProgress(mContext, jzDataSource.getCurrentUrl().toString());
    }

    /**
     * Called for playback on mobile data. If the user allowed mobile playback, it starts at once
     * and marks the tip as shown. Otherwise it shows the prompt with the cached size, or first
     * requests the video URL and reads content-length. Without that header no prompt is shown, and
     * a failed request shows the prompt without a size.
     */
    @Override
    public void showWifiDialog() {
        if (AppPrefs.Companion.isPlayMobile()) {
            onEvent(103);
            startVideo();
            WIFI_TIP_DIALOG_SHOWED = true;
            return;
        }
        if (size != null) {
            dialog(String.format("您当前正在使用移动网络，继续播放将消耗%s流量", size));
        } else {
            if (isRequesting) {
                return;
            }
            compositeDisposable.add(ApiClientHolder.Companion.getInstance().getService().downloadFile(jzDataSource.getCurrentUrl().toString())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                String length = response.headers().get("content-length");
                                if (!TextUtils.isEmpty(length)) {
                                    size = FormatUtils.formatSize(Long.valueOf(length));
                                    dialog(String.format("您当前正在使用移动网络，继续播放将消耗%s流量", size));
                                }
                            },
                            fail -> {
                                isRequesting = false;
                                dialog("您当前正在使用移动网络，继续播放将消耗流量");
                            },
                            () -> isRequesting = false,
                            subscription -> isRequesting = true));
        }
    }

    @Override
    public void onVideoSizeChanged() {
        super.onVideoSizeChanged();
        // Taller-than-wide video requests orientation 7 and any other video 6; these are Android's
        // sensor-portrait and sensor-landscape values.
        if (JZMediaManager.instance().currentVideoWidth < JZMediaManager.instance().currentVideoHeight) {
            JZUtils.setRequestedOrientation(getContext(), 7);
        } else {
            JZUtils.setRequestedOrientation(getContext(), 6);
        }
    }

    /**
     * Builds the mobile-data prompt and keeps it so it can be dismissed on detach. Confirming
     * sends event 101 and starts playback. The extra button sets the play-on-mobile preference, so
     * later showWifiDialog calls skip the prompt.
     */
    private void dialog(String message) {
        wifiDialog = UiUtils.createNormalDialog(mContext, "温馨提示", message, getResources().getString(R.string.tips_not_wifi_confirm),
                (DialogInterface dialog, int which) -> {
                    onEvent(101);
                    startVideo();
                    WIFI_TIP_DIALOG_SHOWED = true;
                }, getResources().getString(R.string.tips_not_wifi_cancel),
                null, true, true,
                "不再提醒",
                (DialogInterface dialog, int which) -> AppPrefs.Companion.setPlayMobile(true), true);
    }

    /**
     * Dismisses the prompt, drops the background view, and clears the ticker and any size request.
     * clear leaves the composite usable if init adds to it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (wifiDialog != null) {
            wifiDialog.dismiss();
        }
        if (ivBackground != null) {
            ivBackground = null;
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (appDownloadViewModel != null) {
            appDownloadViewModel.stopTimer();
        }
    }
}
