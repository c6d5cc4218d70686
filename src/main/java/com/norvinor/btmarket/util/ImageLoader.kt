/*
 * Wraps Glide to load images into ImageViews. Each overload checks for a null context and then
 * builds RequestOptions with a placeholder and, in most cases, a RoundedTransform or
 * BorderTransform. A boolean flag, named rounded or local, decides whether the url string goes to
 * Glide unchanged or through buildGlideUrl. buildGlideUrl prefixes relative paths with the
 * configured image host and adds a Referer header. Loads that take a callback go through
 * createTarget, so the Refreshable is notified each time a drawable is ready.
 */
package com.norvinor.btmarket.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.norvinor.btmarket.interfaces.Refreshable
import com.norvinor.btmarket.widget.transform.BorderTransform
import com.norvinor.btmarket.widget.transform.RoundedTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoader {
    companion object {

        @JvmStatic
        fun buildGlideUrl(url: String): GlideUrl {
            // GlideUrl does not accept an empty string, so a single space is passed instead.
            if (FormatUtils.isEmpty(url)) {
                return GlideUrl(" ")
            }

            var newUrl = ""
            // The protocol is searched for anywhere in the string. "img/a.png" becomes the image
            // host plus "img/a.png", while an absolute http or https link is kept as it is.
            if (url.contains("http:") || url.contains("https:")){
                newUrl = url
            }else{
                newUrl = AppPrefs.iamgeHost + url
            }

            val glideUrl = GlideUrl(newUrl,
                    LazyHeaders.Builder().addHeader("Referer", "http://www.store.example/").build())

            return glideUrl
        }

        /**
         * Percent-encodes only the path and leaves the scheme and host intact. A relative path
         * first gets the image host prepended.
         */
        fun encodeUrl(url: String): String {
            if (FormatUtils.isEmpty(url)) {
                return ""
            }
            var targetUrl = url
            if (!targetUrl.contains("http")) {
                targetUrl = AppPrefs.iamgeHost + targetUrl
            }
            val hostStart = targetUrl.indexOf("://").let { if (it >= 0) it + 3 else 0 }
            val slash = targetUrl.indexOf("/", hostStart)
            val endP = if (slash >= 0) slash + 1 else targetUrl.length
            val domain = targetUrl.substring(0, endP)
            val str = targetUrl.substring(endP)
            val path = Uri.encode(str, "/")
            return domain + path
        }

        /**
         * Uses no placeholder; rounded defaults to false, which sends the url through
         * buildGlideUrl.
         */
        fun load(context: Context?, url: String, view: ImageView, rounded: Boolean = false) {
            if (context == null) {
                return
            }
            loadWithPlaceholder(context, url, view, null, rounded)
        }

        fun loadWithPlaceholder(context: Context?, url: String, view: ImageView, placeholder: Int?, rounded: Boolean = false) {
            if (context == null) {
                return
            }
            loadWithPlaceholderAndCallback(context, url, view, placeholder, null, rounded)
        }

        fun loadWithPlaceholderAndCallback(context: Context?, url: String, view: ImageView, placeholder: Int?, callback: Refreshable?, rounded: Boolean) {
            if (context == null) {
                return
            }
            // A placeholder is added only when one is given; no transformation is applied in this
            // method.
            var requestOptions = RequestOptions()
            if (placeholder != null) {
                requestOptions = requestOptions.placeholder(placeholder)
            }

            // When rounded is true, the raw string goes straight to Glide, with no host prefix and
            // no Referer header.
            if (rounded) {
                Glide.with(context).load(url)
                        .apply(requestOptions)
                        .into(createTarget(callback, view))
            } else {
                Glide.with(context).load(buildGlideUrl(url))
                        .apply(requestOptions)
                        .into(createTarget(callback, view))
            }
        }

        fun loadWithResPlaceholder(context: Context?, url: String, view: ImageView, placeholder: Int, callback: Refreshable?, rounded: Boolean) {
            if (context == null) {
                return
            }
            val options = RequestOptions().placeholder(placeholder)
            // Both branches apply the default RoundedTransform. The flag only chooses between the
            // raw string and buildGlideUrl.
            if (rounded) {
                Glide.with(context).load(url)
                        .apply(options.transform(RoundedTransform()))
                        .into(createTarget(callback, view))
            } else {
                Glide.with(context).load(buildGlideUrl(url))
                        .apply(options.transform(RoundedTransform()))
                        .into(createTarget(callback, view))
            }
        }

        /**
         * Loads a drawable resource id rather than a URL, and puts it straight into the view
         * without a callback target.
         */
        fun loadResource(context: Context?, url: Int, view: ImageView, placeholder: Int, radius: Int, margin: Int) {
            if (context == null) {
                return
            }
            val options = RequestOptions().placeholder(placeholder)
            Glide.with(context).load(url)
                    .apply(options.transform(RoundedTransform(radius, margin)))
                    .into(view)
        }

        fun loadWithSizeAndCallback(context: Context?, url: String, view: ImageView, placeholder: Int, width: Int, height: Int, callback: Refreshable?, rounded: Boolean) {
            if (context == null) {
                return
            }
            val options = RequestOptions().placeholder(placeholder)
            if (rounded) {
                // width and height go to RoundedTransform's two-argument constructor, which
                // loadResource also uses for radius and margin.
                Glide.with(context).load(url)
                        .apply(options.transform(RoundedTransform(width, height)))
                        .into(createTarget(callback, view))
            } else {
                Glide.with(context).load(buildGlideUrl(url))
                        .apply(options.transform(RoundedTransform(width, height)))
                        .into(createTarget(callback, view))
            }
        }

        fun loadWithOptions(context: Context?, url: String, view: ImageView, placeholder: Int?, radius: Int, isCircle: Boolean, rounded: Boolean = false, isCenterCrop: Boolean = false) {
            if (context == null) {
                return
            }
            loadWithOptionsAndCallback(context, url, view, placeholder, radius, isCircle, null, rounded, isCenterCrop)
        }

        /**
         * local has the same role as rounded elsewhere: when true, the raw string is loaded.
         */
        fun loadWithOptionsAndCallback(context: Context?, url: String, view: ImageView, placeholder: Int?, radius: Int, isCircle: Boolean, callback: Refreshable?, local: Boolean, isCenterCrop: Boolean) {
            if (context == null) {
                return
            }
            var requestOptions = RequestOptions()
            if (placeholder != null) {
                requestOptions = requestOptions.placeholder(placeholder)
            }
            val viewTarget = createTarget(callback, view)
            val builder = if (local) {
                Glide.with(context).load(url)
                        .apply(requestOptions.transform(BorderTransform(radius, isCircle)))
                        .into(viewTarget)
            } else {
                Glide.with(context).load(buildGlideUrl(url))
                        .apply(requestOptions.transform(BorderTransform(radius, isCircle)))
                        .into(viewTarget)
            }
            // isCenterCrop only calls waitForLayout on the target that into returned; no
            // center-crop option is added to the request.
            if (isCenterCrop) builder.waitForLayout()
        }

        fun loadWithTransformAndCallback(context: Context?, url: String, view: ImageView, placeholder: Int, radius: Int, width: Int, height: Int, callback: Refreshable?, rounded: Boolean) {
            if (context == null) {
                return
            }
            val options = RequestOptions().placeholder(placeholder)
            // BorderTransform gets the radius along with width and height; the flag again picks
            // between the raw string and buildGlideUrl.
            if (rounded) {
                Glide.with(context).load(url)
                        .apply(options.transform(BorderTransform(radius, width, height)))
                        .into(createTarget(callback, view))
            } else {
                Glide.with(context).load(buildGlideUrl(url))
                        .apply(options.transform(BorderTransform(radius, width, height)))
                        .into(createTarget(callback, view))
            }
        }

        /**
         * view and imageView are the same object when built by createTarget.
         */
        private class DrawableTarget(view: ImageView, private val callback: Refreshable?, private val imageView: ImageView) : DrawableImageViewTarget(view) {

            /**
             * A null resource is ignored, so the view keeps whatever drawable it already shows,
             * instead of being cleared as the base class would do.
             */
            override fun setResource(resource: Drawable?) {
                resource?.let {
                    imageView.setImageDrawable(it)
                }
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The callback runs before super sets the drawable, so at the moment refresh is
                // called the view may still show the previous image.
                callback?.refresh()
                super.onResourceReady(resource, transition)
            }
        }

        private fun createTarget(callback: Refreshable?, imageView: ImageView): DrawableImageViewTarget {
            return DrawableTarget(imageView, callback, imageView)
        }
    }
}
