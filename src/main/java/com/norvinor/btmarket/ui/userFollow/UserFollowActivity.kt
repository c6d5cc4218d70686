/*
 * Shows either the list of users a given user follows or the list of that user's fans, reading the
 * user id and list type from the launching intent. initData copies both extras into
 * UserFollowViewModel, sets the matching title and empty-state text, then shows loading and starts
 * the first page request. The layout is bound through the viewModel variable, and the refresh
 * layout is wired to the view model's refresh and load-more listeners.
 */
package com.norvinor.btmarket.ui.userFollow

import android.os.Bundle
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.UserFollowBinding
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity

class UserFollowActivity : BaseActivity<UserFollowBinding, UserFollowViewModel>() {

    companion object {
        /**
         * Intent extra keys; UserItemViewModel writes the literal "user_id", which equals USER_ID.
         */
        const val USER_ID = "user_id"
        const val FOLLOW_TYPE = "follow_type"
        /**
         * TYPE_FOLLOW is 1, the same value UserFollowViewModel and UserItemViewModel compare
         * followType against.
         */
        const val TYPE_FOLLOW = 1
        const val TYPE_FANS = 2
    }

    override fun initData() {
        intent?.apply {
            // A missing type defaults to TYPE_FOLLOW and a missing id to 0; any value other than
            // TYPE_FANS is shown as the follow list.
            val followType = getIntExtra(FOLLOW_TYPE, TYPE_FOLLOW)
            val userId = getLongExtra(USER_ID, 0)
            viewModel?.userId= userId
            viewModel?.followType = followType
            if(followType == TYPE_FANS)
            {
                viewModel?.title?.set("Ta的粉丝")
                setEmptyViewEntity(EmptyViewEntity("暂无粉丝"))
            }
            else{
                viewModel?.title?.set("Ta的关注")
                setEmptyViewEntity(EmptyViewEntity("暂无关注"))
            }
        }
        // Loading is shown only after the type and id are set, so the first refresh uses the
        // intent's values rather than the view model's defaults.
        showLoading()
        viewModel?.refresh()
    }

    override fun reload() {
        // Copied to a local val so the null check lets the calls below run without safe calls.
        val model = viewModel
        if(model != null)
        {
            showLoading()
            // loadMore here is the base model's flag, not the function of the same name; it picks
            // whether the retry issues a page-1 refresh or the next-page request.
            if(model.loadMore)
                model.refresh()
            else
                model.loadMore()
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_user_follow
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        initRefreshViewObservable(binding.refreshLayout)
    }

    override fun layoutOfDifferentStates(): Boolean {
        return true
    }
}
