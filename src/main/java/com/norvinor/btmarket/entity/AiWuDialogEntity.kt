package com.norvinor.btmarket.entity

import android.content.Context
import android.content.DialogInterface

//弹出窗实体
class AiWuDialogEntity(
        var dialogContext: Context? = null,
        //标题 默认：温馨提示
        var title: String = "温馨提示",
        //消息内容
        var message: CharSequence,
        //肯定按钮名称 默认：知道了
        var positiveText: String = "知道了",
        //肯定按钮点击事件
        var positiveClickListener: DialogInterface.OnClickListener? = null,
        //否定按钮名称
        var negativeText: String = "",
        //否定按钮点击事件
        var negativeClickListener: DialogInterface.OnClickListener? = null,
        //允许外部点击
        var outsideDisplay: Boolean = true,
        //可以后退
        var canBack: Boolean = true,
        //下次不再提示的文字
        var needNextTime: String = "",
        //下次不再提示的事件
        var nextTimeClickListener: DialogInterface.OnClickListener? = null,
        //点击按钮时，自动消失
        var autoCancel: Boolean = true
)
