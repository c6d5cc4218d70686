package com.norvinor.btmarket.ui.editUserInfo

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.EditUserInfoBaseBinding
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import java.io.File

/**
 * 用户资料：头像、性别、昵称、账号、密码、实名认证、账号绑定、邀请码、退出登录
 */
class EditUserInfoActivity : BaseActivity<EditUserInfoBaseBinding, EditUserInfoViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_edit_user_info
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        viewModel?.loadUserInfo()
    }

    override fun initViewObservable() {
        viewModel?.let { model ->
            model.avatarEvent.observe(this, Observer {
                // Any image type; the pick comes back in onActivityResult under REQUEST_AVATAR.
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR)
            })
            model.genderDialogVisible.observe(this, Observer {
                // The label itself is sent, e.g. picking the second item sends 女.
                val genders = arrayOf("男", "女")
                AlertDialog.Builder(this).setTitle("修改性别")
                        .setItems(genders) { _, which -> model.updateGender(genders[which]) }.show()
            })
            model.passwordDialogVisible.observe(this, Observer { model.registerCommand.execute() })
            model.realNameDialogVisible.observe(this, Observer { showRealNameDialog() })
        }
    }

    private fun showRealNameDialog() {
        val name = EditText(this)
        name.hint = "真实姓名"
        val idCard = EditText(this)
        idCard.hint = "身份证号"
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(name)
        layout.addView(idCard)
        // Both fields are sent as typed, even when empty; cancel sends nothing.
        AlertDialog.Builder(this).setTitle("实名认证").setView(layout)
                .setPositiveButton("确定") { _, _ -> viewModel?.submitRealName(name.text.toString(), idCard.text.toString()) }
                .setNegativeButton("取消", null).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_AVATAR || resultCode != Activity.RESULT_OK || uri == null) return
        // 选中的图片先复制到缓存目录再上传
        val file = File(cacheDir, "avatar.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        viewModel?.uploadAvatar(file)
    }

    companion object {
        /**
         * Only used to match the avatar pick's result.
         */
        const val REQUEST_AVATAR = 1001
    }
}
