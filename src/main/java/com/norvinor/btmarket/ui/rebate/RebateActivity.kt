/*
 * Shows the rebate list and reloads its data each time the screen resumes. When the screen is
 * opened from a link whose userId query parameter differs from the stored user id, it instead
 * opens WebActivity on the server's Rebate.aspx page and closes itself. That page's url is built
 * from the stored id, the device model and the app version.
 */
package com.norvinor.btmarket.ui.rebate

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.RebateListBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo

class RebateActivity : BaseActivity<RebateListBinding, RebateViewModel>() {

    /**
     * Returning true asks the base activity to use its multi-state layout handling for this
     * screen.
     */
    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_rebate
    }

    override fun initVariableId(): Int {
        // data binding variable id of the view model
        return BR.viewModel
    }

    override fun initData() {
        val data = intent?.data
        if (data != null) {
            val dataString = data.toString()
            if (dataString.contains("")) {
                // getQueryParameter returns null when the link has no userId parameter.
                val userIdstring: String? = data.getQueryParameter("userId")
                // The link's id is only compared. The url below always carries AppPrefs.userId,
                // not the id from the link.
                if (userIdstring != AppPrefs.userId) {
                    val bundle: Bundle = Bundle()
                    bundle.putString("titleText", "")
                    bundle.putString(
                        "url",
                        ApiService.baseUrl + "Rebate.aspx" + "?UserId=" + AppPrefs.userId
                                + "" + Build.MODEL + "&AppVersion=" + (DeviceInfo.versionName)
                    )
                    val intent: Intent = Intent()
                    intent.setClass(this, WebActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    // finish closes this screen, so pressing back from the web page does not land
                    // on the list.
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        // When viewModel is null, neither the loading indicator nor the load runs. Because this is
        // in onResume, returning to the screen fetches the list again.
        viewModel?.let {
            showLoading()
            it.loadData()
        }
        super.onResume()
    }

}
