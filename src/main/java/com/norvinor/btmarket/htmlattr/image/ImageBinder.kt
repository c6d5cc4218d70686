/*
 * Binding helpers for ImageView. The main loader picks one of several ImageLoader or Glide paths
 * from its flags, and smaller helpers set a resource, a Base64 bitmap, a tint or a gender icon. In
 * loadImage the checks run in a fixed order: null url, hide-on-empty, marker, fitCenter, avatar,
 * corner radius, then plain. The first branch that matches returns, so an earlier flag overrides
 * every later one. Width and height are read only on the avatar path and the
 * rounded-with-placeholder path.
 */
package com.norvinor.btmarket.htmlattr.image

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.interfaces.Refreshable
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation

object ImageBinder {
    @JvmStatic
    fun loadImage(
        imageView: ImageView,
        url: String?,
        cornerRadius: Int,
        placeholderRes: Int,
        hideEmpty: Boolean,
        marker: String?,
        isAvatar: Boolean,
        width: Int,
        height: Int,
        useFixedWidth: Boolean,
        fade: Boolean,
        skipMemoryCache: Boolean,
        refreshable: Refreshable?,
        fitCenter: Boolean
    ) {
        // A null url leaves the view's visibility and image untouched.
        if (url == null) {
            return
        }
        // An empty url hides the view only when hideEmpty is set; otherwise the empty string goes
        // on to the loaders.
        if (hideEmpty && url.isEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        // Any non-empty marker hides the image whatever the url is.
        if (!marker.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        // Restores visibility in case an earlier call on this view set it to GONE.
        imageView.visibility = View.VISIBLE
        // Loads a blurred, center-cropped image over a translucent dark placeholder; avatar,
        // corner, size and cache flags are all ignored on this path.
        if (fitCenter) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            Glide.with(imageView.context)
                .load(ImageLoader.buildGlideUrl(url))
                .apply(
                    RequestOptions().placeholder(ColorDrawable(Color.parseColor("#30000000")))
                        .transforms(BlurTransformation(25, 8), CenterCrop())
                )
                .into(imageView)
            return
        }
        //优先加载头像
        if (isAvatar) {
            // Sizing applies only with a positive width and a nonzero height; for example, width
            // 100 with height 0 falls back to the unsized loader.
            if (width > 0 && height != 0) {
                ImageLoader.loadWithSizeAndCallback(
                    imageView.context,
                    url,
                    imageView,
                    R.drawable.ic_avatar_empty,
                    width,
                    height,
                    refreshable,
                    fade
                )
            } else {
                ImageLoader.loadWithResPlaceholder(
                    imageView.context,
                    url,
                    imageView,
                    R.drawable.ic_avatar_empty,
                    refreshable,
                    fade
                )
            }
            return
        }
        // Rounded corners: the sized loader needs a placeholder and both dimensions; otherwise the
        // options loader is used, and it takes useFixedWidth and skipMemoryCache instead.
        if (cornerRadius > 0) {
            if (placeholderRes != 0) {
                if (width > 0 && height != 0) {
                    ImageLoader.loadWithTransformAndCallback(
                        imageView.context,
                        url,
                        imageView,
                        placeholderRes,
                        cornerRadius,
                        width,
                        height,
                        refreshable,
                        fade,
                    )
                } else {
                    ImageLoader.loadWithOptionsAndCallback(
                        imageView.context,
                        url,
                        imageView,
                        placeholderRes,
                        cornerRadius,
                        useFixedWidth,
                        refreshable,
                        fade,
                        skipMemoryCache
                    )
                }
            } else {
                // With a placeholder resource of 0, null is passed in place of a placeholder.
                ImageLoader.loadWithOptionsAndCallback(
                    imageView.context,
                    url,
                    imageView,
                    null,
                    cornerRadius,
                    useFixedWidth,
                    refreshable,
                    fade,
                    skipMemoryCache
                )
            }
            return
        }
        // Without rounding, a placeholder resource of 0 is likewise passed on as null.
        if (placeholderRes != 0) {
            ImageLoader.loadWithPlaceholderAndCallback(imageView.context, url, imageView, placeholderRes, refreshable, fade)
        } else {
            ImageLoader.loadWithPlaceholderAndCallback(imageView.context, url, imageView, null, refreshable, fade)
        }
    }

    @JvmStatic
    fun setImageResourceId(imageView: ImageView, resourceId: Int) {
        imageView.setImageResource(resourceId)
    }

    @JvmStatic
    fun setBase64Image(imageView: ImageView, base64: String?) {
        // Malformed Base64 makes Base64.decode throw; bytes that do not form an image give a null
        // bitmap, which clears the view.
        if (!FormatUtils.isEmpty(base64)) {
            val decode = Base64.decode(base64, Base64.DEFAULT)
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.size))
        }
    }

    @JvmStatic
    fun setTint(imageView: ImageView, tint: Boolean) {
        if (tint) {
            imageView.setColorFilter(imageView.context.resources.getColor(R.color.blue_normal))
        } else {
            imageView.clearColorFilter()
        }
    }

    @JvmStatic
    fun setGenderIcon(imageView: ImageView, gender: String?) {
        // A null or blank gender leaves the current icon; any other value besides 男 shows the
        // woman icon.
        if (gender.isNullOrBlank()) {
            return
        }
        if (gender == "男") {
            imageView.setImageResource(R.drawable.ic_man)
        } else {
            imageView.setImageResource(R.drawable.ic_woman)
        }
    }

}
