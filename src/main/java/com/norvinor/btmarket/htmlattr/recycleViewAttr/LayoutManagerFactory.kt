/*
 * Static factory methods for RecyclerView layout managers, snap helpers and DividerLine
 * decorations, marked @JvmStatic so layout binding expressions and Java can call them without the
 * Companion reference. Shorter overloads fill in defaults and delegate to the fullest variant; the
 * results are meant to be fed into the "layoutManager", "snapHelper" and "divider" attributes
 * handled by RecyclerViewBindingAdapter.
 */
package com.norvinor.btmarket.htmlattr.recycleViewAttr

import android.content.Context
import android.support.annotation.ColorInt
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SnapHelper
import android.support.v7.widget.StaggeredGridLayoutManager
import android.support.v7.widget.PagerSnapHelper

class LayoutManagerFactory {

    companion object {

        @JvmStatic
        fun createLinearLayoutManager(context: Context): LinearLayoutManager {
            // Defaults to vertical orientation, not reversed, matching the plain
            // LinearLayoutManager(context) setup.
            return createLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        @JvmStatic
        fun createLinearLayoutManager(context: Context, orientation: Int): LinearLayoutManager {
            return createLinearLayoutManager(context, orientation, false)
        }

        fun createLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean): LinearLayoutManager {
            return LinearLayoutManager(context, orientation, reverseLayout)
        }

        @JvmStatic
        fun createGridLayoutManager(context: Context, spanCount: Int): GridLayoutManager {
            return GridLayoutManager(context, spanCount)
        }

        @JvmStatic
        fun createGridLayoutManager(context: Context, spanCount: Int, orientation: Int): GridLayoutManager {
            // reverseLayout is fixed at false; only span count and orientation vary.
            return GridLayoutManager(context, spanCount, orientation, false)
        }

        @JvmStatic
        fun createStaggeredGridLayoutManager(spanCount: Int, orientation: Int): StaggeredGridLayoutManager {
            return StaggeredGridLayoutManager(spanCount, orientation)
        }

        @JvmStatic
        fun createSnapHelper(): SnapHelper {
            // PagerSnapHelper settles on at most one item per fling, giving page-like scrolling.
            return PagerSnapHelper()
        }

        @JvmStatic
        fun createHorizontalDivider(sizeDp: Int, @ColorInt color: Int): DividerLine {
            // The overloads without a first parameter always pass true as DividerLine's last
            // argument; the three-argument variants forward the caller's value instead.
            return DividerLine(DividerLine.LineDrawMode.HORIZONTAL, sizeDp, color, true)
        }

        @JvmStatic
        fun createVerticalDivider(sizeDp: Int, @ColorInt color: Int): DividerLine {
            return DividerLine(DividerLine.LineDrawMode.VERTICAL, sizeDp, color, true)
        }

        @JvmStatic
        fun createVerticalDivider(sizeDp: Int, @ColorInt color: Int, first: Boolean): DividerLine {
            return DividerLine(DividerLine.LineDrawMode.VERTICAL, sizeDp, color, first)
        }

        @JvmStatic
        fun createBothDivider(sizeDp: Int, @ColorInt color: Int): DividerLine {
            return DividerLine(DividerLine.LineDrawMode.BOTH, sizeDp, color, true)
        }

        @JvmStatic
        fun createBothDivider(sizeDp: Int, @ColorInt color: Int, first: Boolean): DividerLine {
            return DividerLine(DividerLine.LineDrawMode.BOTH, sizeDp, color, first)
        }
    }
}
