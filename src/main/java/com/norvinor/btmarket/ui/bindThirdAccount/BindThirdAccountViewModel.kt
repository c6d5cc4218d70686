package com.norvinor.btmarket.ui.bindThirdAccount

import android.databinding.ObservableField
import android.os.Bundle
import android.text.TextUtils
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.login.RegisterAndBindActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent
import com.norvinor.btmarket.util.log.CLog
import io.reactivex.functions.Consumer
import java.util.HashMap

/**
 * Backs the bind screen. It holds the third-party identity filled in by the activity, plus the
 * account and password that come through two-way binding. bindCommand validates the input and
 * posts the bind request. If the response carries a token, it stores login state in AppPrefs,
 * posts LoginEvent and calls showCancelDialog. registerCommand instead forwards the identity to
 * RegisterAndBindActivity. onRefresh subscribes to LoginEvent, so a login finished elsewhere also
 * reaches showCancelDialog. onCleared cancels any pending bind request.
 */
class BindThirdAccountViewModel : BaseActivityViewModel() {

    init {
        title.set("绑定已有帐号")
    }

    /**
     * Only BIND_TYPE_QQ is checked explicitly. Any other value is handled as WeChat, both in
     * submitBind and in registerCommand.
     */
    var bindType = 1
    var unionId =""
    var avatar = ""
    var nickname = ""
    var gender =""
    val phoneNumb = ObservableField<String>("")
    val password = ObservableField<String>("")

    /**
     * This single request instance is what onCleared cancels.
     */
    private val bindResult = EntityRequest(CommonEntity::class.java)

    override fun onRefresh() {
        // The subscription goes into disposable; the error consumer only logs the message.
        disposable.add(RxBus.getInstance().subscribe(LoginEvent::class.java,object :Consumer<LoginEvent>{
            override fun accept(loginEvent: LoginEvent) {
                onLoginEvent(loginEvent)
            }

            private fun onLoginEvent(loginEvent: LoginEvent) {
                // Acts only once a token is stored, so a LoginEvent that arrives while userId is
                // still empty is ignored.
                if (!FormatUtils.isEmpty(AppPrefs.userId)){
                    showCancelDialog()
                }
            }
        }, Consumer<Throwable> { CLog.e(it.message) }))
    }

    val bindCommand = BindingCommand<Void>(BindingAction {
        submitBind()
    })

    val registerCommand = BindingCommand<Void>(BindingAction {
        val bundle  = Bundle()
        // Normalises bindType to exactly two values; for example, a bindType of 0 or 3 is
        // forwarded as BIND_TYPE_WX (2).
        bundle.putInt(BindThirdAccountActivity.BIND_TYPE_KEY,if (bindType != BindThirdAccountActivity.BIND_TYPE_QQ) BindThirdAccountActivity.BIND_TYPE_WX else BindThirdAccountActivity.BIND_TYPE_QQ)
        bundle.putString(BindThirdAccountActivity.UNION_ID,unionId)
        bundle.putString(BindThirdAccountActivity.AVATAR_KEY,avatar.toString())
        bundle.putString(BindThirdAccountActivity.NICKNAME_KEY,nickname.toString())
        bundle.putString(BindThirdAccountActivity.GENDER_KEY,gender.toString())
        startActivity(RegisterAndBindActivity::class.java,bundle)
    })

    private fun submitBind(){
        // The checks run in order, so only the first empty field's message is shown, and neither
        // check lets a request start.
        if (TextUtils.isEmpty(phoneNumb.get())){
            ToastUtils.showFormat("用户名不能为空")
            return
        }
        if (TextUtils.isEmpty(password.get())){
            ToastUtils.showFormat("密码不能为空")
            return
        }

        val params = HashMap<String,String>()

        // The same unionId goes under a different key depending on the provider. This is the only
        // way the request tells QQ apart from WeChat.
        if(bindType == BindThirdAccountActivity.BIND_TYPE_QQ){
            params["UnionId"] = unionId
        }else{
            params["WxUnionId"] = unionId
        }

        // The non-null assertions depend on the isEmpty checks above, which return early for both
        // null and empty values.
        params["Account"] = phoneNumb.get()!!
        params["PassWord"] = password.get()!!
        params["Nickname"] = nickname
        params["Avatar"] = avatar
        params["Gender"] = gender

        // The same bindQQAccount endpoint serves both bind types.
        bindResult.request(
            ApiClient.getInstance().service.bindQQAccount(params),
            object : DataCallback<CommonEntity>{
                override fun onData(data: CommonEntity) {
                    // A response without a token produces no message, stores nothing and posts no
                    // event.
                    if (!TextUtils.isEmpty(data.data?.Token)){
                        ToastUtils.showFormat("登录成功")
                        // The token is saved before LoginEvent is posted, so subscribers that read
                        // AppPrefs.userId see the new login.
                        AppPrefs.userId = data.data!!.Token
                        // A missing UserId is stored as 0L.
                        AppPrefs.userIdSimple = data.data?.UserId?:0L
                        RxBus.getInstance().post(LoginEvent())
                        showCancelDialog()
                    }
                }

                override fun onError(errorMsg: String) {
                    ToastUtils.showFormat(errorMsg)
                }

                override fun onStart() {
                    // The loading dialog opened here is closed in onComplete.
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the in-flight bind request so its callback is not left running after the view
        // model is gone.
        bindResult.cancel()
    }
}
