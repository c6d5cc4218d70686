/*
 * Shows one comment and its replies. initData reads the comment id from the intent, gives the
 * reply adapter an empty view, shows the loading view and starts the first refresh. Long-pressing
 * the title opens a popup for the loaded comment. Each likeEvent from the view model plays a +1
 * animation below the footer.
 */
package com.norvinor.btmarket.ui.commentDetail

import android.arch.lifecycle.Observer
import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.CommentDetailBaseBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.widget.TipPopupWindow as GoodView
import com.norvinor.btmarket.widget.CommentPopupWindow as MessagePop
import com.gyf.barlibrary.ImmersionBar

class CommentDetailActivity : BaseActivity<CommentDetailBaseBinding, CommentDetailViewModel>() {

    /**
     * Both popups are created on first use, not when the activity is built.
     */
    private val goodView by lazy { GoodView(this) }
    private val msgPop by lazy { MessagePop(this,true) }

    override fun initData() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)//修改状态栏字体颜色
            .init()
        intent?.run {
            // A missing extra yields 0. The id is set before refresh() is called below.
            viewModel?.commentId = getLongExtra("commentId",0L)
        }
        viewModel?.let {
            //设置适配器
            it.commentAdapter.setEmptyView(R.layout.view_empty, EmptyViewEntity("暂无回复"), mBaseActivity, 0.5f)
            //显示等待框
            showLoading()
            //请求数据
            it.refresh()
            binding.titleText.setOnLongClickListener {v->
                viewModel?.commentEntity?.get()?.let {entity->
                    msgPop.setComment(entity)
                    msgPop.showNearView(v,true)
                    // Returning true consumes the long press. The popup shows only once the
                    // comment entity has loaded; otherwise false lets the press pass on.
                    return@setOnLongClickListener  true
                }
                return@setOnLongClickListener  false
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_comment_detail

    override fun initVariableId(): Int = BR.viewModel

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
        // The observer is tied to this activity's lifecycle through observe(this, …).
        viewModel?.likeEvent?.observe(this, Observer {
            //显示点赞的 +1 动画
            showLikeAnimation()
        })
    }

    override fun reload() {
        viewModel?.let {
            showLoading()
            if (it.loadMore) {
                it.refresh()
            } else {
                it.loadMore()
            }
        }
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }

    /**
     * 显示点赞的 +1 动画
     */
    private fun showLikeAnimation() {
        //设置文字、颜色和字号
        goodView.setStyledText("+1",  AppPrefs.skinColor, 16)
        goodView.showBelow(binding.footerLayout)
    }

}
