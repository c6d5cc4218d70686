/*
 * Rounds the corners of an image loaded through Glide, optionally center-cropping it to the
 * requested size first and stroking a border around the rounded shape. Both constructors convert
 * dp values to pixels with the system display density. Only the four-argument constructor creates
 * the stroke paint, and whether that paint exists decides which branch roundCrop draws. transform
 * crops if asked and then hands the bitmap to roundCrop, which paints it through a BitmapShader
 * onto a pooled bitmap. equals, hashCode and updateDiskCacheKey let Glide tell differently
 * configured transforms apart in its caches.
 */
package com.norvinor.btmarket.widget.transform

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.security.MessageDigest

class BorderTransform : BitmapTransformation {
  companion object {
    private var transformId = "GlideRoundTransform"
  }
  private var centerCrop = false
  private var radius = 0f
  private var borderWidth = 0f
  private var borderColor = 0
  private var borderPaint: Paint? = null

  constructor(radiusDp: Int = 4, centerCrop: Boolean = false) {
    // Density comes from Resources.getSystem(); for example, 4 dp at density 2.0 gives an 8 px
    // radius.
    val px = radiusDp * Resources.getSystem().displayMetrics.density
    radius = px
    this.centerCrop = centerCrop
  }

  /**
   * Delegates first, so radius and centerCrop are set before the border fields and paint.
   */
  constructor(radiusDp: Int, borderWidthDp: Int, color: Int, centerCrop: Boolean = false) : this(radiusDp, centerCrop) {
    val px = borderWidthDp * Resources.getSystem().displayMetrics.density
    borderWidth = px
    borderColor = color
    borderPaint = Paint()
    borderPaint!!.isAntiAlias = true
    borderPaint!!.isFilterBitmap = true
    borderPaint!!.color = color
    borderPaint!!.style = Paint.Style.STROKE
    borderPaint!!.strokeWidth = borderWidth
  }

  override fun transform(
    pool: BitmapPool,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap? {
    // Without centerCrop, outWidth and outHeight are ignored and the output keeps the source size.
    val temp = if (centerCrop) TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight) else toTransform
    return roundCrop(pool, temp)
  }

  private fun roundCrop(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
    if (bitmap == null) return null
    val width = bitmap.width
    val height = bitmap.height

    // Reuses a pooled bitmap of the same size when one exists; ARGB_4444 has an alpha channel, so
    // the corners outside the rounded shape stay transparent.
    val output: Bitmap?
    output = pool.get(width, height, Bitmap.Config.ARGB_4444) ?: Bitmap.createBitmap(
        width, height, Bitmap.Config.ARGB_4444
    )

    val canvas = Canvas(output)
    val paint = Paint()
    // The shader maps source pixels one-to-one onto the canvas, so the rounded rectangle only
    // masks the image and does not scale it.
    val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    paint.shader = shader
    paint.isAntiAlias = true
    if (borderPaint != null) {
      paint.isFilterBitmap = true
      // Inset by half the stroke so the border stays inside the bitmap
      val rect = RectF(
          borderWidth / 2, borderWidth / 2, width.toFloat() - borderWidth / 2, height.toFloat() - borderWidth / 2
      )
      // The corner radius shrinks by the border width; for example, an 8 px radius with a 2 px
      // border gives 6 px corners on a rect inset 1 px.
      canvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, paint)
      rect.set(
          borderWidth / 2, borderWidth / 2, width - borderWidth / 2, height - borderWidth / 2
      )
      // The stroke is centred on the rect edge, so a 2 px stroke on a 1 px inset covers the outer
      // 0 to 2 px of the bitmap.
      canvas.drawRoundRect(rect, radius - borderWidth, radius - borderWidth, borderPaint!!)
    } else {
      val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
      canvas.drawRoundRect(rect, radius, radius, paint)
    }
    return output
  }

  override fun equals(o: Any?): Boolean {
    if (o is BorderTransform) {
      return radius == o.radius && borderWidth == o.borderWidth && borderColor == o.borderColor &&
          centerCrop == o.centerCrop
    }
    return false
  }

  override fun hashCode(): Int {
    // Only the radius feeds the hash, so transforms that are equal by equals always share a hash
    // code.
    return Util.hashCode(transformId.hashCode(), Util.hashCode(radius))
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    // Radius, border width, colour and the crop mode go into the disk cache key, so each combination
    // is cached on its own.
    val data = transformId + radius + borderWidth + borderColor + (if (centerCrop) "centerCrop" else "")
    messageDigest.update(data.toByteArray(Key.CHARSET))
  }
}
