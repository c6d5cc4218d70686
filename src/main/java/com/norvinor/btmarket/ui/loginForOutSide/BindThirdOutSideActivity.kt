/*
 * Collects a third-party login identity passed in through an intent bundle, asks for an account
 * and password, and submits them to bind that identity to an existing account. initData reads the
 * bundle and wires the submit and close buttons. submitAccountBinding checks the view model's
 * fields, builds the parameter map and sends it through one shared EntityRequest, whose callbacks
 * show and hide a loading dialog. On success the token goes into AppPrefs and back to the caller
 * with result code 20, while closing or going back returns result code 10. When the view model's
 * smsCodeSentEvent fires, an SMS code screen starts with request code 1, and its result-20 extras
 * are relayed to this screen's caller.
 */
package com.norvinor.btmarket.ui.loginForOutSide

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageButton
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.AbstractBindThirdOutSideBinding
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.widget.ColorPressChangeButton
import java.net.URLEncoder
import java.util.HashMap

class BindThirdOutSideActivity : BaseActivity<AbstractBindThirdOutSideBinding, BindThirdOutSideViewModel>() {

    var screenWidth = 0
    /**
     * gameId goes to the bind call and is also forwarded to the SMS code screen; sdkVersionCode
     * goes only to the bind call.
     */
    var gameId = 0
    var sdkVersionCode = 0
    var unionId = ""
    var avatar = ""
    var nickname = ""
    var gender = ""
    /**
     * Chooses the key that carries unionId: 1 sends "UnionId", any other value sends "WxUnionId";
     * stays 1 when the bundle lacks "type".
     */
    var bindType = 1

    /**
     * One request object serves every submit, so onDestroy can cancel whichever call is still
     * running.
     */
    private val bindRequest = EntityRequest(CommonEntity::class.java)
    override fun initData() {
        val intent = intent
        // Without a bundle every field keeps its default: empty strings, zero IDs and bindType 1.
        val bundle = intent.getBundleExtra("BUNDLE")
        if (bundle != null) {
            bindType = bundle.getInt("type", 1)
            unionId = bundle.getString("unionid","")
            avatar = bundle.getString("avatar","")
            nickname = bundle.getString("nickname","")
            gender = bundle.getString("gender","男")
            gameId = bundle.getInt("GameId", 0)
            sdkVersionCode = bundle.getInt("sdkVersionCode", 0)
            viewModel?.let {
                // 90% of the screen width, truncated, so a 1080 px screen gives 972; this is set
                // only when a bundle is present.
                it.dialogWidth = (DeviceInfo.getScreenWidth(mBaseActivity) * 0.9).toInt()
            }
        }
        val btnSure = findViewById<ColorPressChangeButton>(R.id.bindmobile)
        btnSure.setOnClickListener {
            submitAccountBinding()
        }
        val btnClose: ImageButton = findViewById<ImageButton>(R.id.btn_back)
        btnClose.setOnClickListener {
            // Result code 10 means cancelled; the caller of this screen receives no extras.
            setResult(10)
            finish()
        }
    }

    private fun submitAccountBinding() {
        val phoneNum: String? = viewModel?.phoneNumb?.get()
        // TextUtils.isEmpty treats null and "" alike, so a missing view model gives the same toast
        // as a blank field.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showFormat("用户名不能为空")
            return
        }
        val password: String? = viewModel?.password?.get()
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showFormat("密码不能为空")
            return
        }
        val params = HashMap<String, String>()
        if (bindType == 1) {
            params["UnionId"] = unionId
        } else {
            params["WxUnionId"] = unionId
        }
        // The fields are read again here; the checks above have already rejected empty values.
        params["Account"] = viewModel?.phoneNumb?.get()!!
        params["PassWord"] = viewModel?.password?.get()!!
        params["Nickname"] = nickname
        // Only the avatar is URL-encoded (UTF-8); every other value is sent as is.
        params["Avatar"] = URLEncoder.encode(avatar, "UTF-8")
        params["Gender"] = gender
        // The same endpoint serves both bind types; only the unionId key differs.
        bindRequest.request(
            ApiClient.getInstance().service.bindQQAccountBySdk(
                gameId,
                params,
                sdkVersionCode
            ),object : DataCallback<CommonEntity> {
                override fun onData(data: CommonEntity) {
                    // A response without a data body ends silently, with no toast and the screen
                    // left open.
                    if (data.data == null) {
                        return
                    }
                    // Success means a non-empty Token; an empty Token leaves the screen open with
                    // no message.
                    if (!TextUtils.isEmpty(data.data?.Token)) {
                        ToastUtils.showFormat("绑定成功")
                        // userId holds the token string and userIdSimple holds the numeric UserId.
                        AppPrefs.userId = data.data!!.Token
                        AppPrefs.userIdSimple = data.data!!.UserId
                        if (bindType == 1) {
                            val i = Intent()
                            i.putExtra("Token", data.data!!.Token)
                            i.putExtra("UserId", data.data!!.UserId)
                            i.putExtra("TokenTemp", data.data!!.TokenTemp)
                            i.putExtra("isRealName", data.data!!.isRealName)
                            i.putExtra("PhoneNumber", data.data!!.PhoneNumber)
                            i.putExtra("Accounts", data.data!!.Accounts)
                            // Result 20 carries Token, UserId, TokenTemp, isRealName, PhoneNumber
                            // and Accounts back to the caller.
                            setResult(20, i)
                            finish()
                        } else {
                            val i = Intent()
                            i.putExtra("Token", data.data!!.Token)
                            i.putExtra("UserId", data.data!!.UserId)
                            i.putExtra("TokenTemp", data.data!!.TokenTemp)
                            i.putExtra("isRealName", data.data!!.isRealName)
                            i.putExtra("PhoneNumber", data.data!!.PhoneNumber)
                            i.putExtra("Accounts", data.data!!.Accounts)
                            setResult(20, i)
                            finish()
                        }
                        finish()
                    }
                }


                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }

                // onStart and onComplete bracket the request with the loading dialog.
                override fun onStart() {
                    showLoadingDialog()
                }

                override fun onComplete() {
                    dismissLoadingDialog()
                }
            })
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_bind_outside
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        viewModel?.let {
            // The observer is bound to this activity's lifecycle, so events arrive only while it
            // is active.
            it.smsCodeSentEvent.observe(this,Observer<String> { phoneNumber ->
                val intent =
                    Intent(this@BindThirdOutSideActivity, SmsCodeOutSideActivity::class.java).apply {
                        putExtra("PhoneNumber", phoneNumber)
                        putExtra("gameId", gameId)
                    }
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent, 1)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result 20 from request 1 is relayed; missing extras default to 0 or false, and
        // "LoginType" is forwarded under the lowercase key "loginType".
        if (requestCode == 1 && resultCode == 20) {
            val intent = Intent()
            val token: String? = data?.getStringExtra("Token")
            val userId: Long? = data?.getLongExtra("UserId",0)
            val tokenTemp: String? = data?.getStringExtra("TokenTemp")
            val isRealName: Boolean? = data?.getBooleanExtra("isRealName",false)
            val phoneNumber: String? = data?.getStringExtra("PhoneNumber")
            val accounts: String? = data?.getStringExtra("Accounts")
            val loginType: Int? = data?.getIntExtra("LoginType",0)
            intent.putExtra("Token", token)
            intent.putExtra("UserId", userId)
            intent.putExtra("TokenTemp", tokenTemp)
            intent.putExtra("isRealName", isRealName)
            intent.putExtra("PhoneNumber", phoneNumber)
            intent.putExtra("Accounts", accounts)
            intent.putExtra("loginType", loginType)
            setResult(20, intent)
            finish()
        } else if (resultCode == 10) {
            this.finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back behaves like the close button, returning result code 10.
        setResult(10)
        this.finish()
        return
    }

    /**
     * 在activity销毁的时候 将取消网络请求
     */
    override fun onDestroy() {
        // Cancelled before super.onDestroy so no callback reaches a destroyed activity.
        bindRequest.cancel()
        super.onDestroy()
    }
}
