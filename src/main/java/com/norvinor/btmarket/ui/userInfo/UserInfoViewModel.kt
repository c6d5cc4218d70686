package com.norvinor.btmarket.ui.userInfo

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.SparseArray
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.entity.UserListEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.userFollow.UserFollowActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils

/**
 * 用户主页：用户资料、关注与粉丝入口，评论与收藏两个分页
 */
class UserInfoViewModel : BaseActivityViewModel() {

    /**
     * userId is the profile being viewed. AppPrefs.userId is the signed-in user, sent alongside
     * it.
     */
    var userId: Long = 0
    /**
     * followVisible returns this same field, so setting it also shows or hides the follow button.
     */
    val isOtherUser = ObservableField(false)
    val indicatorTitles = ArrayList<ObservableField<IndicatorTitleEntity>>()
    val fragments = SparseArray<Fragment>()
    val user = ObservableField<UserEntity>()
    val userInfoUpdated = MutableLiveData<Boolean>()
    val name = ObservableField<String>()
    val coverName = ObservableField<String>()
    val followed = ObservableField(false)
    val clickCommand = ObservableField<BindingCommand<Void>>()
    private val userRequest = EntityRequest(UserListEntity::class.java)
    private val followRequest = EntityRequest(BaseEntity::class.java)

    // 只有查看他人主页时显示关注按钮
    val followVisible: ObservableField<Boolean>
        get() = isOtherUser

    val followCountClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            openFollowList(UserFollowActivity.TYPE_FOLLOW)
        }
    })

    val fansClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            openFollowList(UserFollowActivity.TYPE_FANS)
        }
    })

    val followClickCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // The action comes from the current state: followed sends "CancelFollow", while false
            // or unset sends "AddFollow".
            val act = if (followed.get() == true) "CancelFollow" else "AddFollow"
            followRequest.request(ApiClientHolder.getInstance().service.postFollow(userId, AppPrefs.userId, act),
                    object : DataCallback<BaseEntity> {
                        override fun onData(data: BaseEntity) {
                            // The state flips only after the server accepts. On failure it stays
                            // unchanged and the message is shown.
                            followed.set(followed.get() != true)
                        }

                        override fun onError(message: String) {
                            ToastUtils.showFormat(message)
                        }
                    })
        }
    })

    private fun openFollowList(type: Int) {
        val bundle = Bundle()
        // UserFollowActivity receives the viewed user's id and which list to open.
        bundle.putLong(UserFollowActivity.USER_ID, userId)
        bundle.putInt(UserFollowActivity.FOLLOW_TYPE, type)
        startActivity(UserFollowActivity::class.java, bundle)
    }

    /**
     * 分页标题：评论、收藏
     */
    fun loadData() {
        // Title 0 is the comment tab and title 1 the collection tab. If a title is missing, its
        // field is set to null.
        name.set(indicatorTitles.getOrNull(0)?.get()?.text)
        coverName.set(indicatorTitles.getOrNull(1)?.get()?.text)
    }

    fun requestUserInfo() {
        userRequest.request(ApiClientHolder.getInstance().service.getUserDetail(userId, AppPrefs.userId),
                object : DataCallback<UserListEntity> {
                    override fun onStart() {
                        showListDialog()
                    }

                    override fun onData(data: UserListEntity) {
                        // An empty list shows showDateDialog and leaves user unchanged.
                        if (data.data.isEmpty()) {
                            showDateDialog()
                            return
                        }
                        user.set(data.data[0])
                        // postValue tells observers that user has been replaced.
                        userInfoUpdated.postValue(true)
                        showConfirmDialog()
                    }

                    override fun onError(message: String) {
                        showAlertDialog()
                    }
                })
    }

    /**
     * Both requests are disposed together with the view model.
     */
    override fun onCleared() {
        super.onCleared()
        userRequest.dispose()
        followRequest.dispose()
    }
}
