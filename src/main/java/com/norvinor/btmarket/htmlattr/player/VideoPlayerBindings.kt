/*
 * Sets up a SmallPlayer from an AppEntity's cover image and video URL, hiding the player when
 * either one is missing. Playback starts automatically only on Wi-Fi, and only when the auto-play
 * preference is on.
 */
package com.norvinor.btmarket.htmlattr.player

import android.text.TextUtils
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ImageLoader
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.widget.player.SmallPlayer

object VideoPlayerBindings {

    @JvmStatic
    fun setupVideoPlayer(player: SmallPlayer, appEntity: AppEntity?) {
        // When the entity is null the player is left exactly as it was, including its visibility.
        if (appEntity == null) return

        val image = appEntity.cover
        val uri = appEntity.video
        if (TextUtils.isEmpty(image) || TextUtils.isEmpty(uri)) {
            player.setVisibility(View.GONE)
        } else {
            player.setVisibility(View.VISIBLE)

            ImageLoader.loadWithPlaceholder(player.context, image, player.thumbImageView,
                R.drawable.bg_ad)
            player.setContext(player.context)
            player.setAppEntity(appEntity)
            // The video URL is passed through ImageLoader.encodeUrl before being given to the
            // player, along with the entity's title.
            player.setUp(ImageLoader.encodeUrl(uri), appEntity.title, 0)
            if (PackageUtils.isWifiConnected && AppPrefs.isWifiAutoPlay) {
                player.startVideo()
            }
        }
    }
}
