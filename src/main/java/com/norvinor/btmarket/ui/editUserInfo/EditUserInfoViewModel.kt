/*
 * Backs the user-profile screen: data-binding commands either open another activity with a "type"
 * extra, raise MutableLiveData flags the view watches to show dialogs, or call the server.
 * Invite-code, gender and avatar edits share userRequest, and real-name verification uses
 * realNameRequest; on success the in-memory UserEntity is changed and written back by
 * saveUserEntity. A saved row posts LogoutEvent on RxBus, which the onRefresh subscription answers
 * with loadUserInfo, reading the first stored user back into userEntity. Logout clears login
 * prefs, counts users off the main thread and posts LoginEvent, which the other onRefresh
 * subscription turns into the cancel dialog, so onRefresh must have run for these round trips.
 */
package com.norvinor.btmarket.ui.editUserInfo

import android.app.AlertDialog
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.DialogInterface
import android.databinding.ObservableField
import android.os.Bundle
import android.text.TextUtils
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.bindAccountInfo.BindAccountInfoActivity
import com.norvinor.btmarket.ui.modifyUserInfo.ModifyUserInfoActivity
import com.norvinor.btmarket.ui.registerAndForget.RegisterAndForgetActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent
import com.norvinor.btmarket.util.holder.LogoutEvent
import com.tencent.android.tpush.XGPushManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * <pre>
 * desc   : 用户资料修改
 * </pre>
 */

class EditUserInfoViewModel : BaseActivityViewModel() {
    private var dialog: AlertDialog? = null
    /**
     * Holds the user row read by loadUserInfo; edit callbacks change fields on this same instance
     * and then persist it with saveUserEntity. It is empty until the first load finishes, so
     * readers must handle null.
     */
    val userEntity = ObservableField<UserEntity>()

    /**
     * 修改性别
     */
    val genderLoading = MutableLiveData<Boolean>()

    // 修改头像：由界面打开图片选择
    val avatarEvent = MutableLiveData<Boolean>()
    /**
     * postValue delivers on the main thread, so the view observing avatarEvent opens the picker
     * whichever thread runs this.
     */
    val avatarCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            avatarEvent.postValue(true)
        }
    })

    init {
        title.set("用户信息")
    }

    /**
     * 退出登录的按钮绑定事件
     */
    val logoutCommand = BindingCommand<Void>(object : BindingAction {
        // Only the positive button has a listener, and that listener calls logout.
        override fun execute() {
            showAiWuDialog(AiWuDialogEntity(title = "注销提醒",
                    message = "您确定要注销登录吗?",
                    positiveText = "确定",
                    negativeText = "取消",
                    positiveClickListener = DialogInterface.OnClickListener { dialog, which -> logout() }))
        }
    })

    val accountDialogVisible = MutableLiveData<Boolean>()

    /**
     * 跳转到修改账号
     */
    val modifyAccountCommand = BindingCommand<Void>(object : BindingAction {
        // The "type" string picks the field ModifyUserInfoActivity edits; this command,
        // nickNameCommand and the invite command share the key with different values.
        override fun execute() {
            val bundle = Bundle()
            bundle.putString("type", "account")
            startActivity(ModifyUserInfoActivity::class.java, bundle)
        }
    })

    //性别相关 start-----------------------------------------------------------
    val genderDialogVisible = MutableLiveData<Boolean>()
    //修改性别命令绑定
    val genderCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // Just raises the flag the view observes; validation and the server call live in
            // updateGender.
            genderDialogVisible.postValue(true)
        }
    })
    val phoneDialogVisible = MutableLiveData<Boolean>()

    //修改昵称命令绑定
    val nickNameCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            bundle.putString("type", "nick_name")
            startActivity(ModifyUserInfoActivity::class.java, bundle)
        }
    })

    //修改密码相关 start----------------------------------------------------------
    val passwordDialogVisible = MutableLiveData<Boolean>()
    val passwordCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            passwordDialogVisible.postValue(true)
        }
    })

    /**
     * 跳转到账号绑定
     */
    val bindAccountCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            startActivity(BindAccountInfoActivity::class.java);
        }
    })

    /**
     * 输入邀请码
     */
    fun createInviteCommand(context: Context): BindingCommand<Void> {
        // Opens ModifyUserInfoActivity with type "invite", the same screen used for the account
        // and nickname edits.
        return BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                val bundle = Bundle()
                bundle.putString("type", "invite")
                startActivity(ModifyUserInfoActivity::class.java, bundle)
            }
        })
    }

    /**
     * 判断是否为新注册用户
     */
    val realNameFlag = ObservableField<Boolean>()

    /**
     * Must stay below the realNameFlag declaration: Kotlin runs property initializers and init
     * blocks in source order, so earlier the field would not yet exist. Starting false means the
     * new-user check only has to set true.
     */
    init {
        realNameFlag.set(false)
    }

    //注册命令绑定
    val registerCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val bundle = Bundle()
            // Passes an Int under "type", unlike the String "type" given to
            // ModifyUserInfoActivity.
            bundle.putInt("type", 2)
            startActivity(RegisterAndForgetActivity::class.java, bundle)
        }
    })

    /**
     * 验证码输入框
     */
    val verifyCodeInput = ObservableField<String>()

    //提交验证码命令绑定
    val submitVerifyCodeCommand = BindingCommand<Void>(object : BindingAction {
        // The entered text is sent to inputInviteCode with the stored user id; the empty check
        // must come first because the call below asserts the text is non-null with !!.
        override fun execute() {
            val verifyCodeText = verifyCodeInput.get()
            if (FormatUtils.helper.isEmpty(verifyCodeText)) {
                ToastUtils.showFormat("请输入验证码")
                return
            }
            // Goes through the shared userRequest, so onCleared cancelling userRequest also stops
            // this call.
            userRequest.request(ApiClientHolder.getInstance().service.inputInviteCode(verifyCodeText!!, AppPrefs.userId), object : DataCallback<BaseEntity> {
                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }

                override fun onData(data: BaseEntity) {
                    ToastUtils.showFormat("提交成功")
                    dialog?.dismiss()
                }

                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }
            })
        }
    })

    /**
     * 实名认证相关
     */
    // 实名认证的弹窗逻辑
    val realNameDialogVisible = MutableLiveData<Boolean>()

    //实名认证命令绑定
    val realNameCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // A null user entity, before loadUserInfo has filled userEntity, counts as not yet
            // verified.
            if (userEntity.get()?.isRealName == true) {
                return
            }
            realNameDialogVisible.postValue(true)
        }
    })

    private val realNameRequest = EntityRequest<BaseEntity>(BaseEntity::class.java)

    /**
     * 提交实名认证
     */
    fun submitRealName(name: String, idCard: String) {
        // The loading dialog is shown here rather than in onStart, so onData and onError each
        // dismiss it themselves.
        showLoadingDialog()
        realNameRequest.request(ApiClientHolder.getInstance().service.postRealNameData(name, idCard), object : DataCallback<BaseEntity> {
            override fun onStart() {
                super.onStart()
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onData(data: BaseEntity) {
                dismissLoadingDialog()
                // code 0 marks success; any other code only shows the server message and leaves
                // the local user untouched.
                if (data.code == 0) {
                    ToastUtils.showLongFormat(data.message)
                    userEntity.get()?.let {
                        it.isRealName = true
                        // Stores a masked name, the first character plus an asterisk, e.g. "Ann"
                        // becomes "A*". The name must be non-empty, since substring(0, 1) throws
                        // on an empty string.
                        it.FullName = name.substring(0, 1) + "*"
                        saveUserEntity(it)
                    }
                } else {
                    ToastUtils.showLongFormat(data.message)
                }
            }

            override fun onError(message: String) {
                dismissLoadingDialog()
                ToastUtils.showLongFormat(message)
            }
        })
    }

    /**
     * 加载用户信息
     */
    fun loadUserInfo() {
        // Reads the first stored user on the io scheduler and delivers it on the main thread; the
        // subscription is kept in disposable with the others.
        disposable.add(AiWuDatabase.instance
                .userDao()
                .getFirstUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<UserEntity> { user ->
                    userEntity.set(user)

                    //判断是否为新用户
                    if (FormatUtils.helper.isEmpty(user.Inviter)) {
                        //判断注册时间
                        val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
                        // Elapsed time is whole seconds after integer division; e.g. a user
                        // registered 50 hours ago gives 180000, under 259200. RegTime must match
                        // the pattern, or parse throws and RetryErrorConsumer runs instead.
                        val date = formatter.parse(user.RegTime)
                        val nowDate = Date()
                        val nowTimeZone = nowDate.time
                        val regTimeZone = date.time
                        val resultSecond = (nowTimeZone - regTimeZone) / 1000
                        // Only users with no inviter and registered under 72 hours ago get
                        // realNameFlag set true; older or invited users keep the initial false.
                        if (resultSecond < 259200) {
                            //注册未满72小时
                            realNameFlag.set(true)
                        }
                    }
                }, RetryErrorConsumer))
    }

    /**
     * Shared by the invite-code, gender and avatar calls, and cancelled in onCleared.
     */
    private val userRequest = EntityRequest<BaseEntity>(BaseEntity::class.java)

    /**
     * 更新用户性别
     */
    fun updateGender(gender: String) {
        // Rejects an empty gender and an unchanged one before any network call; while userEntity
        // is still null the comparison is false and the request goes ahead.
        if (TextUtils.isEmpty(gender)) {
            ToastUtils.showFormat("性别不能为空")
            return
        }
        val oldGender = userEntity.get()
        if (gender == oldGender?.Gender) {
            ToastUtils.showFormat("新性别不能与原性别一致")
            return
        }

        genderLoading.postValue(true)

        val observable = ApiClientHolder.getInstance().service.editUserGender(gender, AppPrefs.userId)
        userRequest.request(observable, object : DataCallback<BaseEntity> {
            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            // The server message is shown, then the local copy is updated and saved, so the screen
            // reloads through the LogoutEvent round trip.
            override fun onData(data: BaseEntity) {
                ToastUtils.showFormat(data.message)
                val user = userEntity.get()
                if (user != null) {
                    user!!.Gender = gender
                    saveUserEntity(user!!)
                }
            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

        })
    }

    /**
     * 上传头像
     */
    fun uploadAvatar(file: File) {
        if (!file.exists()) {
            ToastUtils.showFormat("文件不存在!")
            return
        }

        // Sends the file as form field "Avatar" under its own file name, together with the user
        // id.
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val multipartBody = MultipartBody.Part.createFormData("Avatar", file.name, requestBody)
        val observable = ApiClientHolder.getInstance().service.editAvatar(multipartBody, AppPrefs.userId)

        userRequest.request(observable, object : DataCallback<BaseEntity> {
            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onData(data: BaseEntity) {
                ToastUtils.showFormat("头像上传成功")
                val user = userEntity.get()
                if (user != null) {
                    // The response message is stored as the new avatar value, then saved the same
                    // way as a gender change.
                    user!!.Avatar = data.message
                    saveUserEntity(user!!)
                }
            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

        })
    }

    /**
     * 退出登录
     */
    fun logout() {
        // Must run before userId is cleared, since it unregisters the push account by that id.
        XGPushManager.delAccount(AiWuApplication.getInstance(), AppPrefs.userId)
        AppPrefs.userId = ""
        AppPrefs.loginCountdownTime = 0
        // Counts stored users off the main thread; the count itself is not read, its success only
        // triggers LogoutSuccessConsumer's toast and LoginEvent.
        disposable.add(io.reactivex.Observable.fromCallable(UserCountCallable(AiWuDatabase.instance.userDao()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LogoutSuccessConsumer, LogoutErrorConsumer))
        // Runs at once, without waiting for the count above to finish.
        showCancelDialog()
    }

    /**
     * Writes the row on the io scheduler; on success RefreshEventConsumer posts LogoutEvent, which
     * drives the reload subscribed in onRefresh.
     */
    private fun saveUserEntity(user: UserEntity) {
        disposable.add(io.reactivex.Observable.fromCallable(UpdateUserCallable(AiWuDatabase.instance.userDao(), user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshEventConsumer, SaveErrorConsumer))
    }

    /**
     * Each call adds two RxBus subscriptions to disposable: LoginEvent shows the cancel dialog
     * once userId is empty, and LogoutEvent reloads user info after a save.
     */
    override fun onRefresh() {
        disposable.add(RxBus.getInstance().subscribe<LoginEvent>(LoginEvent::class.java, Consumer {
            //登录状态发生改变
            if (TextUtils.isEmpty(AppPrefs.userId)) {
                //用户已注销
                showCancelDialog()
            }
        }, LoginEventErrorConsumer))
        disposable.add(RxBus.getInstance().subscribe(LogoutEvent::class.java, Consumer { loadUserInfo() }, RefreshEventErrorConsumer))
    }

    override fun onCleared() {
        super.onCleared()
        userRequest.cancel()
    }

}
