/*
 * Static adapters, exposed to Java through @JvmStatic, that apply bound values to a View: click
 * and long-click commands, size, margins, selection state, a selected-state shadow border and
 * keyboard visibility. Each method acts only on the view it is given and keeps no state of its own
 * between calls. The size and margin adapters read the view's current layout params and change
 * only the fields whose inputs pass their checks.
 */
package com.norvinor.btmarket.htmlattr.binding

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.widget.ShadowDrawable
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ViewBindings {
    companion object {

        /**
         * 设置点击
         * @param view 控件
         * @param onClickCommand 控件绑定的点击命令
         * @param isThrottleFirst 为true时直接响应每次点击，为false时先按500毫秒处理点击流
         */
        @JvmStatic
        fun setOnClick(
            view: View,
            onClickCommand: BindingCommand<*>?,
            isThrottleFirst: Boolean
        ) {
            // Each branch subscribes to the view's click stream. With throttleFirst, the first
            // click in each 500 ms window reaches the command and later clicks in that window are
            // dropped; for example, taps at 0, 200 and 600 ms run the command at 0 and 600 ms. A
            // null command still subscribes but does nothing.
            if (isThrottleFirst) {
                RxView.clicks(view)
                    .subscribe(Consumer<Any> {
                        onClickCommand?.execute()
                    })
            } else {
                RxView.clicks(view)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(Consumer<Any> {
                        onClickCommand?.execute()
                    })
            }
        }


        @JvmStatic
        fun setMinWidth(view: View, widthDp: Int) {
            // The value is assigned to minimumWidth as given, with no dp conversion.
            view.minimumWidth = widthDp
        }

        @JvmStatic
        fun setSize(view: View, width: Int, height: Int) {
            val layoutParams = view.layoutParams
            // Zero or negative sizes keep the current value, so MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2) cannot be set here; for example, width 300 and height 0 change only the width.
            if (width > 0) {
                layoutParams.width = width
            }
            if (height > 0) {
                layoutParams.height = height
            }
            // Assigning the params back makes the view request a new layout.
            view.layoutParams = layoutParams
        }


        @JvmStatic
        fun setOnLongClick(view: View, onClickCommand: BindingCommand<*>?) {
            // A null command leaves any existing long-click listener in place, and returning true
            // marks the long press as consumed.
            if (onClickCommand != null) {
                view.setOnLongClickListener {
                    onClickCommand.execute()
                    return@setOnLongClickListener true
                }
            }
        }

        @JvmStatic
        fun setMargins(view: View, width: Int, height: Int, width2: Int, height2: Int) {
            val layoutParams = view.layoutParams
            // Maps width to the top margin, height to bottom, width2 to left and height2 to right,
            // each converted from dp with DimensionUtils.dpToPxInt; views whose params are not
            // margin params are left unchanged.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // The top margin is always written, even for zero or negative width, while the
                // other three change only for positive values; each setMargins call copies the
                // three margins it does not set from the current params.
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    DimensionUtils.dpToPxInt(width),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                if (height > 0) {
                    layoutParams.setMargins(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        DimensionUtils.dpToPxInt(height)
                    )
                }
                if (width2 > 0) {
                    layoutParams.setMargins(
                        DimensionUtils.dpToPxInt(width2),
                        layoutParams.topMargin,
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                    )
                }
                if (height2 > 0) {
                    layoutParams.setMargins(
                        layoutParams.leftMargin,
                        layoutParams.topMargin,
                        DimensionUtils.dpToPxInt(height2),
                        layoutParams.bottomMargin
                    )
                }
            }
        }

        @JvmStatic
        fun setSelected(view: View, isSelected: Boolean) {
            view.isSelected = isSelected
        }

        @JvmStatic
        fun setSelectedBorder(view: View, isSelected: Boolean, borderColor: String?, rotation: Int) {
            // When isSelected is false this method applies and removes nothing, so a shadow from
            // an earlier selected call stays on the view.
            if (isSelected) {
                // Builds a dimen resource name from rotation, for example rotation 10 gives
                // qb_px_10, and its pixel size is passed to applyShadow; getIdentifier returns 0
                // when no such resource exists, and getDimension then throws
                // Resources.NotFoundException.
                val radiusId = AiWuApplication.instance.resources.getIdentifier("qb_px_$rotation", "dimen", AiWuApplication.instance.packageName)
                // Color.parseColor throws IllegalArgumentException for a malformed borderColor.
                // Null or empty falls back to the default colour.
                ShadowDrawable.applyShadow(
                    view,
                    1,
                    Color.WHITE,
                    AiWuApplication.instance.resources.getDimension(radiusId).toInt(),
                    Color.parseColor(borderColor?.ifEmpty { null } ?: "#8A38C299"),
                    DimensionUtils.dpToPx(6.0f),
                    0,
                    DimensionUtils.dpToPx(6.0f)
                )
            }
        }


        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            // This adapter only shows or hides the soft keyboard for the view; it does not change
            // the view's visibility.
            if (visible) {
                UiUtils.showKeyboard(view)
            } else {
                UiUtils.hideKeyboard(view)
            }
        }
    }
}
