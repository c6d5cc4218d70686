/*
 * Checks and sends the feedback text. The content field is bound to the input, and contact holds
 * the chosen type. sendCommand validates the content, appends the type and posts it through the
 * shared API client. Its success and error toasts come from an inline callback.
 */
package com.norvinor.btmarket.ui.feedback

import android.databinding.ObservableField
import com.norvinor.btmarket.R
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.SensitiveWordFilter
import com.norvinor.btmarket.util.ToastUtils

/**
 * The class's own DataCallback methods are not the ones sendCommand passes to the request, so the
 * code check below does not run for submissions made there.
 */
class FeedbackViewModel: BaseActivityViewModel(), DataCallback<CommonEntity> {

    // 反馈内容 - 被观察者
    val content = ObservableField<String>()

    // 反馈类型 - 被观察者
    val contact = ObservableField<String>()

    private val requestModel = EntityRequest<CommonEntity>(CommonEntity::class.java)

    init {
        title.set("反馈")
    }

    // 发送命令
    val sendCommand = BindingCommand<Any>(object : BindingAction {
        override fun execute() {
            val msg = content.get() ?: ""
            // Checks run in order: length over 200, then empty, then sensitive words. The first
            // failing check shows a toast and stops the send.
            if (msg.length > 200) {
                ToastUtils.showFormat("字数太多!请重新输入")
                return
            } else if (FormatUtils.helper.isEmpty(msg)) {
                ToastUtils.showRes(R.string.feedback_hint)
                return
            } else if (SensitiveWordFilter.containsSensitiveWord(msg, SensitiveWordFilter.matchModeDouble)) {
                ToastUtils.showFormat("您输入的内容包含敏感字符，请确认后重新填写")
                return
            }
            // The type is appended directly with no separator, so "app crashes" plus a type label
            // becomes one string with the label at the end. A null contact would append the text
            // "null".
            val content = msg + contact.get()
            requestModel.request(
                ApiClient.getInstance().service.sendFeedBack(content),
                object : DataCallback<CommonEntity> {
                    override fun onData(data: CommonEntity) {
                        ToastUtils.showRes(R.string.feedback_success)
                        showCancelDialog()
                    }

                    override fun onError(message: String) {
                        ToastUtils.showFormat(message)
                    }
                }
            )
        }
    })

    /**
     * Treats only code 0 as success and otherwise shows the server's message.
     */
    override fun onData(data: CommonEntity) {
        if (data.code == 0) {
            ToastUtils.showRes(R.string.feedback_success)
            showCancelDialog()
        } else {
            ToastUtils.showFormat(data.message)
        }
    }

    override fun onError(message: String) {
        ToastUtils.showFormat(message)
    }

    // BaseViewModel and DataCallback both declare onStart; the lifecycle one is kept.
    override fun onStart() {
        super<BaseActivityViewModel>.onStart()
    }
}
