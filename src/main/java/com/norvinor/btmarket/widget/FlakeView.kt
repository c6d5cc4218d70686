/*
 * Animates falling, turning bitmaps across the view. An endless ValueAnimator serves only as a
 * frame tick: it moves each Flake by the elapsed time and requests a redraw. onDraw places each
 * Flake's scaled bitmap through a rotation matrix and counts frames per second. A size change
 * replaces the flakes with 16 new ones and restarts the tick, and detaching stops it.
 */
package com.norvinor.btmarket.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.DisplayMetrics
import android.view.View

class FlakeView(context: Context) : View(context) {
    private var bitmap: Bitmap? = null
    var numFlakes: Int = 0
        private set(value) {
            field = value
            numFlakesString = "numFlakes: $value"
        }
    private val flakes = ArrayList<Flake>()
    private val animator = ValueAnimator.ofFloat(0f, 1f)
    private var fpsStartTime: Long = 0
    private var lastTime: Long = 0
    private var frameCount: Int = 0
    private var fps: Float = 0f
    private val matrix = Matrix()
    internal var fpsString: String = ""
    private lateinit var numFlakesString: String

    init {
        // Each frame moves and turns the flakes by the time since the last frame, brings those
        // that fell past the bottom back above the top, and redraws.
        animator.addUpdateListener {
            val now = System.currentTimeMillis()
            // Elapsed time since the last update; e.g. a flake at 120 px per second moves 1.92 px
            // over 16 ms.
            val secs = (now - lastTime).toFloat() / 1000
            lastTime = now
            for (flake in flakes) {
                flake.y += flake.speed * secs
                if (flake.y > height) {
                    // Sending a flake to minus its height puts it just above the top edge, so it
                    // falls in again.
                    flake.y = 0 - flake.height.toFloat()
                }
                flake.rotation += flake.rotationSpeed * secs
            }
            invalidate()
        }
        animator.repeatCount = ValueAnimator.INFINITE
    }

    fun addFlakes(num: Int) {
        for (i in 0 until num) {
            bitmap?.let {
                flakes.add(Flake.create(width.toFloat(), it, context))
            }
        }
        numFlakes += num
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        flakes.clear()
        numFlakes = 0
        addFlakes(16)
        // The animator is cancelled before restarting, and lastTime is reset so the first step
        // does not include the time spent before.
        animator.cancel()
        fpsStartTime = System.currentTimeMillis()
        lastTime = fpsStartTime
        frameCount = 0
        animator.start()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Loops over the flakes that exist: numFlakes also counts those addFlakes could not make
        // while bitmap was null.
        for (i in flakes.indices) {
            val flake = flakes[i]
            // Moves the bitmap center to the origin, rotates about it, then moves it to the flake
            // position, so each flake turns around its own center.
            matrix.setTranslate(-flake.width.toFloat() / 2, -flake.height.toFloat() / 2)
            matrix.postRotate(flake.rotation)
            matrix.postTranslate(flake.width / 2 + flake.x, flake.height / 2 + flake.y)
            canvas?.drawBitmap(flake.bitmap!!, matrix, null)
        }
        ++frameCount
        val now = System.currentTimeMillis()
        val deltaTime = now - fpsStartTime
        // The rate is updated about once a second; e.g. 45 frames over 1.2 s give 37.5 fps.
        if (deltaTime > 1000) {
            val secs = deltaTime.toFloat() / 1000
            fps = frameCount.toFloat() / secs
            fpsStartTime = now
            frameCount = 0
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    class Flake private constructor() {
        internal var x: Float = 0.toFloat()
        internal var y: Float = 0.toFloat()
        internal var rotation: Float = 0.toFloat()
        internal var width: Int = 0
        internal var height: Int = 0
        internal var speed: Float = 0.toFloat()
        internal var rotationSpeed: Float = 0.toFloat()
        internal var bitmap: Bitmap? = null

        companion object {
            private val bitmapCache = HashMap<Int, Bitmap>()

            /**
             * viewWidth 用于计算x坐标的范围
             */
            fun create(viewWidth: Float, originalBitmap: Bitmap, context: Context): Flake {
                val flake = Flake()
                // Screens at least 1080 px wide get flakes 5 to under 85 px wide, others 5 to
                // under 55.
                if (getDisplayMetrics(context).widthPixels >= 1080) {
                    flake.width = (5 + Math.random().toFloat() * 80).toInt()
                    // Height over width is divided as integers; a 100 by 200 bitmap gives 2, so a
                    // 40 px wide flake is 40 * 2 + 60 = 140 px high.
                    val ratio = (originalBitmap.height / originalBitmap.width).toFloat()
                    flake.height = (flake.width * ratio + 60).toInt()
                } else {
                    flake.width = (5 + Math.random().toFloat() * 50).toInt()
                    val ratio = (originalBitmap.height / originalBitmap.width).toFloat()
                    flake.height = (flake.width * ratio + 40).toInt()
                }
                flake.x = Math.random().toFloat() * (viewWidth - flake.width)
                // Starts between one and two flake heights above the top edge, falls at 50 to 200
                // px per second and turns at up to 45 degrees per second either way.
                flake.y = 0 - (flake.height + Math.random().toFloat() * flake.height)
                flake.speed = 50 + Math.random().toFloat() * 150
                flake.rotation = Math.random().toFloat() * 180 - 90
                flake.rotationSpeed = Math.random().toFloat() * 90 - 45
                //这里使用Map来缓存相同尺寸的Bitmap
                flake.bitmap = bitmapCache[flake.width]
                if (flake.bitmap == null) {
                    flake.bitmap = Bitmap.createScaledBitmap(originalBitmap, flake.width, flake.height, true)
                    bitmapCache[flake.width] = flake.bitmap!!
                }
                return flake
            }

            private fun getDisplayMetrics(context: Context?): DisplayMetrics {
                val resources = if (context == null) Resources.getSystem() else context.resources
                return resources.displayMetrics
            }
        }
    }
}
