/*
 * Crops an image to a centred square and paints it as a circle, optionally drawing a stroked ring
 * around it. The no-argument constructor leaves the border paint null. The two-argument
 * constructor builds that paint, and circleCrop draws the ring only when it exists. The requested
 * output size is ignored; the circle's diameter follows the shorter side of the source. Equality,
 * hashing and the disk cache key all depend on the border width and colour.
 */
package com.norvinor.btmarket.widget.transform

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.security.MessageDigest

class RoundedTransform : BitmapTransformation {
  companion object {
    private var ID = "GlideCircleTransform"
  }
  private var borderWidth = 0f
  private var borderColor = 0
  private var borderPaint: Paint? = null
  constructor()
  constructor(widthDp: Int, color: Int) {
    val px = widthDp * Resources.getSystem().displayMetrics.density
    borderWidth = px
    borderColor = color
    borderPaint = Paint()
    borderPaint!!.isDither = true
    borderPaint!!.isAntiAlias = true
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
    return circleCrop(pool, toTransform)
  }

  private fun circleCrop(pool: BitmapPool, bitmap: Bitmap?): Bitmap? {
    if (bitmap == null) return null
    // With a border, the square is shrunk by half the stroke width
    var rimSize: Int = if (borderPaint == null) Math.min(bitmap.width, bitmap.height) else
      (Math.min(bitmap.width, bitmap.height) - borderWidth / 2).toInt()
    // For example, a 200x100 source with a 4 px border gives rimSize 98, so the crop starts at
    // (51, 1); without a border, it is 100 starting at (50, 0).
    val squared =
      Bitmap.createBitmap(bitmap, (bitmap.width - rimSize) / 2, (bitmap.height - rimSize) / 2, rimSize, rimSize)
    // A pooled bitmap of the square size is reused if available; otherwise a new one with alpha is
    // made, so pixels outside the circle stay transparent.
    val output: Bitmap?
    output = pool.get(rimSize, rimSize, Bitmap.Config.ARGB_4444) ?: Bitmap.createBitmap(
        rimSize, rimSize, Bitmap.Config.ARGB_4444
    )

    val canvas = Canvas(output)
    val paint = Paint()
    val shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    paint.shader = shader
    paint.isAntiAlias = true
    // Circle centre and radius are half the square side, for example 49 for a 98 px square.
    val r = rimSize / 2f
    canvas.drawCircle(r, r, r, paint)
    if (borderPaint != null) {
      // Pulling the ring in by half its stroke keeps all of it inside the bitmap: radius 47 with a
      // 4 px stroke spans 45 to 49.
      val borderRadius = r - borderWidth / 2
      canvas.drawCircle(r, r, borderRadius, borderPaint)
    }
    return output
  }

  override fun equals(o: Any?): Boolean {
    if (o is RoundedTransform) {
      // Two instances without a border compare equal, since both fields stay at zero.
      return borderWidth == o.borderWidth && borderColor == o.borderColor
    }
    return false
  }

  override fun hashCode(): Int {
    return Util.hashCode(ID.hashCode(), Util.hashCode(borderWidth))
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    val data = ID + borderWidth + borderColor
    messageDigest.update(data.toByteArray(Key.CHARSET))
  }
}
