/*
 * Lists the questions for a game passed in through the intent, and lets the user ask a new one in
 * a bottom dialog. The view model drives the screen: submittingState true shows the ask dialog and
 * false dismisses it, and myFinishEvent closes the activity. Inside the dialog a local mode,
 * clickState, records which points row is active: 0 for neither, 1 for the record row and 2 for
 * the love row. Row taps and field focus switch that mode, and the ask button reads the active
 * field before calling submitQuestion.
 */
package com.norvinor.btmarket.ui.questionList

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.QuestionListBinding
import com.norvinor.btmarket.entity.GameDetailEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils

class QuestionListActivity : BaseActivity<QuestionListBinding, QuestionListViewModel>() {
    /**
     * The dialog is built on first access, and the same instance is reused by every showAskDialog
     * call.
     */
    private val dialogLazy = lazy { AlertDialog.Builder(this).create() }

    private val dialog by dialogLazy

    override fun initVariableId(): Int = BR.viewModel

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_question_list
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initViewModel(): QuestionListViewModel {
        val factory = ViewModelProviders.of(this).get(QuestionListViewModel::class.java)
        val extras = intent.extras
        if (extras != null) {
            // A missing extra leaves gameDetail holding null.
            factory.gameDetail.set(extras.getSerializable("gameDetailEntity") as GameDetailEntity?)
        }
        return factory
    }

    override fun initData() {
        viewModel?.apply {
            showLoading()
            reload()
        }
    }

    override fun reload() {
        viewModel?.apply {
            showLoading()
            // showLoading runs first, so the loading state shows whichever branch loadMore picks.
            if (loadMore) {
                reload()
            } else {
                loadNextPage()
            }
        }
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
        viewModel?.apply {
            // Null emissions are ignored; only true or false change the dialog.
            submittingState?.observe(this@QuestionListActivity, Observer<Boolean> { submitting ->
                if (submitting != null) {
                    if (submitting) {
                        showAskDialog()
                    } else {
                        dialog?.dismiss()
                    }
                }
            })
        }
        viewModel?.apply {
            myFinishEvent.observe(this@QuestionListActivity, Observer {
                finishActivity()
            })
        }
    }

    private fun finishActivity() {
        supportFinishAfterTransition()
    }

    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A back press during a swipe-back gesture is swallowed, so the gesture alone decides
            // whether the screen closes.
            if (swipeBackHelper.isSliding()) {
                return
            }
            supportFinishAfterTransition()
        } else {
            // Before Lollipop the default back handling is used.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the dialog's window from staying attached after the activity is
        // gone.
        dialog.cancel()
    }

    /**
     * Each call inflates fresh content and wires new listeners. Because clickState is local to the
     * call, every opened dialog starts in mode 0 with both points rows off.
     */
    private fun showAskDialog() {
        dialog.show()
        val content = View.inflate(mBaseActivity, R.layout.dialog_ask, null)
        val titleView = content.findViewById<TextView>(R.id.tv_title)
        titleView.text = "向 " + viewModel?.gameDetail?.get()?.playedNum + " 位玩过该游戏的人请教"
        val askBtn = content.findViewById<TextView>(R.id.btn_ask)
        val editText = content.findViewById<EditText>(R.id.et)
        val recordEditText = content.findViewById<EditText>(R.id.et_record)
        val loveEditText = content.findViewById<EditText>(R.id.et_love)
        val record = content.findViewById<LinearLayout>(R.id.ll_record)
        val love = content.findViewById<LinearLayout>(R.id.ll_love)
        var clickState = 0
        val tvContentCount = content.findViewById<TextView>(R.id.tv_content_count)
        editText.addTextChangedListener(CharCountWatcher(tvContentCount))
        // From 0 the tap turns the record row on. From 1 it turns the row off and returns focus to
        // the question field. From 2 it switches over, disabling and unhighlighting the love
        // field.
        record.setOnClickListener {
            when (clickState) {
                0 -> {
                    record.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                    recordEditText.isEnabled = true
                    recordEditText.requestFocus()
                    clickState = 1
                }
                1 -> {
                    record.background = resources.getDrawable(R.drawable.bg_white_3)
                    recordEditText.isEnabled = false
                    recordEditText.clearFocus()
                    editText.requestFocus()
                    clickState = 0
                }
                2 -> {
                    record.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                    recordEditText.isEnabled = true
                    recordEditText.requestFocus()
                    love.background = resources.getDrawable(R.drawable.bg_white_3)
                    loveEditText.clearFocus()
                    loveEditText.isEnabled = false
                    clickState = 1
                }
            }
        }
        // This mirrors the record row. From 0 it turns love on, from 2 it turns love off and
        // refocuses the question, and from 1 it switches from record to love.
        love.setOnClickListener {
            when (clickState) {
                0 -> {
                    love.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                    loveEditText.isEnabled = true
                    loveEditText.requestFocus()
                    clickState = 2
                }
                1 -> {
                    love.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                    loveEditText.isEnabled = true
                    loveEditText.requestFocus()
                    record.background = resources.getDrawable(R.drawable.bg_white_3)
                    recordEditText.isEnabled = false
                    recordEditText.clearFocus()
                    clickState = 2
                }
                2 -> {
                    love.background = resources.getDrawable(R.drawable.bg_white_3)
                    loveEditText.isEnabled = false
                    loveEditText.clearFocus()
                    editText.requestFocus()
                    clickState = 0
                }
            }
        }
        // Focus gained on the points fields runs the same mode switch as tapping their rows, so
        // that tapping the field itself also selects its row; focus returning to the active field
        // keeps its mode.
        recordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                when (clickState) {
                    0 -> {
                        record.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                        recordEditText.requestFocus()
                        clickState = 1
                    }
                    1 -> {
                        record.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                        // Focus returning to the active field keeps mode 1.
                        clickState = 1
                    }
                    // Unlike the love row tap, this path unhighlights the love field but leaves it
                    // enabled.
                    2 -> {
                        record.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                        recordEditText.requestFocus()
                        love.background = resources.getDrawable(R.drawable.bg_white_3)
                        loveEditText.clearFocus()
                        clickState = 1
                    }
                }
            }
        }
        loveEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                when (clickState) {
                    0 -> {
                        love.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                        loveEditText.requestFocus()
                        clickState = 2
                    }
                    // Unlike the record row tap, this path leaves recordEditText enabled.
                    1 -> {
                        love.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                        loveEditText.requestFocus()
                        record.background = resources.getDrawable(R.drawable.bg_white_3)
                        recordEditText.clearFocus()
                        clickState = 2
                    }
                    2 -> {
                        love.background = resources.getDrawable(R.drawable.bg_white_3_stroke_green)
                        clickState = 2
                    }
                }
            }
        }
        askBtn.setOnClickListener {
            var coppers = 0
            var exp = 0
            // Mode 1 sends coppers 1 with exp read from the record field, and mode 2 sends coppers
            // 2 from the love field. Mode 0 sends 0 and 0. For example, mode 2 with "30" in the
            // love field and the question "How?" calls submitQuestion("How?", 2, 30).
            if (clickState == 1) {
                if (recordEditText.text.toString().isEmpty()) {
                    ToastUtils.showFormat("请输入您的悬赏积分")
                    return@setOnClickListener
                }
                // The early return has already ruled out empty text. Integer.parseInt accepts only
                // text that fits an Int and throws on anything else.
                exp = if (recordEditText.text.isEmpty()) 0 else Integer.parseInt(recordEditText.text.toString())
                coppers = 1
            } else if (clickState == 2) {
                if (loveEditText.text.toString().isEmpty()) {
                    ToastUtils.showFormat("请输入您的爱心积分")
                    return@setOnClickListener
                }
                exp = if (loveEditText.text.isEmpty()) 0 else Integer.parseInt(loveEditText.text.toString())
                coppers = 2
            }

            // The question is checked after the points, so a missing points value is reported
            // first.
            if (editText.text.toString().isEmpty()) {
                ToastUtils.showFormat("请输入您的问题")
                return@setOnClickListener
            }

            // The dialog is not closed here; it closes when submittingState turns false.
            viewModel?.submitQuestion(editText.text.toString(), coppers, exp)
        }
        // This runs after dialog.show(), so the content replaces the layout AlertDialog installs
        // when it is first shown. It is then pinned to the bottom at full width.
        dialog.window!!.apply {
            this.setContentView(content)
            this.setGravity(Gravity.BOTTOM)
            UiUtils.setWindowSize(this, 1f)
        }
        // The 100 ms delay makes the keyboard request come after the dialog window has been
        // attached.
        editText.postDelayed(ShowKeyboardRunnable(editText), 100)
        dialog.setOnDismissListener {
            // The keyboard is hidden through the activity's root view, because the dialog content
            // is gone once it is dismissed.
            UiUtils.hideKeyboard(binding.root)
        }
    }

    /**
     * 显示键盘Runnable
     */
    private class ShowKeyboardRunnable(private val editText: EditText) : Runnable {
        override fun run() {
            UiUtils.showKeyboard(editText)
        }
    }

    /**
     * Shows the question length against a displayed limit of 100. For example, typing "hello"
     * shows 5/100. This watcher only displays the count and does not cut the text.
     */
    class CharCountWatcher(private val countView: TextView) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            val s = editable.toString()
            // When FormatUtils reports the text as empty, the counter shows 0/100.
            if (FormatUtils.helper.isEmpty(s)) {
                countView.text = "0/100"
            } else {
                countView.text = "" + s.length + "/100"
            }
        }
    }
}
