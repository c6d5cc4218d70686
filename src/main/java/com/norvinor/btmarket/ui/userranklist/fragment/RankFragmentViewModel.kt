package com.norvinor.btmarket.ui.userranklist.fragment

import android.databinding.ViewDataBinding
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.entity.UserListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 一个排行榜分页的数据：按 listType 请求 UserRank 列表
 */
class RankFragmentViewModel : BaseViewModel() {

    /**
     * listType is sent to getUserRank. UserRankItemViewModel also reads it to pick which value
     * each row shows.
     */
    var listType = ""
    /**
     * The parent's refresh indicator is finished when a load completes. A null layout is skipped.
     */
    var parentRefreshLayout: RefreshLayout? = null
    private val rankRequest = EntityRequest(UserListEntity::class.java)

    // item_rank 同时绑定 handler(排行项) 与 user(用户)
    val adapter = BaseBindingAdapter<UserEntity>(this, UserRankItemViewModel::class.java, R.layout.item_rank, BR.user)

    fun load() {
        rankRequest.request(ApiClientHolder.getInstance().service.getUserRank(listType), object : DataCallback<UserListEntity> {
            override fun onData(data: UserListEntity) {
                // The list is replaced, not appended. An empty list still clears the old rows.
                adapter.setData(data.data)
                if (data.data.isEmpty()) showDateDialog() else showConfirmDialog()
            }

            override fun onError(message: String) {
                showAlertDialog()
            }

            override fun onComplete() {
                parentRefreshLayout?.finishRefresh(true)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // The pending rank request is disposed together with the view model.
        rankRequest.dispose()
    }
}
