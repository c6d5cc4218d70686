/*
 * Binds replies into reply rows. In question-detail mode it decides per row whether to show the
 * taken mark or the action text. In any mode, a long press opens a shared options popup for that
 * reply. The current user id starts at 0 until setCurrentUserId is called, and it is compared with
 * AppPrefs.userIdSimple.
 */
package com.norvinor.btmarket.adapter

import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.ReplyBinding
import com.norvinor.btmarket.entity.ReplyEntity
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.questionDetail.ReplyItemViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.widget.CommentPopupWindow

class QuestionReplyAdapter(private var parentViewModel: BaseViewModel, private val mode: Int) :
    BaseBindingAdapter<ReplyEntity>(
        parentViewModel, ReplyItemViewModel::class.java,
        R.layout.item_question_reply, BR.reply
    ) {
    /**
     * mode is fixed at construction. Only MODE_QUESTION_DETAIL enables the taken mark and the
     * action text; any other value hides both.
     */
    companion object {
        const val MODE_QUESTION_DETAIL = 1
        const val MODE_NORMAL = 0
    }

    private var currentUserId: Long = 0;
    private var optionsMenu: CommentPopupWindow? = null

    fun setCurrentUserId(userId: Long) {
        currentUserId = userId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // A new popup is made for each created holder and replaces the field, so all rows share
        // the one from the latest holder.
        optionsMenu = CommentPopupWindow(parent.context, true)
        return super.onCreateViewHolder(parent, viewType) as BaseViewHolder<*>
    }

    override fun bindViewHolder(viewHolder: BaseViewHolder<ViewDataBinding>, position: Int) {
        super.bindViewHolder(viewHolder, position)
        val binding = viewHolder.binding as ReplyBinding
        val item = mList[position] as ReplyEntity
        if (mode == MODE_QUESTION_DETAIL) {
            if (item.taked == 0) {
                binding?.takenIcon?.visibility = View.GONE
                // The action text needs all three conditions: the viewer is the stored user, did
                // not write this reply, and the first reply in the list is untaken. Example:
                // current and stored id 7, author 9, first reply taked 0 gives VISIBLE. With the
                // first reply at taked 1 it stays GONE.
                if (currentUserId == AppPrefs.userIdSimple && currentUserId != item.userId) {
                    val topItem = mList[0] as ReplyEntity
                    if (topItem.taked == 0) {
                        //没人选，显示选TA的回答
                        binding?.actionText?.visibility = View.VISIBLE
                    } else {
                        binding?.actionText?.visibility = View.GONE
                    }
                } else {
                    binding?.actionText?.visibility = View.GONE
                }
            } else {
                //选了，显示标志
                binding?.takenIcon?.visibility = View.VISIBLE
                binding?.actionText?.visibility = View.GONE
            }
        } else {
            binding?.takenIcon?.visibility = View.GONE
            binding?.actionText?.visibility = View.GONE
        }
        // The listener is set again on every bind, so the popup acts on this position's reply.
        // Returning true consumes the long press.
        binding?.contentView?.setOnLongClickListener { view ->
            optionsMenu?.setReply(item)
            optionsMenu?.showNearView(view, true)
            return@setOnLongClickListener true
        }
    }
}
