/*
 * Backs the account-binding screen. It keeps the signed-in user, read from the local database, in
 * userEntity and exposes commands for the phone, QQ and WeChat rows. For QQ or WeChat, an unbound
 * account raises a LiveData event that the activity answers with platform authorization. A bound
 * one shows a confirmation dialog whose confirm button unbinds. Every server call shares one
 * EntityRequest. On success it changes the flag on the cached UserEntity and saves it, and
 * saveUser posts LogoutEvent, which the onRefresh subscription turns back into loadUser, so the
 * views update from the database.
 */
package com.norvinor.btmarket.ui.bindAccountInfo

import android.arch.lifecycle.MutableLiveData
import android.content.DialogInterface
import android.databinding.ObservableField
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.ui.bindPhone.BindPhoneActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.log.CLog
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LogoutEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.concurrent.Callable

class BindAccountInfoViewModel : BaseActivityViewModel() {
    init {
        title.set("账号绑定")
    }

    //用户信息变化时重新加载
    override fun onRefresh() {
        // Reloads the user whenever a LogoutEvent is posted, including the one saveUser posts
        // after each bind or unbind. Errors are only logged. The subscription lives in
        // mDisposable.
        mDisposable.add(RxBus.getInstance().subscribe(LogoutEvent::class.java, Consumer { loadUser() }, Consumer<Throwable> {
            CLog.log(it.message)
        }))
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any bind or unbind call still in flight once the screen's view model is gone.
        request.clear()
    }


    /**
     * 当前登录用户
     */
    val userEntity = ObservableField<UserEntity>()
    /**
     * One request object is shared by bindAccount, unbindQQ and unbindWX, and onCleared clears it.
     */
    private val request = EntityRequest(BaseEntity::class.java)


    val phoneCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            // Taps are ignored until loadUser has filled in userEntity.
            if (userEntity.get() == null) {
                return
            }
            startActivity(BindPhoneActivity::class.java)
        }

    })

    /**
     * Observed by the activity to start QQ authorization. The true value carries no meaning beyond
     * the signal.
     */
    val qqBindEvent = MutableLiveData<Boolean>()
    val qqCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val user = userEntity.get() ?: return

            // A bound account asks for confirmation before unbinding, and an unbound one hands off
            // to the activity for authorization.
            if (user.isBindQQ) {
                //已绑定
                val entity = AiWuDialogEntity(null,
                        "解除绑定",
                        "您确定要解除QQ绑定?", "解绑", DialogInterface.OnClickListener { p0, p1 ->
                    unbindQQ()
                }, "取消");
                showAiWuDialog(entity);
            } else {
                //没有绑定
                qqBindEvent.value = true
            }
        }
    })

    /**
     * Observed by the activity to start WeChat authorization, in the same way as qqBindEvent.
     */
    val wxBindEvent = MutableLiveData<Boolean>()
    val wxCommand = BindingCommand<Void>(object : BindingAction {
        override fun execute() {
            val user = userEntity.get() ?: return

            if (user.isBindWX) {
                //已绑定
                val entity = AiWuDialogEntity(null,
                        "解除绑定",
                        "您确定要解除微信绑定?", "解绑", DialogInterface.OnClickListener { p0, p1 ->
                    unbindWX()
                }, "取消");
                showAiWuDialog(entity);
            } else {
                //没有绑定
                wxBindEvent.value = true
            }
        }
    })


    //解绑QQ
    fun unbindQQ() {
        // Sends the stored user id to the unbind endpoint. The loading dialog spans onStart to
        // onComplete.
        request.subscribe(
                ApiClient.getInstance()
                        .service
                        .cancelBindQQ(AppPrefs.userId),
                object : DataCallback<BaseEntity> {
                    override fun onData(data: BaseEntity) {
                        ToastUtils.showFormat("已解除QQ绑定")
                        // On success the local flag is cleared and saved instead of being fetched
                        // again from the server. If no user is loaded, the toast still shows but
                        // nothing is saved.
                        userEntity.get()?.let {
                            it.isBindQQ = false
                            saveUser(it)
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

    //解绑微信
    fun unbindWX() {
        // Works like unbindQQ but clears isBindWX through the WeChat unbind endpoint.
        request.subscribe(
                ApiClient.getInstance()
                        .service
                        .cancelBindWX(AppPrefs.userId),
                object : DataCallback<BaseEntity> {
                    override fun onData(data: BaseEntity) {
                        ToastUtils.showFormat("已解除微信绑定")
                        userEntity.get()?.let {
                            it.isBindWX = false
                            saveUser(it)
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
     * 绑定QQ,微信账号
     */
    fun bindAccount(type: Int, unionId: String, nickName: String?, sex: String?, iconUrl: String?) {
        // Builds the form body. For example, type 1 with unionId "u1", nickName "n" and null sex
        // and iconUrl gives {UnionId=u1, UserId=<stored id>, Nickname=n}. Any type other than 1 is
        // treated as WeChat and uses WxUnionId.
        val map = HashMap<String, String>()
        if (type == 1) {
            //QQ
            map["UnionId"] = unionId
        } else {
            map["WxUnionId"] = unionId
        }
        map["UserId"] = AppPrefs.userId
        if (nickName != null) {
            map["Nickname"] = nickName
        }
        if (iconUrl != null) {
            map["Avatar"] = iconUrl
        }
        if (sex != null) {
            map["Gender"] = sex
        }
        // Both platforms go to the same bindQQAccount endpoint. Only the UnionId or WxUnionId key
        // tells them apart.
        request.subscribe(
                ApiClient.getInstance()
                        .service
                        .bindQQAccount(map),
                object : DataCallback<BaseEntity> {
                    override fun onData(data: BaseEntity) {

                        // The type passed in, not the response, decides which flag is set. If no
                        // user is loaded, there is neither a toast nor a save.
                        userEntity.get()?.let {
                            if (type == 1) {
                                ToastUtils.showFormat("QQ绑定成功")
                                it.isBindQQ = true
                            } else {
                                ToastUtils.showFormat("微信绑定成功")
                                it.isBindWX = true
                            }

                            saveUser(it)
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
     * Reads the first user row on the io scheduler and sets it on the main thread, and bound views
     * follow the ObservableField. A failure only shows a toast, and userEntity keeps its old
     * value.
     */
    fun loadUser() {
        mDisposable.add(AiWuDatabase.instance
                .userDao()
                .getFirstUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<UserEntity>{
                    userEntity.set(it)
                }, Consumer<Throwable> {
                    ToastUtils.showFormat("出错了，请退出后重新尝试")
                }))
    }

    /**
     * Writes the changed entity on the io scheduler. The update's Int result is ignored, and the
     * follow-up event runs on the main thread.
     */
    private fun saveUser(entity: UserEntity) {
        val userDao = AiWuDatabase.instance.userDao()
        mDisposable.add(
                Flowable.fromCallable(Callable { userDao.update(entity) })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Int> {
                            // The posted event makes the onRefresh subscription call loadUser, so
                            // the screen shows what was stored rather than the in-memory copy.
                            RxBus.getInstance().post(LogoutEvent())
                        }, Consumer<Throwable> {
                            ToastUtils.showFormat("保存出错")
                        })
        )
    }

}
