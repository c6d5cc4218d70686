/*
 * Hosts the mission screen and binds MissionViewModel to BR.viewModel. It picks the layout and
 * status-bar colour, and asks for a separate layout for each screen state. Once data setup starts,
 * it attaches a header and a footer to the task adapter, then starts the first task load.
 */
package com.norvinor.btmarket.ui.mission

import android.content.Context
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.MissionBindingBase
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class MissionActivity : BaseActivity<MissionBindingBase, MissionViewModel>() {


    override fun initContentView(bundle: Bundle?): Int {
        setImmersionBarColor(R.color.green_38c299, true)
        return R.layout.activity_mission
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * 不同界面状态时不同的布局
     */
    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initData() {
        viewModel?.apply {
            // The header and footer layouts are both given this view model and the activity
            // context; loadTasks runs only after both are attached.
            taskAdapter.setHeaderView(R.layout.header_mission, this, mBaseActivity as Context)
            taskAdapter.setFooterView(R.layout.header_footer, this, mBaseActivity as Context)
            loadTasks()
        }
    }

}
