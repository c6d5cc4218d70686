/*
 * Shows download entries through the view model's adapter and refreshes them whenever the screen
 * resumes or reload is triggered. On resume, entries with downloadStatus 2 are compared against
 * the installed app's version code and flagged mInstalled. On destroy, the per-entity selection
 * and edit flags held by DownloadManager are cleared, and the list views and adapter footers are
 * detached.
 */
package com.norvinor.btmarket.ui.downLoad

import android.os.Bundle
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.DownLoadBaseBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.util.PackageUtils

class DownLoadActivity : BaseActivity<DownLoadBaseBinding, DownLoadViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_down_load
    }

    override fun initVariableId(): Int {
        return 32
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initData() {

    }

    override fun reload() {
        viewModel?.refreshList()
    }



    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        // Flags are reset on every DownloadManager entity, not only those in this adapter, before
        // the base class tears down.
        DownloadManager.getAllEntities().forEach {
            it.modifyViewShow = false
            it.checked = false
        }
        binding.recyclerView.removeAllViews()
        if (null != viewModel) {
            viewModel!!.adapter.removeAllFooters()
        }
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        viewModel?.refreshList()
        // The scan reads whatever adapter data is present right after refreshList is called.
        val list = viewModel?.adapter?.data
        if (list != null) {
            for (i in 0 until list.size) {
                if (list[i].downloadStatus == 2) {
                    // For example, installed code 12 against versionCode 10 sets mInstalled, while
                    // -1 leaves the entry unchanged.
                    val version =
                        PackageUtils.getAppVersionCode(list[i].packageName)
                    // mark entries whose installed version is already at least the downloaded one
                    if (version != -1 && version >= list[i].versionCode) {
                        list[i].mInstalled = true
                        // This runs once for each matching entry, not once per scan.
                        viewModel?.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun initEmptyViewEntity(): EmptyViewEntity? {
        return EmptyViewEntity("暂无下载内容")
    }
}
