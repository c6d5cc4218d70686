/*
 * A JzvdStd video player that adds a blurred cover background, a mute toggle and an app download
 * button. The button label is refreshed by a one-second poll, which also pauses or restarts a
 * running download when the network type changes. Going fullscreen builds a second instance by
 * reflection and copies the app, context and playback state into it before setUp. The mute flag is
 * shared through MyPlayerManager. Playback on mobile data is gated by a dialog that shows the
 * video's size. The owner must call setContext and setAppEntity: download, dialogs and the
 * background all return early without them.
 */
package com.norvinor.btmarket.widget.player;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JzvdMgr;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.db.AiWuDatabase;
import com.norvinor.btmarket.db.dao.DownloadDao;
import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.entity.DownLoadEntity;
import com.norvinor.btmarket.network.b.ApiClientHolder;
import com.norvinor.btmarket.util.AppPrefs;
import com.norvinor.btmarket.util.DownloadManager;
import com.norvinor.btmarket.util.FormatUtils;
import com.norvinor.btmarket.util.ImageLoader;
import com.norvinor.btmarket.util.PackageUtils;
import com.norvinor.btmarket.util.ToastUtils;
import com.norvinor.btmarket.util.UiUtils;
import com.norvinor.btmarket.util.download.AppDownloadViewModel;
import com.norvinor.btmarket.util.log.CLog;
import com.norvinor.btmarket.widget.BorderTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

/**
 * Overrides JzvdStd's state-driven UI callbacks. Each changeUiTo* override leaves
 * SCREEN_WINDOW_TINY untouched and treats SCREEN_WINDOW_LIST the same as SCREEN_WINDOW_NORMAL.
 */
public class SmallPlayer extends JzvdStd {

    /**
     * Target of the blurred cover. It is nulled in onDetachedFromWindow, which is why the Glide
     * callback checks it before use.
     */
    private ImageView ivBackground;
    /**
     * Mute toggle icon. Its visibility is driven by the seventh argument of
     * setAllControlsVisiblity and by dissmissControlView.
     */
    private ImageView bottomVolume;

    /**
     * Its text is rewritten on every poll tick by refreshDownloadStatus. It is visible only when
     * the screen is fullscreen.
     */
    private BorderTextView downloadButton;
    private TextView tvTitle;

    /**
     * Set only through setContext and cleared on detach. While it is null, download, both dialogs
     * and the background load do nothing.
     */
    private Context mContext;

    /**
     * Last dialog built by dialog(), kept so that detaching can dismiss it.
     */
    private AlertDialog wifiDialog;

    /**
     * Holds the one-second poll and the size request. On detach it is cleared rather than
     * disposed, so it still accepts later add calls.
     */
    private CompositeDisposable disposable;

    /**
     * Supplies the cover, file link, ids and version that drive the background and the download
     * label. startWindowFullscreen copies it into the fullscreen instance.
     */
    private AppEntity appEntity;

    /**
     * True from the subscription of the size request until it completes or fails. While true,
     * showWifiDialog returns without starting another request.
     */
    private boolean isRequesting = false;

    /**
     * startWindowFullscreen looks up exactly this constructor by reflection. Removing it or
     * changing its parameters makes fullscreen fail inside that method's catch block. Unlike the
     * XML constructor, it does not set the 16:9 ratio.
     */
    public SmallPlayer(Context context) {
        super(context);
    }

    public SmallPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gives the base class a 16:9 aspect (width 16, height 9) for views inflated from XML.
        heightRatio = 9;
        widthRatio = 16;
    }

    /**
     * The layout must provide the downloadBtn, ivBackground, bottom_volume and title ids that init
     * looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_custom_player;
    }

    /**
     * Formatted content length from the first size response that carried one. Once it is non-null,
     * later prompts reuse it without a request.
     */
    private String size;

    /**
     * Built lazily on the first download click from the appEntity present at that time, then
     * reused for every later click.
     */
    private AppDownloadViewModel normalDownloadUtil = null;
    /**
     * Network type seen on the previous poll tick. refreshDownloadStatus compares it with the
     * current type to detect a change.
     */
    private int currentNetWork = PackageUtils.Companion.getNetworkType();
    /**
     * Used to persist a changed download status off the main thread.
     */
    private DownloadDao downloadDao = AiWuDatabase.Companion.getInstance().downloadDao();
    /**
     * Handle of the most recent status write. Its success callback disposes whatever handle this
     * field holds at that moment.
     */
    private Disposable downloadDisposable = null;

    @Override
    public void init(Context context) {
        // super.init runs first so the base views exist before this class looks up and wires its
        // own ids.
        super.init(context);
        downloadButton = findViewById(R.id.downloadBtn);
        downloadButton.setOnClickListener(this);

        ivBackground = findViewById(R.id.ivBackground);

        bottomVolume = findViewById(R.id.bottom_volume);
        bottomVolume.setOnClickListener(this);

        tvTitle = findViewById(R.id.title);

        // Created only when absent, so a repeated init adds to the same container.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        // Ticks every second on an io thread and delivers on the main thread, because
        // refreshDownloadStatus touches views. An error ends the polling silently. The
        // subscription lives until onDetachedFromWindow clears the container.
        disposable.add(Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) aLong -> {
                    refreshDownloadStatus();
                }, (Consumer<Throwable>) throwable -> {

                }));
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        // The base setUp runs first so that currentScreen already holds the new screen mode when
        // the visibility below is chosen.
        super.setUp(jzDataSource, screen);
        // The title and download button are only usable fullscreen. In other modes they stay
        // INVISIBLE, which keeps their layout space.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            tvTitle.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);

        }
        // The background is loaded only when a context, a non-empty cover and the image view are
        // all present. startWindowFullscreen sets the app and context on the new instance before
        // calling setUp so that this branch can run there.
        if (mContext != null) {
            if (appEntity != null && !TextUtils.isEmpty(appEntity.getCover())
                    && ivBackground != null) {
                // Shows bg_ad while loading, then the cover blurred with radius 25 and sampling 8.
                // The load failure and clear callbacks leave the current image as it is.
                Glide.with(mContext)
                        .load(ImageLoader.buildGlideUrl(appEntity.getCover()))
                        .apply(new RequestOptions().placeholder(R.drawable.bg_ad)
                                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 8)))
                        .into(new CustomViewTarget<ImageView, Drawable>(ivBackground) {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {

                            }

                            @Override
                            protected void onResourceCleared(Drawable drawable) {

                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // The field may have been nulled by a detach between the request
                                // and its result.
                                if (ivBackground != null) {
                                    ivBackground.setImageDrawable(resource);
                                }
                            }
                        });
            }
        }
    }

    /**
     * For the background this must come before setUp. The download label picks up the new app on
     * the next poll tick.
     */
    public void setAppEntity(AppEntity appEntity) {
        this.appEntity = appEntity;
    }

    @Override
    public void onClick(View v) {
        // The base handles its own controls first. The ids below are only extra controls of this
        // layout.
        super.onClick(v);

        int i = v.getId();
        if (i == R.id.bottom_volume) {
            // Flips the shared mute flag. isManual is true, so the new flag is also stored in
            // MyPlayerManager.
            setNoVolume(!MyPlayerManager.instance().isNoVolume(), true);
        } else if (i == R.id.downloadBtn) {
            download();
        }
    }

    /**
     * Silently does nothing without an app or a context. Otherwise it runs the view model's click
     * command.
     */
    private void download() {
        if (appEntity == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (normalDownloadUtil == null) {
            normalDownloadUtil = new AppDownloadViewModel(appEntity);
        }
        normalDownloadUtil.buildClickCommand(mContext).execute();
    }

    /**
     * Picks a label from the stored download record and the installed version code. For example:
     * with no record, installed version 5 and app version 6, the result is "更新". With equal
     * versions it is "启动". A higher installed version or a code of -1 gives "下载". Any record
     * status other than success or downloading gives "继续".
     */
    public static String getDownloadStatus(AppEntity gameEntity) {
        DownLoadEntity downLoadEntity = DownloadManager.Companion.getEntity(gameEntity.getGameId(), gameEntity.getVersionName());
        int versionCode = PackageUtils.Companion.getAppVersionCode(gameEntity.getPackageName());
        if (downLoadEntity == null) {
            if (versionCode != -1) {
                if (versionCode == gameEntity.getVersionCode()) {
                    return "启动";
                } else if (versionCode < gameEntity.getVersionCode()) {
                    return "更新";
                } else {
                    return "下载";
                }
            } else {
                return "下载";
            }
        } else {
            // A finished download is judged by the installed version, exactly as when no record
            // exists.
            if (downLoadEntity.getMStatus() == DownLoadEntity.Companion.getSTATUS_SUCCESS()) {
                if (versionCode != -1) {
                    if (versionCode == gameEntity.getVersionCode()) {
                        return "启动";
                    } else if (versionCode < gameEntity.getVersionCode()) {
                        return "更新";
                    } else {
                        return "下载";
                    }
                } else {
                    return "下载";
                }
            } else if (downLoadEntity.getMStatus() == DownLoadEntity.Companion.getSTATUS_DOWNLOADING()) {
                // While downloading, the label defaults to "下载中" when no per-thread sizes are
                // stored.
                String status = "下载中";
                Float progress = 0f;
                if (!FormatUtils.isEmpty(downLoadEntity.getThreadDownloadSize())) {
                    // Sums the comma-separated per-thread byte counts and skips empty parts.
                    // Example: "1000,2000" with a file size of 12000 gives 3000 * 100 / 12000 =
                    // 25, formatted as "25.00%".
                    for (String s : (downLoadEntity.getThreadDownloadSize().split(","))) {
                        if (!FormatUtils.isEmpty(s)) {
                            progress = progress + Long.parseLong(s);
                        }
                    }
                    Float progress2 = progress * 100 / downLoadEntity.getFileSize();
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    status = decimalFormat.format(progress2) + "%";
                }
                return status;
            } else {
                return "继续";
            }
        }
    }

    /**
     * 刷新下载按键状态
     */
    private void refreshDownloadStatus() {
        // Set only when this tick paused a running download. It gates the mobile-data dialog
        // below.
        boolean canStop = false;

        int network = PackageUtils.Companion.getNetworkType();
        // netTips is 0 when nothing applies. It is 1 whenever the type is -1, 2 when the type has
        // just changed to 0, and 3 when it has just changed to 1. For example, a previous type of
        // 1 and a current type of 0 give 2.
        int netTips = 0;
        if (network == -1) {
            netTips = 1;
        }
        if (network == 0 && currentNetWork != network) {
            netTips = 2;
        }
        if (network == 1 && currentNetWork != network) {
            netTips = 3;
        }
        if (downloadButton != null && appEntity != null) {
            String fileLink = "";
            // A local file link is used only when it is non-empty and contains neither "#" nor
            // "http" in any letter case.
            if (!FormatUtils.isEmpty(appEntity.getFileLink()) && !appEntity.getFileLink().toLowerCase().contains("#")
                    && !appEntity.getFileLink().toLowerCase().contains("http")) {
                fileLink = appEntity.getFileLink();
            }
            if (!FormatUtils.isEmpty(fileLink)) {
                // For such a link the button reads "下载" and is disabled. Its click listener is
                // replaced by one that toasts the link, so the listener set in init no longer
                // applies.
                downloadButton.setText("下载");
                String link = fileLink;
                downloadButton.setOnClickListener(v -> ToastUtils.show(link));
                downloadButton.setEnabled(false);
            } else {
                // Any other link is looked up by game id and version name in the download records.
                DownLoadEntity downLoadEntity = DownloadManager.Companion.getEntity(appEntity.getGameId(), appEntity.getVersionName());
                if (downLoadEntity != null) {
                    if (downLoadEntity.getMStatus() == DownLoadEntity.Companion.getSTATUS_DOWNLOADING()) {
                        // When the network changed while downloading, the download is marked
                        // paused, cancelled by its file link, and the paused status is written to
                        // the database on an io thread.
                        if (netTips != 0) {
                            canStop = true;
                            downLoadEntity.setMStatus(DownLoadEntity.Companion.getSTATUS_PAUSE());
                            com.norvinor.btmarket.network.util.DownloadManager.Companion.getInstance()
                                    .cancelDownload(downLoadEntity.getFileLink());
                            downloadDisposable = Observable.fromCallable(() -> {
                                downloadDao.updateDownloadStatus(downLoadEntity.getGameId(), downLoadEntity.getMStatus(), downLoadEntity.getThreadDownloadSize(), downLoadEntity.getVersionName());
                                return null;
                            }).observeOn(Schedulers.io())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(o -> {
                                        if (downloadDisposable != null) {
                                            downloadDisposable.dispose();
                                        }
                                    }, e -> {

                                    });
                            // When the network has just switched to type 1, the download is
                            // restarted right after the pause. The status is set back to
                            // downloading before the restart.
                            if (netTips == 3) {
                                downLoadEntity.setMStatus(DownLoadEntity.Companion.getSTATUS_DOWNLOADING());
                                com.norvinor.btmarket.network.util.DownloadManager.Companion.getInstance().startDownloadWithSdkCheck(mContext, downLoadEntity);
                            }
                        }
                    }
                    // The label is recomputed after any status change, so the text reflects a
                    // pause made on this tick.
                    String status = getDownloadStatus(appEntity);
                    downloadButton.setText(status);
                } else {
                    downloadButton.setText(getDownloadStatus(appEntity));
                }
            }
        }
        // Applies only when the previous type was 1 and the network is now -1 or has just changed
        // to 0. The dialog appears only if this tick paused a download and the wifi-remind
        // preference is on.
        if ((netTips == 1 || netTips == 2) && currentNetWork == 1) {
            if (canStop == true && AppPrefs.Companion.getWifiRemind()) {
                // On confirm, the record is re-read. A record with status 2 only refreshes the
                // label. Any other status is set to downloading, restarted, persisted and
                // relabelled. Cancel leaves the download paused.
                UiUtils.createNormalDialog(mContext, "网络提醒", "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)", "继续",
                        (dialogInterface, i) -> {
                            if (downloadButton != null && appEntity != null) {
                                DownLoadEntity downLoadEntity = DownloadManager.Companion.getEntity(appEntity.getGameId(), appEntity.getVersionName());
                                if (downLoadEntity != null) {
                                    if (downLoadEntity.getMStatus() == 2) {
                                        downloadButton.setText(getDownloadStatus(appEntity));
                                    } else {
                                        downLoadEntity.setMStatus(DownLoadEntity.Companion.getSTATUS_DOWNLOADING());
                                        com.norvinor.btmarket.network.util.DownloadManager.Companion.getInstance()
                                                .startDownloadWithSdkCheck(mContext, downLoadEntity);
                                        downloadDisposable = Observable.fromCallable(() -> {
                                            downloadDao.updateDownloadStatus(downLoadEntity.getGameId(), downLoadEntity.getMStatus(), downLoadEntity.getThreadDownloadSize(), downLoadEntity.getVersionName());
                                            return null;
                                        }).observeOn(Schedulers.io())
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(o -> {
                                                    if (downloadDisposable != null) {
                                                        downloadDisposable.dispose();
                                                    }
                                                }, e -> {
                                                });
                                        downloadButton.setText(getDownloadStatus(appEntity));
                                    }
                                } else {
                                    downloadButton.setText(getDownloadStatus(appEntity));
                                }
                            }
                        }, "取消", null, true, true,
                        null, null, true);
            }
        }
        // This must stay last, because every comparison above needs the previous tick's network
        // type.
        currentNetWork = network;
    }

    /**
     * @see JzvdStd#startVideo()
     */
    @Override
    public void startVideo() {
        // In fullscreen the start steps are run here instead of by the base. A texture view is
        // created and attached, transient audio focus is requested, and the screen is kept on. The
        // shared media manager gets the data source and list position, and then the player enters
        // the preparing state. Other screens defer to the base.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            CLog.debug("startVideo [" + this.hashCode() + "] ");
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
    }

    @Override
    public void onAutoCompletion() {
        // In fullscreen, completion sets the complete state and clears the saved progress for the
        // current URL when a context is present. Other screens use the base behaviour.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            onStateAutoComplete();
            if (mContext != null) {
                clearSavedProgress(mContext, jzDataSource.getCurrentUrl().toString());
            }
        } else {
            super.onAutoCompletion();
        }
    }

    @Override
    public void onPrepared() {
        // Volume is set after the base's prepare handling. Fullscreen always starts unmuted, and
        // other screens follow the shared flag. isManual is false, so the stored flag is not
        // changed here.
        super.onPrepared();
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            //入口为全屏时默认打开声音
            setNoVolume(false, false);
        } else {
            setNoVolume(MyPlayerManager.instance().isNoVolume(), false);
        }

    }

    @Override
    public void startWindowFullscreen() {
        // Builds a fullscreen copy of this player inside the activity's content view. Only the
        // texture view and the playback state move across. Any exception is printed and the copy
        // may be left half set up.
        CLog.debug("startWindowFullscreen  [" + this.hashCode() + "] ");
        hideSupportActionBar(getContext());
        ViewGroup vp = (ViewGroup) JZUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        // Removes any earlier fullscreen copy, so only one view with jz_fullscreen_id exists at a
        // time.
        final View old = vp.findViewById(R.id.jz_fullscreen_id);
        if (old != null) {
            vp.removeView(old);
        }
        // The shared texture view must leave this container before the copy adds it, because an
        // Android view can have only one parent.
        textureViewContainer.removeView(JZMediaManager.textureView);
        try {
            Constructor<SmallPlayer> constructor = (Constructor<SmallPlayer>) SmallPlayer.this.getClass().getConstructor(Context.class);
            SmallPlayer jzSmallVideo = constructor.newInstance(getContext());
            // The app and context are copied before setUp so that the fullscreen setUp can load
            // the background and the download button has an app to work with.
            jzSmallVideo.setAppEntity(appEntity);
            jzSmallVideo.setContext(mContext);
            jzSmallVideo.setId(R.id.jz_fullscreen_id);
            vp.addView(jzSmallVideo, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            jzSmallVideo.setSystemUiVisibility(SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_FULLSCREEN
                    | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // These calls run in this order: setUp fullscreen, then copy the current state, then
            // attach the texture view, then register the copy as the second floor, then switch
            // orientation.
            jzSmallVideo.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_FULLSCREEN);
            jzSmallVideo.setState(currentState);
            jzSmallVideo.addTextureView();
            JzvdMgr.setSecondFloor(jzSmallVideo);
            JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);

            // This inline view drops to the normal state while the copy takes over playback.
            onStateNormal();

            // Carries the buffered progress over and starts the copy's progress timer.
            jzSmallVideo.progressBar.setSecondaryProgress(progressBar.getSecondaryProgress());
            jzSmallVideo.startProgressTimer();
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failure. It unmutes the shared player and shows the unmuted icon on
        // this view, without touching the stored flag.
        setNoVolume(false, false);
    }

    @Override
    public void playOnThisJzvd() {
        // When playback returns to this view, the shared mute flag is reapplied to the player and
        // the icon.
        super.playOnThisJzvd();
        setNoVolume(MyPlayerManager.instance().isNoVolume(), false);
    }

    /**
     * Sets the shared media interface volume to 0 or 1 and swaps the icon. Only manual calls store
     * the flag. If setVolume throws IllegalStateException, the icon and the flag stay unchanged
     * because that call comes first.
     */
    private void setNoVolume(boolean isNoVolume, boolean isManual) {
        if (isNoVolume) {
            try {
                JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
                bottomVolume.setImageResource(R.drawable.jz_close_volume);
                if (isManual)
                    MyPlayerManager.instance().setNoVolume(true);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                bottomVolume.setImageResource(R.drawable.jz_add_volume);
                if (isManual)
                    MyPlayerManager.instance().setNoVolume(false);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dissmissControlView() {
        // Hides controls only in active states. In normal, complete and error states the controls
        // stay as the changeUiTo* methods left them.
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_AUTO_COMPLETE
                && currentState != CURRENT_STATE_ERROR) {
            // Posted so the visibility changes run on the view's UI thread.
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                // The thin bottom progress bar appears except in tiny mode. The volume icon
                // appears only outside fullscreen.
                if (currentScreen != SCREEN_WINDOW_TINY) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                    if (currentScreen != SCREEN_WINDOW_FULLSCREEN)
                        bottomVolume.setVisibility(View.VISIBLE);

                }
            });
        }
    }

    /**
     * 常规模式下的动画
     */
    @Override
    public void changeUiToNormal() {
        // Top bar, start button and poster are shown, the same in fullscreen as in normal and list
        // mode.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_TINY:
                break;
        }
    }

    /**
     * 预备状态下的动画
     */
    @Override
    public void changeUiToPreparing() {
        // Only the loading spinner and the poster are shown while preparing.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE,
                        VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_TINY:
                break;
        }
    }

    /**
     * 播放中状态下的动画
     */
    @Override
    public void changeUiToPlayingShow() {
        // Top bar, bottom bar and start button are shown during playback.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_TINY:
                break;
        }
    }

    /**
     * 播放中状态下点击让所有View隐藏
     */
    @Override
    public void changeUiToPlayingClear() {
        // Only the thin progress bar stays visible, plus the volume icon outside fullscreen. The
        // start image is not refreshed because the start button is hidden.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_TINY:
                break;
        }
    }

    /**
     * 暂停状态下的动画
     */
    @Override
    public void changeUiToPauseShow() {
        // Paused controls use the same visibility as playing controls.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_TINY:
                break;
        }

    }

    /**
     * 暂停状态下点击让所有View隐藏
     */
    @Override
    public void changeUiToPauseClear() {
        // Same visibility as changeUiToPlayingClear: fullscreen hides the volume icon.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_WINDOW_TINY:
                break;
        }
    }

    /**
     * 播放完成状态下的动画
     */
    @Override
    public void changeUiToComplete() {
        // Completion uses the same visibility as the normal state.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_TINY:
                break;
        }
    }

    /**
     * 播放出错状态下的动画
     */
    @Override
    public void changeUiToError() {
        // The start button and retry layout are shown. Fullscreen also keeps the top bar, while
        // normal and list mode hide it.
        switch (currentScreen) {
            case SCREEN_WINDOW_NORMAL:
            case SCREEN_WINDOW_LIST:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
            case SCREEN_WINDOW_TINY:
                break;
        }
    }

    /**
     * Arguments follow the order of the parameters: top bar, bottom bar, start button, loading
     * spinner, poster, thin progress bar, volume icon, retry layout. The volume icon is assigned
     * last even though it is the seventh argument.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int bottomVo, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(bottomPro);
        mRetryLayout.setVisibility(retryLayout);
        bottomVolume.setVisibility(bottomVo);
    }

    /**
     * 使用移动网络时弹出流量提醒对话框，已设置不再提醒时直接播放。
     */
    @Override
    public void showWifiDialog() {
        // Without a context neither playback nor the dialog can start, so the method simply
        // returns.
        if (mContext == null) {
            return;
        }

        // The stored preference to allow mobile playback skips the dialog. The code fires event
        // 103, starts the video and marks the tip as shown.
        if (AppPrefs.Companion.isPlayMobile()) {
            onEvent(103);
            startVideo();
            WIFI_TIP_DIALOG_SHOWED = true;
            return;
        }

        // The size is cached after the first successful HEAD-style request. isRequesting is set on
        // subscribe and cleared when the request ends, which blocks duplicate requests.
        if (size != null) {
            dialog(String.format("您当前正在使用移动网络，继续播放将消耗%s流量", size));
        } else {
            if (isRequesting) {
                return;
            }

            // Requests the current URL and reads only the content-length header. The raw byte
            // count is passed to FormatUtils.formatSize. If the header is missing or empty, no
            // dialog appears and size stays null, so a later call requests again. A failure shows
            // the message without a size.
            disposable.add(ApiClientHolder.Companion.getInstance().getService().downloadFile(jzDataSource.getCurrentUrl().toString())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        String s = response.headers().get("content-length");
                        if (!TextUtils.isEmpty(s)) {
                            size = FormatUtils.formatSize(Long.valueOf(s));
                            dialog(String.format("您当前正在使用移动网络，继续播放将消耗%s流量", size));
                        }
                    }, throwable -> {
                        isRequesting = false;
                        dialog("您当前正在使用移动网络，继续播放将消耗流量");
                    }, () -> {
                        isRequesting = false;
                    }, s -> {
                        // This onSubscribe callback sets the flag before any response can arrive.
                        isRequesting = true;
                    }));

        }
    }

    private void dialog(String message) {
        if (mContext == null) {
            return;
        }

        // The confirm button fires event 101, starts the video and marks the tip as shown. Cancel
        // does nothing. "不再提醒" only stores the preference, so that the next showWifiDialog starts
        // directly; it does not start playback itself.
        wifiDialog = UiUtils.createNormalDialog(mContext, "温馨提示", message,
                getResources().getString(R.string.tips_not_wifi_confirm),
                (dialog, which) -> {
                    onEvent(101);
                    startVideo();
                    WIFI_TIP_DIALOG_SHOWED = true;
                }, getResources().getString(R.string.tips_not_wifi_cancel), null, true, true,
                "不再提醒",
                (dialog, which) -> {
                    AppPrefs.Companion.setPlayMobile(true);
                },
                true);
    }

    /**
     * Must be called by the owner. startWindowFullscreen passes the same context on to the
     * fullscreen copy.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching dismisses the dialog, drops the background view, clears the subscriptions and
        // drops the context. Clearing stops the one-second poll and any pending size request.
        // Until setContext is called again, the context-dependent methods return early.
        if (wifiDialog != null) {
            wifiDialog.dismiss();
        }
        if (ivBackground != null) {
            ivBackground = null;
        }
        if (disposable != null) {
            disposable.clear();
        }
        if (mContext != null) {
            mContext = null;
        }
    }

    /**
     * 暂停当前正在播放的视频并记下播放状态
     */
    public static void goOnPlayOnPause() {
        // Acts on whichever player JzvdMgr holds as current. Idle, complete, error and preparing
        // states are left alone.
        if (JzvdMgr.getCurrentJzvd() != null) {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd.currentState == CURRENT_STATE_AUTO_COMPLETE ||
                    jzvd.currentState == CURRENT_STATE_NORMAL
                    || jzvd.currentState == CURRENT_STATE_ERROR
                    || jzvd.currentState == CURRENT_STATE_PREPARING) {
            } else {
                // Records the playing or paused state in the base class's static field before
                // pausing both the view and the shared media player.
                ON_PLAY_PAUSE_TMP_STATE = jzvd.currentState;
                jzvd.onStatePause();
                JZMediaManager.pause();
            }
        }
    }
}
