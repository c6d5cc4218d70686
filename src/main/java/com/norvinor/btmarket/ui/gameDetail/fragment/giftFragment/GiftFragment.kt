/*
 * Shows a game's gift list and opens a detail dialog for one gift when GiftViewModel's
 * downloadState receives a non-negative position. At creation the fragment gives GiftViewModel the
 * activity-scoped GameDetailViewModel, and both the dialog builder and closeEvent read the game
 * detail from it. In the dialog, the primary button runs the selected row's selectCommand and the
 * secondary button runs closeEvent. A negative downloadState closes the dialog, and onDestroy
 * cancels it and unbinds its binding.
 */
package com.norvinor.btmarket.ui.gameDetail.fragment.giftFragment

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.util.DownloadManager as DownloadHelper
import com.norvinor.btmarket.ui.gameDetail.GameDetailViewModel
import com.norvinor.btmarket.ui.login.LoginActivity
import com.norvinor.btmarket.ui.web.H5GameActivity
import com.norvinor.btmarket.util.AppLauncher
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo as AppUtils
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.PackageUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import kotlinx.android.synthetic.main.fragment_gift.*

class GiftFragment : BaseMvvmFragment<ViewDataBinding, GiftViewModel>() {
    // Binding for the dialog's content; it is replaced each time showGiftDetail gets past its
    // early returns, and it is unbound in onDestroy.
    private var dialogBinding: ViewDataBinding? = null
    // The current detail dialog; each showGiftDetail call replaces it, so only the latest dialog
    // is dismissed or cancelled.
    private var dialog: AlertDialog? = null

    override fun hasStateViews(): Boolean {
        return false
    }

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_gift
    }

    override fun initViews() {
        // Null values are ignored; for example, posting 2 opens the dialog for the third gift, and
        // posting -1 dismisses it.
        viewModel?.downloadState?.observe(this, Observer {
            it.takeIf { it != null }?.run {
                if (this >= 0) showGiftDetail(this)
                else dismissGiftDetail()
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    // View.getTop is 0 until layout has run, so calling this earlier does not move the scroll
    // view.
    fun scrollToCashCoupon() {
        sv.scrollTo(0, ll_cashcoupon.top)
    }

    override fun getBindingVariableId(): Int = BR.giftViewModel

    // The gift view model is scoped to this fragment and the game view model to the activity, so
    // the game detail is shared with the host; activity!! throws if the fragment is not attached.
    override fun createViewModel(): GiftViewModel {
        val viewModel = ViewModelProviders.of(this).get(GiftViewModel::class.java)
        val game = ViewModelProviders.of(activity!!).get(GameDetailViewModel::class.java)
        viewModel.shareViewModel = game
        return viewModel
    }

    override fun initData() {
        viewModel?.observeGameDetail()
    }

    companion object {
        fun create(): GiftFragment {
            return GiftFragment()
        }
    }

    private fun dismissGiftDetail() {
        dialog?.dismiss()
    }


    // The dialog is cleaned up here, when the fragment is destroyed, not in onDestroyView.
    override fun onDestroy() {
        super.onDestroy()
        dialog?.cancel()
        dialogBinding?.unbind()
    }

    private fun showGiftDetail(index: Int) {
        // The dialog is shown before any data is checked; its content is only attached at the end
        // of this method.
        dialog = AlertDialog.Builder(context).create()?.also { it.show() }
        val gameDetail = viewModel?.shareViewModel?.gameDetail?.get() ?: return
        val gift = gameDetail.gift
        // An index past the gift list ends the method; gift!! throws if the list is null.
        if (index >= gift!!.size) {
            return
        }
        val layoutInflater = LayoutInflater.from(context)
        dialogBinding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.dialog_gift_detail,
            null,
            false
        )
        val appEntity = gameDetail.data!!
        // For station 1, the launch label is used only when the installed version code is not -1
        // and is at least the listed one. For example, installed 12 with listed 10 gives the
        // launch label, while -1 keeps the layout's default text. Other stations always get the
        // play label.
        if (appEntity.station == 1) {
            if (appEntity.packageName.isNotEmpty() && appEntity.versionCode != 0) {
                val versionCode = PackageUtils.getAppVersionCode(appEntity.packageName)
                if (versionCode != -1 && versionCode >= appEntity.versionCode) {
                    dialogBinding?.root?.findViewById<TextView>(R.id.tv_download)?.text = "启动游戏"
                }
            }
        } else {
            dialogBinding?.root?.findViewById<TextView>(R.id.tv_download)?.text = "开始玩"
        }
        dialogBinding?.setVariable(BR.app, appEntity)
        // This cast throws if the row at index is missing or is not a GiftItemViewModel.
        val giftItem = viewModel?.giftItems?.getItemViewModel(index) as GiftItemViewModel
        dialogBinding?.setVariable(BR.primaryCommand, giftItem.selectCommand)
        dialogBinding?.setVariable(BR.secondaryCommand, closeEvent)
        dialogBinding?.setVariable(BR.gift, gift[index])
        (dialog?.window)?.let {
            // Setting the window content after show() replaces the AlertDialog's own layout with
            // the gift binding, which is then sized with factor 0.9 by UiUtils.
            it.setContentView(dialogBinding?.root)
            UiUtils.setWindowSize(it, 0.9f)
        }
    }

    // Launches, downloads or opens the game in the browser depending on its station
    private val closeEvent = BindingCommand<Void>(object : BindingAction {
        override fun call() {
            val gameDetail = viewModel?.shareViewModel?.gameDetail?.get()
            if (gameDetail != null && context != null) {
                val appEntity = gameDetail.data!!
                if (appEntity.station == 1) {
                    // The game is launched only when the installed version is at least the listed
                    // one; otherwise the download path below is taken.
                    if (appEntity.packageName.isNotEmpty() && appEntity.versionCode != 0 &&
                        PackageUtils.getAppVersionCode(appEntity.packageName).let { it != -1 && it >= appEntity.versionCode }) {
                        AppLauncher.launchApp(context!!, appEntity.packageName)
                        return
                    }
                    // A null record for this gameId and versionName means no download exists yet;
                    // otherwise the user is told to check the download list.
                    if (DownloadManager.getEntity(appEntity.gameId, appEntity.versionName) == null) {
                        if (AppPrefs.wifiRemind) {
                            val networkType = PackageUtils.getNetworkType()
                            // With the reminder enabled, any non-negative network type other than
                            // 1 asks for confirmation first; type 1 or a negative type downloads
                            // at once.
                            if (networkType != 1 && networkType >= 0) {
                                UiUtils.createNormalDialog(
                                    context!!,
                                    "网络提醒",
                                    "当前使用非wifi流量下载，请确认是否继续(如不需提醒，请至 设置 处勾选配置)",
                                    "继续",
                                    DialogInterface.OnClickListener { _, _ ->
                                        DownloadHelper.getInstance().startAppDownload(context!!, appEntity)
                                        // The download starts first, and the gift dialog is
                                        // cancelled only if it is still showing.
                                        if (dialog != null && dialog!!.isShowing) {
                                            dialog!!.cancel()
                                        }
                                    },
                                    "取消",
                                    null
                                )
                            } else {
                                DownloadHelper.getInstance().startAppDownload(context!!, appEntity)
                                if (dialog != null && dialog!!.isShowing) {
                                    dialog!!.cancel()
                                }
                            }
                        } else {
                            DownloadHelper.getInstance().startAppDownload(context!!, appEntity)
                            if (dialog != null && dialog!!.isShowing) {
                                dialog!!.cancel()
                            }
                        }
                    } else {
                        ToastUtils.showFormat("请至下载列表中查看下载进度")
                        if (dialog != null && dialog!!.isShowing) {
                            dialog!!.cancel()
                        }
                    }
                } else if (!FormatUtils.isEmpty(AppPrefs.userId)) {
                    EntityRequest<BaseEntity>(BaseEntity::class.java).request(
                        ApiClientHolder.getInstance().service.getTokenTemp(appEntity.gameId),
                        object : DataCallback<BaseEntity> {
                            override fun onData(data: BaseEntity) {
                                val bundle = Bundle()
                                // The URL is base + message + /game/ + gameId + / + device serial;
                                // for example, message abc and gameId 42 give .../abc/game/42/
                                // followed by the serial.
                                val builder = StringBuilder().append(com.norvinor.btmarket.network.c.ApiService.local("http://h5.portal.example/entergame/user/"))
                                    .append(data.message).append("/game/")
                                // The detail is read again when the response arrives, and the !!
                                // calls throw if it has been cleared by then.
                                val detailData =
                                    viewModel?.shareViewModel?.gameDetail?.get()!!.data!!
                                bundle.putString(
                                    "url",
                                    builder.append(detailData.gameId).append("/")
                                        .append(AppUtils.deviceSerial).toString()
                                )
                                viewModel!!.startActivity(H5GameActivity::class.java, bundle)
                            }

                            override fun onError(message: String) {
                                ToastUtils.showFormat(message)
                            }
                        })
                } else {
                    // Without a user id, the login screen opens instead of the game.
                    viewModel!!.startActivity(LoginActivity::class.java)
                }
            }
        }
    })

}
