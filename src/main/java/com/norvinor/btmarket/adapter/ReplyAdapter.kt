package com.norvinor.btmarket.adapter

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.ReplyEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.questionDetail.ReplyItemViewModel

/**
 * Replies under a comment: item_comment_reply rows binding a ReplyItemViewModel (20) and the
 * reply (40).
 */
class ReplyAdapter(parentViewModel: BaseViewModel) :
    BaseBindingAdapter<ReplyEntity>(parentViewModel, ReplyItemViewModel::class.java, R.layout.item_comment_reply, BR.reply) {

}
