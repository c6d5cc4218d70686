/*
 * Opens full-screen video playback for the AppEntity passed in the intent extra "appEntity" as
 * soon as the activity is created, with no layout of its own. The last path segment of the video
 * link is percent-encoded first. The link then goes to the player library, with CustomPlayer as
 * the player class and the entity's title. A missing entity or an empty video link shows a dialog
 * instead, and both of its buttons finish the activity. Pause, resume and destroy are passed on to
 * the player library, so playback follows the activity and its videos are released when it goes
 * away.
 */
package com.norvinor.btmarket.ui.player;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.norvinor.btmarket.entity.AppEntity;
import com.norvinor.btmarket.util.UiUtils;
import com.norvinor.btmarket.widget.player.CustomPlayer;

public class PlayerActivity extends AppCompatActivity {

    /**
     * Filled from the intent in playVideo; it is null when the extra is missing.
     */
    public AppEntity appEntity;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        playVideo();
    }

    private void playVideo() {
        appEntity = (AppEntity) getIntent().getSerializableExtra("appEntity");
        if (appEntity != null && !TextUtils.isEmpty(appEntity.getVideo())) {
            String movieLink = appEntity.getVideo();
            //处理链接，对最后一段路径进行转码
            String prefix = movieLink.substring(0, movieLink.lastIndexOf("/") + 1);
            String suffix = movieLink.substring(movieLink.lastIndexOf("/") + 1);
            suffix = Uri.encode(suffix, "utf-8");
            movieLink = prefix + suffix;
            String title = appEntity.getTitle();

            JzvdStd.startFullscreen(activity, CustomPlayer.class, movieLink, title);
        } else {
            UiUtils.createNormalDialog(activity, "温馨提示", "播放信息出错,请稍后重试", "重试", this::onErrorRetry, "取消", this::onErrorCancel, true, true, "", null, true);
        }
    }

    private void onErrorCancel(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void onErrorRetry(DialogInterface dialogInterface, int i) {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    /**
     * Sets the window's full-screen flag; cancelFullScreen clears the same flag again.
     */
    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void cancelFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
