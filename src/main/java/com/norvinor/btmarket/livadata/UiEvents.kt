/*
 * Groups the one-off UI events a view model raises for its screen: navigation, finishing,
 * page-state switches, loading dialogs, dialogs, notifications and commands to run. Each event
 * field is created lazily on first access and the same instance is returned afterwards. As a
 * result, the side that posts and the side that observes share one object, and events never
 * touched are never allocated. The class itself also extends SingleLiveEvent<Any>.
 */
package com.norvinor.btmarket.livadata

import android.content.Intent
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.mvvm.command.BindingCommand

/**
 * @Description: UI相关的Event集合
 */

class UiEvents: SingleLiveEvent<Any>(){
    /**
     * 启动一个Activity
     */
    val startActivityEvent: SingleLiveEvent<Map<String, Any>> by lazy {
        // The payload is a Map<String, Any> of named arguments, and this class puts no rule on its
        // keys.
        SingleLiveEvent<Map<String, Any>>()
    }

    val startActivityByIntentEvent: SingleLiveEvent<Intent> by lazy {
        SingleLiveEvent<Intent>()
    }

    /**
     * 启动一个容器Activity
     */
    val startContainerActivityEvent: SingleLiveEvent<Map<String, Any>> by lazy {
        SingleLiveEvent<Map<String, Any>>()
    }

    /**
     * 根据场景来跳转
     */
    val startActivityByScene: SingleLiveEvent<Map<String, Any>> by lazy {
        SingleLiveEvent<Map<String, Any>>()
    }

    val jumpByTypeEvent: SingleLiveEvent<Map<String, Any>> by lazy {
        SingleLiveEvent<Map<String, Any>>()
    }

    /**
     * 关闭Activity
     */
    val finishActivityEvent: SingleLiveEvent<Void> by lazy {
        // Events typed Void carry no payload, so only their firing matters.
        SingleLiveEvent<Void>()
    }

    /**
     * 正文部分显示
     */
    val showNormalEvent: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent<Void>()
    }

    /**
     * 错误页面显示
     */
    val showErrorEvent: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent<Void>()
    }

    /**
     * 加载中显示
     */
    val showLoadingEvent: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent<Void>()
    }

    /**
     * 内容为空显示
     */
    val showEmptyEvent: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent<Void>()
    }

    /**
     * 显示耗时操作弹框
     */
    val showLoadingDialogEvent: SingleLiveEvent<Boolean> by lazy {
        // Unlike the other page-state events, this one carries a Boolean with each firing.
        SingleLiveEvent<Boolean>()
    }

    /**
     * 隐藏耗时操作弹框
     */
    val dismissLoadingDialogEvent: SingleLiveEvent<Void> by lazy {
        SingleLiveEvent<Void>()
    }


    /**
     * 显示弹窗
     */
    val showDialogEvent: SingleLiveEvent<AiWuDialogEntity> by lazy {
        SingleLiveEvent<AiWuDialogEntity>()
    }

    val notificationEvent: SingleLiveEvent<Any> by lazy {
        SingleLiveEvent<Any>()
    }

    val executeEvent: SingleLiveEvent<BindingCommand<Any?>> by lazy {
        // Carries a BindingCommand object to whoever observes the event.
        SingleLiveEvent<BindingCommand<Any?>>()
    }


}
