package com.norvinor.btmarket.ui.myCommentReply.comment

import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.util.ToastUtils

/**
 * Handles a pin request for one row; model is the MyCommentViewModel or
 * MyCommentFragmentViewModel that lists it.
 */
class TopRequestCallback(
    private val model: BaseViewModel,
    private val commentItem: CommentItemViewModel,
    private val commentId: Long,
) : DataCallback<BaseEntity> {

    override fun onData(data: BaseEntity) {
        // update the item's status after the pin request was accepted and redraw it
        commentItem.item?.let {
            // 25 is the status the list shows after a pin request; only this row is redrawn.
            it.status = 25
            val items = if (model is MyCommentViewModel) model.commentItems else (model as MyCommentFragmentViewModel).commentItems
            items.notifyItemChanged(commentItem.position)
        }
    }

    override fun onError(message: String) {
        // Server message is shown as a toast; the row stays unchanged.
        ToastUtils.showFormat(message)
    }

    override fun onStart() {
        model.showLoadingDialog()
    }

    override fun onComplete() {
        // Runs after data or error so the loading dialog is always closed.
        model.dismissLoadingDialog()
    }
}
