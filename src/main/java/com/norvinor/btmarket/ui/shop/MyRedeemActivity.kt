/*
 * Shows two pages of redeem codes in a ViewPager and a dialog for entering a new code. The pages
 * and the page listener come from MyRedeemViewModel, and its showDialog LiveData drives the
 * dialog: true builds and shows a new one, false cancels the current one. A successful redeem sets
 * showDialog to false, which closes the dialog.
 */
package com.norvinor.btmarket.ui.shop

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.AbstractMyRedeemBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils

class MyRedeemActivity : BaseActivity<AbstractMyRedeemBinding, MyRedeemViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_myredeem
    // Data-binding variable id of the view model
    override fun initVariableId() = BR.viewModel

    override fun initData() {
        binding.viewPager.adapter = QuestionPagerAdapter(supportFragmentManager, viewModel!!.fragments)
        // A limit of 2 keeps both fragments alive, so swiping between the two pages does not
        // recreate them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(viewModel!!.pageChangeListener)
    }

    /**
     * Only the most recently built dialog is kept here, because each true on showDialog replaces
     * it.
     */
    private var reportDialog: AlertDialog? = null

    override fun initViewObservable() {
        viewModel?.showDialog?.observe(this, Observer {
            it?.let {
                if (it) {
                    showRedeemCodeDialog()
                } else {
                    reportDialog?.cancel()
                }
            }
        })
    }

    private fun showRedeemCodeDialog() {
        val inflater = mBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.dialog_piccode, null)
        var et = contentView.findViewById<EditText>(R.id.et_code)
        // The shared code-entry layout is reused: its picture is hidden, and the hint and title
        // are set for redeem codes.
        et.maxLines = 1
        et.clearFocus()
        et.hint = "请输入兑换码"
        var iv_green = contentView.findViewById<ImageView>(R.id.iv_pic)
        iv_green.visibility = View.GONE
        val mConfirm = contentView.findViewById<Button>(R.id.btn_confirm)
        val mCancel = contentView.findViewById<Button>(R.id.btn_cancel)
        val title = contentView.findViewById<TextView>(R.id.dialog_title)
        reportDialog = AlertDialog.Builder(mBaseActivity).create()
        title.text = "使用兑换码"
        mConfirm.setOnClickListener {
            val code = et.text.toString()
            // An empty code only shows a toast and leaves the dialog open. A non-empty code goes
            // to redeem unchanged, without trimming.
            if(code.isEmpty()){
                ToastUtils.showFormat("请输入兑换码")
            }else{
                viewModel?.redeem(code)
            }
        }
        mCancel.setOnClickListener {
            reportDialog?.cancel()
        }
        reportDialog?.show()
        // The custom view is set after show(), so it replaces the default layout the AlertDialog
        // installs when first shown. The window is then sized with a factor of 0.8.
        reportDialog?.window?.run {
            setContentView(contentView)
            UiUtils.setWindowSize(this, 0.8f)
        }
    }
}
