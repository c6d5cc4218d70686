/*
 * Shows the user's questions and answers as two pages in a ViewPager. Without a stored user id,
 * initData opens login and returns before any fragment or adapter is set up. Otherwise it puts the
 * two fragments into the view model's SparseArray and gives that array to QuestionPagerAdapter.
 */
package com.norvinor.btmarket.ui.myQuestion

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.QuestionPagerAdapter
import com.norvinor.btmarket.databinding.AbstractMyQuestionBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.myQuestion.answer.MyAnswerFragment
import com.norvinor.btmarket.ui.myQuestion.ask.MyAskFragment
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils

class MyQuestionActivity : BaseActivity<AbstractMyQuestionBinding, MyQuestionViewModel>() {

    override fun initData() {
        if (FormatUtils.isEmpty(AppPrefs.userId)) {
            // There is no finish() here, so this activity stays underneath the login screen with
            // an empty pager.
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }

        // Keys 0 and 1 match the order of the two tab titles in MyQuestionViewModel.
        viewModel?.fragments?.put(0, MyAskFragment())
        viewModel?.fragments?.put(1, MyAnswerFragment())

        findViewById<ViewPager>(R.id.view_pager).apply {
            adapter = QuestionPagerAdapter(supportFragmentManager, viewModel?.fragments)
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_question
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }
}
