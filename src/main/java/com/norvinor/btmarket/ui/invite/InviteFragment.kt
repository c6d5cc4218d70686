/*
 * Shows the user's invite totals and explanation and lets them share an invite link. initData
 * requests the invite details and copies them into the view model, makes sure an invite id is
 * cached in AppPrefs, and builds both the share listener and a share board. When the view model
 * emits shareEvent, the board opens. Tapping a platform checks whether its app is installed, loads
 * the launcher icon as a thumbnail with Glide, and only then sends the share with the listener
 * attached. Activity results are forwarded to UMShareAPI so the listener gets its callbacks, and
 * UMShareAPI is released in onDestroy.
 */
package com.norvinor.btmarket.ui.invite

import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.InviteBinding
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.InviteEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.TaskUtils
import com.norvinor.btmarket.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.SnsPlatform

class InviteFragment : BaseMvvmFragment<InviteBinding, InviteViewModel>() {

    /**
     * Starts empty and is filled from AppPrefs or from the invite-code response; the share link
     * itself reads AppPrefs.userInviteId, not this field.
     */
    private var inviteCode: String = ""
    private var shareListener: UMShareListener? = null
    private var shareAction: ShareAction? = null
    private var shareApi: UMShareAPI? = null

    override fun getBindingVariableId(): Int {
        return BR.viewModel
    }

    override fun hasStateViews(): Boolean {
        return false
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_invite
    }

    override fun initData() {

        val apiService = ApiClientHolder.getInstance().service

        EntityRequest(InviteEntity::class.java).request(apiService.getInviteDetail(), object : DataCallback<InviteEntity> {
            override fun onData(bean: InviteEntity) {
                // A code of 0 counts as success and fills the four bindable fields; any other code
                // only shows the server's message, so the counts keep their "0" defaults.
                if (bean.code == 0) {
                    viewModel?.rewardSum?.set(bean.rewardSum.toString())
                    viewModel?.inviteCount?.set(bean.inviteCount.toString())
                    // The explanation is shown as plain text, so each "<br>" becomes a newline,
                    // e.g. "a<br>b" shows as two lines.
                    viewModel?.explain?.set(bean.explain.replace("<br>", "\n"))
                    viewModel?.inviteCode?.set(bean.inviteCode)
                } else {
                    ToastUtils.showFormat(bean.message)
                }
            }

            override fun onError(error: String) {
                ToastUtils.showFormat(error)
            }
        })

        // The code request runs only when no id is cached. Its result is stored in AppPrefs so
        // later visits skip the request. Errors are ignored.
        inviteCode = AppPrefs.userInviteId
        if (FormatUtils.isEmpty(inviteCode)) {
            val apiService = ApiClientHolder.getInstance().service
            EntityRequest(BaseEntity::class.java).request(apiService.getInviteCode(), object : DataCallback<BaseEntity> {
                override fun onData(bean: BaseEntity) {
                    AppPrefs.userInviteId = bean.message
                    inviteCode = bean.message
                }

                override fun onError(error: String) {
                }
            })
        }

        shareListener = object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
            }

            override fun onResult(platform: SHARE_MEDIA) {
                // A WEIXIN_FAVORITE result, matched by enum name, always counts as a success. For
                // other platforms, anything in the exclusion list (for example EMAIL) shows no
                // toast and does not complete task 3.
                if (platform.name == "WEIXIN_FAVORITE") {
                    ToastUtils.showFormat("分享成功，感谢您支持星辰乐园")
                    TaskUtils.completeTask(3, "您已完成每日分享任务，请去任务中心领取奖励吧")
                } else {
                    if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR &&
                            platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET &&
                            platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS &&
                            platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                        ToastUtils.showFormat("分享成功，感谢您支持星辰乐园")
                        TaskUtils.completeTask(3, "您已完成每日分享任务，请去任务中心领取奖励吧")
                    }
                }
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
                // The exclusion list here is the result list plus SMS, so an SMS error shows
                // nothing. For other platforms the toast uses shareMediaLabel, e.g. a QZONE
                // failure is labelled "QQ", and any throwable message goes to the debug log.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    ToastUtils.showFormat(shareMediaLabel(platform) + " 未分享成功")
                    if (t != null) {
                        Log.d("throw", "throw:" + t.message)
                    }
                }
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                // A cancelled favourite gets its own message; every other platform gets the
                // generic one.
                if (platform == SHARE_MEDIA.WEIXIN_FAVORITE) {
                    ToastUtils.showFormat("您已经取消收藏")
                } else {
                    ToastUtils.showFormat("您已经取消分享")
                }
            }
        }

        // shareApi must be set before the board can be tapped, because the click callback
        // dereferences it with !!.
        shareApi = UMShareAPI.get(activity)
        shareAction = ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                .setShareboardclickCallback { _: SnsPlatform, media: SHARE_MEDIA ->
                    var hasIsInstall = true
                    // Only the three WeChat targets and QQ are checked for installation; if the
                    // app is missing, the toast is shown and the share stops.
                    if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE
                            || media == SHARE_MEDIA.WEIXIN_FAVORITE || media == SHARE_MEDIA.QQ) {
                        if (!shareApi!!.isInstall(activity, media)) {
                            hasIsInstall = false
                            ToastUtils.showFormat("您未安装" + shareMediaLabel(media) + "无法分享")
                        }
                    }
                    if (hasIsInstall) {
                        if (activity != null) {
                            // The link carries the cached invite id from AppPrefs. The share is
                            // built inside Glide's onResourceReady, so it goes out only after the
                            // launcher bitmap has loaded and been set as the thumbnail.
                            val web = UMWeb("https://h5.invite.example/Invite/?InviteCode=" + AppPrefs.userInviteId)
                            web.title = "这个游戏盒子真的是diao爆了，快来跟我一起玩游戏吧！！！"
                            web.description = "全网BT游戏、无限元宝公益服手游、上线既送满V无限元宝服一网打尽。"
                            Glide.with(activity!!)
                                    .asBitmap()
                                    .load(R.mipmap.ic_launcher1)
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                            web.setThumb(UMImage(activity, resource))
                                            ShareAction(activity)
                                                    .withText("全网BT游戏、无限元宝公益服手游、上线既送满V无限元宝服一网打尽。")
                                                    .withMedia(web)
                                                    .setPlatform(media)
                                                    .setCallback(shareListener)
                                                    .share()
                                        }
                                    })

                        }

                    }
                }
    }

    override fun initViews() {
        super.initViews()
        // Each shareEvent emission opens the board; the safe call does nothing while shareAction
        // is still null.
        viewModel?.shareEvent?.observe(this, Observer {
            shareAction?.open()
        })
    }

    //分享回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share SDK gets its platform results through the activity result, and this is how
        // they reach shareListener.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what UMShareAPI holds for this activity once the fragment is destroyed.
        UMShareAPI.get(activity).release()
    }

    /**
     * Used in toasts. The three WeChat targets share one label, QZONE is shown as QQ, SINA has its
     * own label, and every other platform falls back to its enum name, e.g. SMS gives "SMS".
     */
    private fun shareMediaLabel(media: SHARE_MEDIA): String {
        return when (media) {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN_FAVORITE -> "微信"
            SHARE_MEDIA.QZONE -> "QQ"
            SHARE_MEDIA.SINA -> "新浪"
            else -> media.name
        }
    }
}
