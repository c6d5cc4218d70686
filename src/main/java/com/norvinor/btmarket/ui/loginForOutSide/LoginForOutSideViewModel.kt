/*
 * Runs a login screen for an external SDK. It takes a QQ or WeChat login, a user-id login, a token
 * login or a QQ binding to the server, then steers the user toward a target page. Social logins
 * finish in BindCallback. That callback reads the first locally stored user and decides whether to
 * refresh, show the confirm dialog or offer a new account. The dialog button runs buttonCommand,
 * which may check the account with the server and then calls openContainerFromLogin, which
 * branches on mode. The public fields (gameId, userId, token, account, phoneState, bindType, mode)
 * are read by these requests, so they must be filled before the commands run.
 */
package com.norvinor.btmarket.ui.loginForOutSide

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Bundle
import android.text.TextUtils
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.RecycleAccountEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.network.e.SchedulerProvider as RxSchedulers
import com.norvinor.btmarket.callback.ApiCallback
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.ui.recycleAccount.RecycleAccountFragment
import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeFragment
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.AccountChangeEvent
import com.norvinor.btmarket.util.holder.LoginEvent
import java.util.HashMap

class LoginForOutSideViewModel : BaseActivityViewModel() {

    init {
        title.set("登录")
    }

    //登录完成后的去向，见 openContainerFromLogin
    var mode: Int = 0
    /**
     * Sent as the bindType or sdkVersionCode argument of every SDK login and binding request
     * below.
     */
    var bindType:Int = 0
    /**
     * Read only by openContainerFromLogin, for mode 3 (bundle "Token") and mode 4 (SDKSale).
     */
    var token: String = ""

    /**
     * Sent to checkLoginOutSide; applyTokenTemp replaces it with the server's non-empty temporary
     * token.
     */
    var account: String = ""
    var gameId:Int = 0
    /**
     * Only passed to SDKSale in mode 4.
     */
    var userIdLong:Long = 0
    /**
     * A value of 0 makes buttonCommand hand off to bindChannel instead of checking with the
     * server; the phoneState parameter of loginWithSocial shadows this field and does not change
     * it.
     */
    var phoneState = 0
    /**
     * Set by loginByUserId, postToken, bindQQ step 1 and BindCallback when code is 0.
     */
    var currentUser:UserEntity? = null

    /**
     * Mode 5 posts 1 and mode 6 posts 2.
     */
    val pickChannel = MutableLiveData<Int>()
    /**
     * Receives loginStep, so 1 normally and 2 after CreateAccountPrompt finds an unbound local
     * user.
     */
    val bindChannel = MutableLiveData<Int>()
    val finishEvent = SingleLiveEvent<Unit>()
    val openRecycle = SingleLiveEvent<Unit>()

    var bindStep = 1
    /**
     * Raised to 2 only by CreateAccountPrompt; nothing here resets it.
     */
    var loginStep = 1
    //是否显示对话框
    val dialogVisible = ObservableField(false)
    //对话框提示内容
    var hint = ObservableField<String>("点击立即登录即可快速切换账号")
    /**
     * Compared with AppPrefs.userId, which holds the server Token after a successful check; a
     * match lets buttonCommand skip the server check.
     */
    var userId: String = ""

    private var accountId:String = ""

    //有临时token时记为当前账号，并显示对话框
    private fun applyTokenTemp(tokenTemp:String?){
        // A null or empty temporary token keeps the previous account, but the dialog is shown in
        // both cases.
        if(!tokenTemp.isNullOrEmpty()){
            this.account = tokenTemp
        }
        dialogVisible.set(true)
    }

    val accountField = ObservableField<String>()
    var accountName = ObservableField<String>()
    /**
     * The label selects the buttonCommand branch: "立即登录" runs the login, and any other non-empty
     * label, such as "创建新账号" set by CreateAccountPrompt, closes the screen.
     */
    val buttonText = ObservableField<String>("立即登录")

    val closeCommand = BindingCommand<Void>(object : BindingAction{
        override fun execute() {
            showCancelDialog()
        }
    })

    /**
     * Shared by loginWithSocial, loginByUserId, postToken, bindQQ and the server check; it is the
     * only request cancelled in onCleared.
     */
    private val commonRequest = EntityRequest(CommonEntity::class.java)
    private val recycleRequest = EntityRequest(RecycleAccountEntity::class.java)
    /**
     * Picks the QQ or WeChat endpoint and replaces a null nickName or openId with "". BindCallback
     * gets isQQ so its follow-ups check the matching local binding flag.
     */
    fun loginWithSocial(isQQ: Boolean, phoneState:Int, unionId: String, openId: String?, nickName: String?) {
        //SDK渠道绑定账号
        val observable = if(isQQ){
            ApiClient.getInstance().service.qqLoginBySdk(phoneState,unionId,nickName?:"",openId?:"",bindType)
        }else{
            ApiClient.getInstance().service.wxLoginBySdk(phoneState,unionId,nickName?:"",openId?:"",bindType)
        }
        commonRequest.request(observable, BindCallback(isQQ))
    }

    /**
     * Uses only gameId and bindType. A reply whose data is null stores nothing and fires no
     * refresh.
     */
    fun loginByUserId(){
        commonRequest.request(ApiClient.getInstance().service.loginByUserIdForSdk(gameId,bindType),object :
            DataCallback<CommonEntity>{
            override fun onData(data: CommonEntity) {
                //保存用户信息
                data.data?.apply {
                    currentUser = this
                    refreshEvent.call()
                }
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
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
     * Same handling as loginByUserId, but sends a password-free token, with gameId turned into a
     * string.
     */
    fun postToken(token: String){
        commonRequest.request(
            ApiClient.getInstance().service.postLoginNoPWD(
                token = token,
                gameId = gameId.toString(),
                sdkVersionCode = bindType
            ),
            object : DataCallback<CommonEntity> {

                override fun onData(data: CommonEntity) {
                    //保存用户信息
                    data.data?.apply {
                        currentUser = this
                        refreshEvent.call()
                    }
                }

                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }

                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }

            }
        )
    }


    /**
     * The bindStep parameter shadows the field and picks the outcome: 1 stores the user, which is
     * not null-checked, and refreshes; 2 posts true and 3 posts false on loginSuccess; any other
     * value does nothing.
     */
    fun bindQQ(map:HashMap<String,String>,bindStep:Int){
        commonRequest.request(
            ApiClient.getInstance().service.bindQQAccountBySdk(
                gameId = gameId,
                fields = map,
                sdkVersionCode = bindType
            ),
            object : DataCallback<CommonEntity> {

                override fun onData(data: CommonEntity) {
                    //保存用户信息
                    when(bindStep){
                        1 -> {
                            currentUser = data.data
                            refreshEvent.call()
                        }
                        2 -> loginSuccess.postValue(true)
                        3 -> loginSuccess.postValue(false)
                    }
                }

                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }

                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }

            }
        )
    }

    /**
     * Reads the first user on the IO scheduler and delivers it on the main thread. If the database
     * has no user, the Maybe completes without a value and neither callback runs. The disposable
     * is kept in the shared container.
     */
    fun loadCurrentUser(onSuccess: (UserEntity) -> Unit, onError: (Throwable) -> Unit) {
        val d = AiWuDatabase.instance.userDao().getFirstUserMaybe()
            .compose(RxSchedulers.getIoMainTransformer())
            .subscribe(onSuccess, onError)
        disposable.add(d)
    }

    /**
     * 登录成功事件
     */
    val loginSuccess = MutableLiveData<Boolean>()

    /**
     * Handles the social-login reply; qqBind chooses whether isBindQQ or isBindWX is checked on
     * the local user.
     */
    private inner class BindCallback(private val qqBind: Boolean) : ApiCallback<CommonEntity>{

        override fun onSuccess(data: CommonEntity) {
            when {
                // Code 0 with a payload means the account exists, code 1 means a new game account
                // is needed, and any other code shows the server message through onError.
                data.code == 0 -> {
                    data.data?.run {
                        currentUser = this
                        //获取当前应用用户信息
                        loadCurrentUser(LocalUserCheckAction(this), LocalUserErrorAction())
                    }
                }
                //需要新的游戏账号
                data.code == 1 -> loadCurrentUser(CreateAccountPrompt(), CreateAccountErrorAction())

                else -> onError(data.message)
            }
        }

        override fun onError(message: String) {
            ToastUtils.showFormat(message)
        }

        override fun onStart() {
            showLoadingDialog()
        }

        override fun onComplete() {
            dismissLoadingDialog()
        }

        // Example: the local user is bound and AppPrefs.userId equals the server Token, so the
        // same account only refreshes. An unbound local user or a different Token shows the dialog
        // holding the temporary token.
        private inner class LocalUserCheckAction(private val serverUser: UserEntity): (UserEntity) -> Unit {
            override fun invoke(localUser: UserEntity) {
                val hasBind = if (qqBind) localUser.isBindQQ else localUser.isBindWX
                //没有绑定的情况下执行登录
                if (!hasBind) {
                    applyTokenTemp(tokenTemp = serverUser.TokenTemp)
                    return
                }
                //执行刷新操作
                if(AppPrefs.userId == serverUser.Token){
                    refreshEvent.call()
                }else{
                    applyTokenTemp(tokenTemp = serverUser.TokenTemp)
                }
            }
        }

        // If the local user cannot be read, the callback falls back to a plain refresh.
        private inner class LocalUserErrorAction: (Throwable) -> Unit {
            override fun invoke(t: Throwable) {
                t.printStackTrace()
                refreshEvent.call()
            }
        }

        // A bound local user turns the button into "创建新账号", shows that account's name and opens
        // the dialog, so the next click closes the screen. An unbound user sets loginStep to 2
        // before the dialog opens.
        private inner class CreateAccountPrompt: (UserEntity) -> Unit {
            override fun invoke(localUser: UserEntity) {
                val hasBind = if (qqBind) localUser.isBindQQ else localUser.isBindWX
                //绑定过账号
                if(hasBind){
                    buttonText.set("创建新账号")
                    hint.set("点击创建账号将会以新账号登录\n或直接去BT盒子解绑账号再执行登录操作")
                    accountName.set(localUser.Account)
                    dialogVisible.set(true)
                }else{
                    //未绑定过账号
                    loginStep = 2
                    dialogVisible.set(true)
                }
            }
        }

        // If the local user cannot be read, the screen closes.
        private inner class CreateAccountErrorAction: (Throwable) -> Unit {
            override fun invoke(t: Throwable) {
                t.printStackTrace()
                finishEvent.call()
            }
        }

    }


    //根据来源打开对应页面
    fun openContainerFromLogin() {
        // Modes 3 to 7 each have a branch; any other value, including the default 0, does nothing.
        when (mode) {
            3 -> {
                val bundle = Bundle()
                bundle.putInt("GameId", gameId)
                bundle.putString("Token", token)
                bundle.putString("UserId", userId)
                startContainerActivity(RecycleAccountFragment::class.java.canonicalName,bundle)
                showCancelDialog()
            }
            5 -> pickChannel.postValue(1)
            6 -> pickChannel.postValue(2)
            4 -> {
                // Asks the server for the sale information tied to token, userId and userIdLong
                // before the release-trade page can open.
                recycleRequest.request(ApiClient.getInstance().service.SDKSale(token,userId,userIdLong),object : DataCallback<RecycleAccountEntity>{
                    override fun onData(data: RecycleAccountEntity) {
                        //获取成功，打开提交页面
                        if(data.code == 0){
                            val bundle = Bundle()
                            // Game and account are sent as two separate ChooseAccountEntity
                            // objects, each holding only its own id and name.
                            val game = ChooseAccountEntity()
                            game.gameId = data.gameId
                            game.gameName = data.gameName
                            val account = ChooseAccountEntity()
                            account.accountId = data.accountId
                            account.accountName = data.accountName
                            bundle.putSerializable("game", game)
                            bundle.putSerializable("account", account)
                            // The server's minMoney becomes the page's "lowestPrice".
                            bundle.putInt("lowestPrice", data.minMoney)
                            startContainerActivity(ReleaseTradeFragment::class.java.canonicalName!!,bundle)
                            showCancelDialog()
                        }else{
                            ToastUtils.showLongFormat(data.message)
                            showCancelDialog()
                        }

                    }

                    // The error text is replaced with a fixed message, and the cancel dialog still
                    // appears, as on a non-zero code.
                    override fun onError(message: String) {
                        ToastUtils.showLongFormat("获取出售游戏信息失败，请重新再试")
                        showCancelDialog()
                    }

                })
            }
            7 -> openRecycle.call()
        }
    }
    val buttonCommand = BindingCommand<Void>(object : BindingAction{
        override fun execute() {
            //判断内容是否为空
            if(!FormatUtils.isEmpty(buttonText.get())){
                //立即登录流程
                if (buttonText.get() == "立即登录") {
                    val savedUserId = AppPrefs.userId
                    //相同账号免检查
                    if (FormatUtils.isEmpty(savedUserId) || savedUserId != userId) {
                        //检查绑定信息
                        if(phoneState == 0){
                            bindChannel.postValue(loginStep)
                        }else{
                            // The check uses account, which may hold the temporary token, together
                            // with userId and gameId.
                            commonRequest.request(ApiClient.getInstance().service.checkLoginOutSide(account,userId,gameId),object : DataCallback<CommonEntity>{
                                override fun onData(data: CommonEntity) {
                                    // Success needs both code 0 and a non-empty token; the token
                                    // is then stored as the user id, which is why the later
                                    // comparisons against AppPrefs.userId use this value.
                                    if (data.code == 0 && !TextUtils.isEmpty(data.data?.Token)) {
                                        ToastUtils.showFormat("确认账号成功")
                                        AppPrefs.userId = data.data!!.Token
                                        // A missing UserId is stored as 0, while an empty
                                        // InviteCode leaves any earlier invite id unchanged.
                                        AppPrefs.userIdSimple = data.data?.UserId ?: 0L
                                        if (!FormatUtils.isEmpty(data.data?.InviteCode)) {
                                            AppPrefs.userInviteId = data.data?.InviteCode ?: ""
                                        }
                                        // Both events are posted before the target page opens.
                                        RxBus.getDefault().post(LoginEvent())
                                        RxBus.getDefault().post(AccountChangeEvent())

                                        openContainerFromLogin()
                                    } else {
                                        ToastUtils.showFormat(data.message)
                                    }
                                }

                                override fun onError(message: String) {
                                    ToastUtils.showFormat(message)
                                }

                            })
                        }
                    } else {
                        openContainerFromLogin()
                    }
                } else {
                    finishEvent.call()
                }


            }

        }

    })

    override fun onCleared() {
        super.onCleared()
        // Cancels any commonRequest call still in flight once the ViewModel is cleared.
        commonRequest.cancel()

    }

}
