/*
 * Shows a question with its paged replies and a bottom dialog for writing an answer. On start the
 * activity attaches a header and an empty view to the view model's reply adapter, then asks for
 * the first page, while paging and pull-to-refresh go through the shared refresh layout helper.
 * The answer dialog follows the view model's answerDialogState LiveData: true builds and shows it,
 * false dismisses it, and its button passes the typed text back to submitAnswer. One AlertDialog
 * instance is created lazily and reused for every showing.
 */
package com.norvinor.btmarket.ui.questionDetail

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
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
import com.norvinor.btmarket.databinding.QuestionDetailBaseBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.UiUtils

class QuestionDetailActivity : BaseActivity<QuestionDetailBaseBinding, QuestionDetailViewModel>() {

    /**
     * Built on first use and reused for each answer attempt; it is cancelled in onDestroy.
     */
    private val dialog: AlertDialog by lazy { AlertDialog.Builder(this).create() }

    override fun initData() {
        viewModel?.let {
            it.replyAdapter.setHeaderView(R.layout.header_question_detail, it, mBaseActivity)
            it.replyAdapter.setEmptyView(R.layout.view_empty, EmptyViewEntity("暂无回答"), mBaseActivity, 0.5f)
            showLoading()
            it.reloadFirstPage()
        }
    }

    /**
     * Retry entry point: shows the loading state again and, depending on the view model's loadMore
     * flag, asks either for the first page or for the next page.
     */
    override fun reload() {
        viewModel?.let {
            showLoading()
            if (it.loadMore) {
                it.reloadFirstPage()
            } else {
                it.loadNextPage()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog.cancel()
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
        // Null values are ignored. True opens the answer dialog, and false, which is posted after
        // a successful submit, dismisses it.
        viewModel?.answerDialogState?.observe(this, Observer { value ->
            value?.let {
                if (it) {
                    showAnswerDialog()
                } else {
                    dialog.dismiss()
                }
            }
        })
    }

    override fun initContentView(bundle: Bundle?): Int {
        return R.layout.activity_question_detail
    }

    override fun initVariableId() = BR.viewModel

    override fun initViewModel(): QuestionDetailViewModel {
        // ViewModelProviders returns the same instance across configuration changes. When the
        // intent has no extras, the model keeps its current questionId; when the key is missing,
        // it becomes 0.
        val model = ViewModelProviders.of(this).get(QuestionDetailViewModel::class.java)
        intent.extras?.let {
            model.questionId = it.getInt("questionId", 0)
        }
        return model
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    /**
     * AlertDialog installs its own content when it is shown, so the custom view is set on the
     * window after show() in order to replace it. The layout is inflated again on every call, so
     * the input starts empty each time.
     */
    private fun showAnswerDialog() {
        dialog.show()
        val view = View.inflate(mBaseActivity, R.layout.dialog_ask, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title).apply { text = "感谢您的回答" }
        val btnAsk = view.findViewById<TextView>(R.id.btn_ask).apply { text = getString(R.string.answer) }
        val editText = view.findViewById<EditText>(R.id.et)
        val countView = view.findViewById<TextView>(R.id.tv_content_count)
        editText.addTextChangedListener(CountWatcher(countView))
        // The reward row of the shared ask layout is hidden for the answer form.
        view.findViewById<LinearLayout>(R.id.ll_reward).visibility = View.GONE
        editText.hint = getString(R.string.answer_hint)

        btnAsk.setOnClickListener {
            viewModel?.submitAnswer(editText.text.toString())
        }

        val window = dialog.window
        window.setContentView(view)
        window.setGravity(Gravity.BOTTOM)
        UiUtils.setWindowSize(window, 1f)
        // Keyboard display is delayed by 100 ms so that the dialog window is attached before the
        // request runs.
        editText.postDelayed(ShowKeyboardRunnable(editText), 100)
        // Runs on every dismissal, including the one the view model triggers after a successful
        // submit.
        dialog.setOnDismissListener {
            UiUtils.hideKeyboard(binding.root)
        }
    }


    private class ShowKeyboardRunnable internal constructor(private val editText: EditText) : Runnable {

        override fun run() {
            UiUtils.showKeyboard(editText)
        }
    }

    private class CountWatcher internal constructor(private val countView: TextView) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            //do nothing
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            //do nothing
        }

        /**
         * The counter shows the text length over a fixed 100, so typing "hello" shows 5/100 and
         * empty text shows 0/100.
         */
        override fun afterTextChanged(editable: Editable?) {
            val str = editable.toString()
            if (FormatUtils.helper.isEmpty(str)) {
                countView.text = "0/100"
            } else {
                countView.text = "${str.length}/100"
            }
        }
    }
}
