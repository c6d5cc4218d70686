package com.norvinor.btmarket.adapter

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.entity.CommentEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.gameDetail.fragment.commentFragment.CommentItemViewModel

/**
 * Comment rows in the given layout; each row binds a CommentItemViewModel (20) and its comment (8).
 */
class CommentAdapter(parentViewModel: BaseViewModel, layoutId: Int) :
    BaseBindingAdapter<CommentEntity>(parentViewModel, CommentItemViewModel::class.java, layoutId, BR.comment) {


    /**
     * Drops the rows, and with them the item view models that hold the page's view model.
     */
    fun release() = clearData()

    /**
     * Reading this property has the effect of release: all rows, and the item view models they
     * hold, are dropped.
     */
    val headerCount: Unit
        get() = release()
}
