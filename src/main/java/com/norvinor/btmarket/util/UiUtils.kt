/*
 * Static UI helpers used across the app: a one-second click throttle, soft-keyboard show and hide,
 * two custom dialog builders, screen metrics, clipboard copy, an accessibility-service check, a
 * button enabler driven by input fields, and an age-based recharge limit message. Both dialog
 * builders create an AlertDialog and show it, then replace its window content with an inflated
 * layout and size it through setWindowSize, which reads getScreenWidth and getScreenHeight. Button
 * and key behaviour is wired through small private listener classes that hold the dialog, the
 * optional "next time" check box and the caller's callbacks. The only mutable state is
 * lastClickTime, which every caller of isFastClick shares.
 */
package com.norvinor.btmarket.util

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.service.MyAccessibilityService
import com.norvinor.btmarket.widget.ColorPressChangeButton
import com.norvinor.btmarket.widget.SmoothCheckBox

/**
 * UI交互工具类
 */
class UiUtils {

    companion object {

        /** 上次点击时间，用于快速点击判断 */
        private var lastClickTime: Long = 0

        /**
         * 是否为快速点击
         * @return true表示快速点击（1秒内），false表示正常点击
         */
        @JvmStatic
        fun isFastClick(): Boolean {
            val time = System.currentTimeMillis()
            val timeD = time - lastClickTime
            // The timestamp is stored only when a click is accepted, so a burst is measured from
            // the last accepted click. For example, a click accepted at 0 ms makes a click at 800
            // ms return true; a click at 1200 ms returns false because 1200 - 0 > 1000, and 1200
            // is stored. A gap of exactly 1000 ms still counts as fast.
            if (timeD <= 1000) {
                return true
            }
            lastClickTime = time
            return false
        }

        /**
         * 隐藏键盘
         */
        fun hideKeyboard(v: View) {
            try {
                // The application context is used so the helper works from any view; the view only
                // supplies its window token. Any exception from the lookup or the call is
                // swallowed, which leaves the keyboard as it was.
                val manager = AiWuApplication.instance.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                manager.hideSoftInputFromWindow(v.windowToken, 0)
            } catch (ignored: Exception) {
            }
        }

        /**
         * 显示键盘
         */
        fun showKeyboard(v: View) {
            try {
                val manager = AiWuApplication.instance.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // Flags 0 asks for the keyboard with no extra hints; the system acts on this only
                // for the view that is currently serving input.
                manager.showSoftInput(v, 0)
            } catch (ignored: Exception) {
            }
        }

        /**
         * 显示对话框实体对象
         */
        fun showDialogEntity(context: Context, dialogEntity: AiWuDialogEntity) {
            // Every entity field is passed through by position. The created dialog is not
            // returned, so a caller cannot dismiss it through this method.
            createNormalDialog(
                context, dialogEntity.title, dialogEntity.message, dialogEntity.positiveText,
                dialogEntity.positiveClickListener, dialogEntity.negativeText,
                dialogEntity.negativeClickListener, dialogEntity.outsideDisplay,
                dialogEntity.canBack, dialogEntity.needNextTime, dialogEntity.nextTimeClickListener,
                dialogEntity.autoCancel
            )
        }

        /**
         * 显示消息对话框（确认/取消）
         */
        fun showMessageDialog(
            context: Context,
            message: CharSequence,
            positiveListener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?
        ) {
            // Positional arguments fill the title, message, positive label and listener, negative
            // label and listener, and touch-outside cancel. The back key, check box and
            // auto-cancel keep their defaults, so each button closes the dialog after its callback
            // runs.
            createNormalDialog(
                context, "提示", message, "确认",
                positiveListener, "取消", negativeListener, true
            )
        }

        /**
         * 创建普通对话框
         * @return 创建的AlertDialog实例
         */
        @JvmStatic
        fun createNormalDialog(
            context: Context,
            title: String = "温馨提示",
            message: CharSequence,
            positiveText: String = "知道了",
            positiveListener: DialogInterface.OnClickListener? = null,
            negativeText: String = "",
            negativeListener: DialogInterface.OnClickListener? = null,
            outSizeDisplay: Boolean = true,
            canBack: Boolean = true,
            needNextTime: String = "",
            nextTimeListener: DialogInterface.OnClickListener? = null,
            autoCancel: Boolean = true
        ): AlertDialog? {
            // A finishing activity gets null and no dialog is created; any other context goes
            // straight on.
            if (context is Activity) {
                if (context.isFinishing) return null
            }

            val dialog = AlertDialog.Builder(context).create()
            // show() runs before the content is swapped below. AlertDialog installs its own layout
            // when it is first created on show, so setting the window content afterwards replaces
            // it.
            dialog.show()
            dialog.setCanceledOnTouchOutside(outSizeDisplay)
            // The back key is handled by BackKeyListener, so canBack decides whether back closes
            // the dialog.
            dialog.setOnKeyListener(BackKeyListener(canBack, dialog))

            val rootView = View.inflate(context, R.layout.layout_dialog_normal_redesign, null)
            val dialogTitle = rootView.findViewById<TextView>(R.id.dialog_title)
            dialogTitle.text = title

            val dialogContent = rootView.findViewById<TextView>(R.id.dialog_content)
            // ScrollingMovementMethod lets a long message scroll inside the text view instead of
            // stretching the dialog.
            dialogContent.movementMethod = ScrollingMovementMethod.getInstance()
            dialogContent.text = message

            val btnCheck = rootView.findViewById<TextView>(R.id.btn_check)
            val btnCancel = rootView.findViewById<TextView>(R.id.btn_cancel)
            val line = rootView.findViewById<View>(R.id.line)
            val checkBoxArea = rootView.findViewById<ViewGroup>(R.id.notmindArea)
            val checkBox = rootView.findViewById<SmoothCheckBox>(R.id.notmindnexttime)

            // 处理"下次不再显示"区域
            if (!FormatUtils.isEmpty(needNextTime)) {
                checkBoxArea.visibility = View.VISIBLE
                checkBox.text = needNextTime
            } else {
                checkBoxArea.visibility = View.GONE
            }

            // 设置确认按钮
            if (!FormatUtils.isEmpty(positiveText)) {
                btnCheck.visibility = View.VISIBLE
                btnCheck.text = positiveText
                if (positiveListener != null) {
                    btnCheck.setOnClickListener(
                        ConfirmCheckClickListener(nextTimeListener, checkBox, dialog, positiveListener, autoCancel)
                    )
                } else if (autoCancel) {
                    btnCheck.setOnClickListener(CancelClickListener(dialog))
                }
            } else {
                btnCheck.visibility = View.GONE
                // The divider between the buttons is hidden whenever either button is absent.
                line.visibility = View.GONE
            }

            // 设置取消按钮
            if (!FormatUtils.isEmpty(negativeText)) {
                btnCancel.visibility = View.VISIBLE
                btnCancel.text = negativeText
                if (negativeListener != null) {
                    btnCancel.setOnClickListener(
                        NegativeCheckClickListener(nextTimeListener, checkBox, dialog, negativeListener, autoCancel)
                    )
                } else if (autoCancel) {
                    btnCancel.setOnClickListener(DismissNegativeClickListener(dialog))
                }
            } else {
                btnCancel.visibility = View.GONE
                line.visibility = View.GONE
            }

            // If the dialog has no window, the layout is never attached. A width of 0.69f sets the
            // window to 69% of the screen, e.g. 1080 px gives 745 px after truncation.
            val window = dialog.window
            if (window != null) {
                window.setContentView(rootView)
                setWindowSize(window, 0.69f)
            }
            return dialog
        }

        /**
         * 检查无障碍服务是否已启用
         */
        fun isAccessibilityServiceEnabled(): Boolean {
            // This builds the "package/fully.qualified.ClassName" form and compares it against the
            // entries the system lists for enabled services.
            val service = AiWuApplication.instance.packageName + "/" +
                    MyAccessibilityService::class.java.canonicalName
            var accessibilityEnabled = 0
            // A missing setting leaves accessibilityEnabled at 0, so the method returns false
            // without reading the service list.
            try {
                accessibilityEnabled = Settings.Secure.getInt(
                    AiWuApplication.instance.applicationContext.contentResolver,
                    Settings.Secure.ACCESSIBILITY_ENABLED
                )
            } catch (ignored: Settings.SettingNotFoundException) {
            }

            // The setting is a colon-separated list; "a/x.A:b/y.B", for example, yields two
            // entries, each compared with service ignoring case.
            val colonSplitter = TextUtils.SimpleStringSplitter(':')
            if (accessibilityEnabled == 1) {
                val settingValue = Settings.Secure.getString(
                    AiWuApplication.instance.applicationContext.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                )
                if (settingValue != null) {
                    colonSplitter.setString(settingValue)
                    while (colonSplitter.hasNext()) {
                        val accessibilityService = colonSplitter.next()
                        if (accessibilityService.equals(service, ignoreCase = true)) {
                            // A match also records a flag in AppPrefs as a side effect. No branch
                            // clears that flag, so a later false result leaves the stored value
                            // unchanged.
                            AppPrefs.setShengxinInstall(true)
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * 创建公告对话框
         * @return 创建的AlertDialog实例
         */
        fun createNoticeDialog(
            context: Context,
            title: String,
            coverUrl: String?,
            message: String,
            positiveText: String,
            positiveListener: DialogInterface.OnClickListener?,
            outSizeDisplay: Boolean,
            canBack: Boolean,
            needNextTime: String = "",
            nextTimeListener: DialogInterface.OnClickListener? = null
        ): AlertDialog? {
            if (context is Activity) {
                // As in createNormalDialog, a finishing activity gets null and no dialog.
                if (context.isFinishing) return null
            }

            val dialog = AlertDialog.Builder(context).create()
            // The dialog is shown before its content is replaced, for the same reason as in
            // createNormalDialog.
            dialog.show()
            dialog.setCanceledOnTouchOutside(outSizeDisplay)
            // NoticeBackKeyListener handles the back key the same way BackKeyListener does.
            dialog.setOnKeyListener(NoticeBackKeyListener(canBack, dialog))

            val rootView = View.inflate(context, R.layout.layout_dialog_notice, null)
            val dialogTitle = rootView.findViewById<TextView>(R.id.dialog_title)
            dialogTitle.text = title

            val dialogContent = rootView.findViewById<TextView>(R.id.dialog_content)
            dialogContent.movementMethod = ScrollingMovementMethod.getInstance()
            dialogContent.text = message

            val btnCheck = rootView.findViewById<Button>(R.id.btn_check)
            val checkBoxArea = rootView.findViewById<ViewGroup>(R.id.notmindArea)
            val checkBox = rootView.findViewById<SmoothCheckBox>(R.id.notmindnexttime)
            val ivClose = rootView.findViewById<ImageView>(R.id.iv_close)
            val ivCover = rootView.findViewById<ImageView>(R.id.iv_cover)

            // 处理封面图
            if (!FormatUtils.isEmpty(coverUrl)) {
                ivCover.visibility = View.VISIBLE
                ImageLoader.Companion.load(context, coverUrl!!, ivCover)
            } else {
                ivCover.visibility = View.GONE
            }

            // 处理"下次不再显示"区域
            if (!FormatUtils.isEmpty(needNextTime)) {
                checkBoxArea.visibility = View.VISIBLE
                checkBox.text = needNextTime
            } else {
                checkBoxArea.visibility = View.GONE
            }

            // 设置确认按钮
            if (!FormatUtils.isEmpty(positiveText)) {
                btnCheck.visibility = View.VISIBLE
                btnCheck.text = positiveText
                if (positiveListener != null) {
                    btnCheck.setOnClickListener(
                        ConfirmNoticeClickListener(nextTimeListener, checkBox, dialog, positiveListener)
                    )
                } else {
                    btnCheck.setOnClickListener(DismissNoticeClickListener(dialog))
                }
            } else {
                btnCheck.visibility = View.GONE
            }

            // 设置关闭按钮
            ivClose.setOnClickListener(CloseNoticeClickListener(nextTimeListener, checkBox, dialog))

            val window = dialog.window
            if (window != null) {
                window.setContentView(rootView)
                // The notice window is wider than the normal dialog: 85% of the screen width, e.g.
                // 918 px on a 1080 px screen.
                setWindowSize(window, 0.85f)
            }
            return dialog
        }

        /**
         * 计算屏幕宽度
         */
        @JvmStatic
        fun getScreenWidth(): Int {
            // This is the width of the default display in raw pixels, read fresh on each call
            // through the application's WindowManager.
            val wm = AiWuApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metric = DisplayMetrics()
            display.getMetrics(metric)
            return metric.widthPixels
        }

        /**
         * 计算屏幕高度
         */
        @JvmStatic
        fun getScreenHeight(): Int {
            // This reads the height the same way as getScreenWidth; setWindowSize uses it only
            // when a non-zero height fraction is passed.
            val wm = AiWuApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metric = DisplayMetrics()
            display.getMetrics(metric)
            return metric.heightPixels
        }

        /**
         * 复制内容到系统剪贴板
         */
        @JvmStatic
        fun copyToClipboard(copiedText: String, show: Boolean = true) {
            val cmb = AiWuApplication.instance.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            // The clip label is null. The toast below is the only feedback and is skipped when
            // show is false.
            cmb.setPrimaryClip(ClipData.newPlainText(null, copiedText))
            if (show) {
                ToastUtils.showFormat("已复制到剪切板")
            }
        }

        /**
         * 设置窗口大小
         */
        @JvmStatic
        fun setWindowSize(window: Window, width: Float = 0.8f, height: Float = 0f) {
            // The transparent background lets the inflated layout's own shape show without the
            // default dialog frame. Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the window
            // take soft-keyboard input.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            val params = window.attributes
            // width and height are fractions of the screen, and the result is truncated: 0.8f on a
            // 1080 px screen gives 864 px. A height of 0f keeps whatever height the window
            // attributes already hold.
            params.width = (getScreenWidth() * width).toInt()
            if (height != 0f) {
                params.height = (getScreenHeight() * height).toInt()
            }
            window.attributes = params
        }

        /**
         * 绑定输入按钮
         */
        fun bindInputButton(
            context: Context,
            view: View?,
            editTexts: List<EditText>?,
            button: ColorPressChangeButton?,
            onClickListener: View.OnClickListener?
        ) {
            // Nothing is bound for a null or empty list or a null button. A null view only skips
            // the shadow background.
            if (editTexts == null || editTexts.size <= 0 || button == null) return

            // One watcher is shared by all the fields and re-checks every field whenever any of
            // them changes.
            val watcher = ButtonEnableWatcher(editTexts, button, onClickListener, view)
            for (editText in editTexts) {
                editText.addTextChangedListener(watcher)
            }
            // The starting state is computed here because the watcher fires only on later edits.
            // For example, two fields with one empty start with the disabled drawable and no click
            // listener.
            var flag = true
            for (editText in editTexts) {
                if (editText.text == null || FormatUtils.isEmpty(editText.text.toString())) {
                    flag = false
                    break
                }
            }
            if (flag) {
                button.setDrawable(Color.parseColor("#38C299"))
                // Enabling attaches the caller's listener directly, and disabling clears it, so
                // the disabled button ignores taps rather than only looking inactive.
                button.setOnClickListener(onClickListener)
                if (view != null) {
                    RoundShadowDrawable.applyBackground(
                        view, Color.TRANSPARENT,
                        DimensionUtils.dpToPx(5f),
                        Color.parseColor("#631872e6"),
                        DimensionUtils.dpToPx(5f), 0, 10
                    )
                }
            } else {
                button.setDrawable(Color.parseColor("#dddddd"))
                button.setOnClickListener(null)
                if (view != null) {
                    RoundShadowDrawable.applyBackground(
                        view, Color.TRANSPARENT,
                        DimensionUtils.dpToPx(5f),
                        Color.parseColor("#29333333"),
                        DimensionUtils.dpToPx(5f), 0, 15
                    )
                }
            }
        }

        /**
         * 获取充值限制提示信息
         */
        fun getRechargeLimitTip(amount: Double): String {
            // The age comes from stored preferences, not from the amount or the caller.
            val age = AppPrefs.userYear

            // The branches are checked in order, so the first match wins. Age 7 is refused at any
            // amount; age 12 with 60 gets the 50 limit text. Age 12 with 40 falls through to the
            // age-18 test, where 40 > 100 is false, so it returns an empty string. Age 17 with
            // exactly 100 is also empty, because the limit check is strictly greater. An empty
            // result means no limit applies.
            return when {
                age < 8 -> {
                    "根据相关法律规定，未满8周岁的玩家不可对游戏进行充值消费！无法继续当前消费！"
                }
                age < 16 && amount > 50 -> {
                    "根据相关法律规定，8周岁以上、不满16周岁的玩家单笔充值消费上限为50元！\n无法继续当前消费！"
                }
                age < 18 && amount > 100 -> {
                    "根据相关法律规定，16周岁以上、不满18周岁的玩家单笔充值消费上限为100元！\n无法继续当前消费！"
                }
                else -> ""
            }
        }

        /**
         * 按钮启用监听器
         */
        private class ButtonEnableWatcher(
            private val editTexts: List<EditText>,
            private val button: ColorPressChangeButton,
            private val onClickListener: View.OnClickListener?,
            private val view: View?
        ) : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            /**
             * The Editable argument is ignored, because the button state depends on every field,
             * not only the one just edited.
             */
            override fun afterTextChanged(s: Editable) {
                var flag = true
                for (editText in editTexts) {
                    if (editText.text == null || FormatUtils.isEmpty(editText.text.toString())) {
                        flag = false
                        break
                    }
                }
                if (flag) {
                    button.setDrawable(Color.parseColor("#38C299"))
                    // This mirrors the initial check in bindInputButton, so the button's state and
                    // listener follow the fields as they change.
                    button.setOnClickListener(onClickListener)
                    if (view != null) {
                        RoundShadowDrawable.applyBackground(
                            view, Color.TRANSPARENT,
                            DimensionUtils.dpToPx(5f),
                            Color.parseColor("#631872e6"),
                            DimensionUtils.dpToPx(5f), 0, 15
                        )
                    }
                } else {
                    button.setDrawable(Color.parseColor("#dddddd"))
                    button.setOnClickListener(null)
                    if (view != null) {
                        RoundShadowDrawable.applyBackground(
                            view, Color.TRANSPARENT,
                            DimensionUtils.dpToPx(5f),
                            Color.parseColor("#29333333"),
                            DimensionUtils.dpToPx(5f), 0, 15
                        )
                    }
                }
            }
        }

        /**
         * 返回键监听器
         */
        private class BackKeyListener(
            private val canBack: Boolean,
            private val dialog: AlertDialog
        ) : DialogInterface.OnKeyListener {

            /**
             * Returning true for back when canBack is false consumes the key, so the dialog stays
             * open. When canBack is true, the dialog is dismissed and false lets default handling
             * go on. Other keys always pass through.
             */
            override fun onKey(dialog1: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && canBack) {
                    dialog.dismiss()
                    return false
                } else if (keyCode == KeyEvent.KEYCODE_BACK && !canBack) {
                    return true
                }
                return false
            }
        }

        /**
         * 确认按钮点击监听器
         */
        private class ConfirmCheckClickListener(
            private val nextTimeListener: DialogInterface.OnClickListener?,
            private val checkBox: SmoothCheckBox,
            private val dialog: AlertDialog,
            private val positiveListener: DialogInterface.OnClickListener,
            private val autoCancel: Boolean
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                // The check box is read at click time. The next-time callback receives
                // BUTTON_NEGATIVE as its which value, while the main callback receives
                // BUTTON_POSITIVE.
                if (nextTimeListener != null && checkBox.isChecked) {
                    nextTimeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
                // The callbacks run before cancel, so both see the dialog still showing; with
                // autoCancel false, the caller's callback decides whether to close it.
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                if (autoCancel) {
                    dialog.cancel()
                }
            }
        }

        /**
         * 取消点击监听器
         */
        private class CancelClickListener(
            private val dialog: AlertDialog
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                // cancel() notifies any OnCancelListener and then dismisses the dialog.
                dialog.cancel()
            }
        }

        /**
         * 取消按钮点击监听器（带下次不再提示）
         */
        private class NegativeCheckClickListener(
            private val nextTimeListener: DialogInterface.OnClickListener?,
            private val checkBox: SmoothCheckBox,
            private val dialog: AlertDialog,
            private val negativeListener: DialogInterface.OnClickListener,
            private val autoCancel: Boolean
        ) : View.OnClickListener {

            /**
             * The order is the same as ConfirmCheckClickListener, but both callbacks receive
             * BUTTON_NEGATIVE as their which value.
             */
            override fun onClick(v: View) {
                if (nextTimeListener != null && checkBox.isChecked) {
                    nextTimeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                if (autoCancel) {
                    dialog.cancel()
                }
            }
        }

        /**
         * 关闭取消按钮点击监听器
         */
        private class DismissNegativeClickListener(
            private val dialog: AlertDialog
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                // This only cancels, which is the same behaviour as CancelClickListener, and is
                // used when the negative button has no callback.
                dialog.cancel()
            }
        }

        /**
         * 公告对话框返回键监听器
         */
        private class NoticeBackKeyListener(
            private val canBack: Boolean,
            private val dialog: AlertDialog
        ) : DialogInterface.OnKeyListener {

            /**
             * This has the same back-key rule as BackKeyListener: back is consumed when canBack is
             * false, and dismissed and passed on otherwise.
             */
            override fun onKey(dialog1: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && canBack) {
                    dialog.dismiss()
                    return false
                } else if (keyCode == KeyEvent.KEYCODE_BACK && !canBack) {
                    return true
                }
                return false
            }
        }

        /**
         * 公告确认按钮点击监听器
         */
        private class ConfirmNoticeClickListener(
            private val nextTimeListener: DialogInterface.OnClickListener?,
            private val checkBox: SmoothCheckBox,
            private val dialog: AlertDialog,
            private val positiveListener: DialogInterface.OnClickListener
        ) : View.OnClickListener {

            /**
             * Unlike ConfirmCheckClickListener, the dialog is always cancelled after the
             * callbacks.
             */
            override fun onClick(v: View) {
                if (nextTimeListener != null && checkBox.isChecked) {
                    nextTimeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
                positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                dialog.cancel()
            }
        }

        /**
         * 公告确认按钮（无回调）点击监听器
         */
        private class DismissNoticeClickListener(
            private val dialog: AlertDialog
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                // This is used when the notice's confirm button has no callback, so a click only
                // closes the dialog.
                dialog.cancel()
            }
        }

        /**
         * 公告关闭按钮点击监听器
         */
        private class CloseNoticeClickListener(
            private val nextTimeListener: DialogInterface.OnClickListener?,
            private val checkBox: SmoothCheckBox,
            private val dialog: AlertDialog
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                // The "don't show again" choice is honoured even when the user closes with the
                // icon, and the close then goes through cancel like the buttons do.
                if (nextTimeListener != null && checkBox.isChecked) {
                    nextTimeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
                dialog.cancel()
            }
        }
    }
}
