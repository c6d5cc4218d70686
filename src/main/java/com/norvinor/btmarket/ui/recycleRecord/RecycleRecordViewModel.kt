/*
 * Backs the recycle-record screen: a paged list of records shown through BaseBindingAdapter with
 * RecycleRecordItemViewModel rows, plus a request for Alipay payment parameters. The
 * pull-to-refresh and load-more listeners call refresh and loadMore, and both go through
 * requestRecords. Its callback stores the returned page index, keeps the page-1 response in
 * recordList, replaces or appends adapter rows and stops the matching indicator. Once onRefresh
 * has subscribed, a RefreshEvent on RxBus also triggers a page-1 reload. Both request objects are
 * unsubscribed in onCleared.
 */
package com.norvinor.btmarket.ui.recycleRecord

import android.databinding.ObservableField
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.AlipayEntity
import com.norvinor.btmarket.entity.RecycleRecordListEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder as ApiClient
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.log.CLog
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.RefreshEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RecycleRecordViewModel : BaseActivityViewModel() {

    init {
        title.set("回收记录")
    }

    

    // 44 为条目布局中的绑定变量 id
    val adapter = BaseBindingAdapter<RecycleRecordListEntity.RecycleRecordEntity>(this,RecycleRecordItemViewModel::class.java,R.layout.item_recycle_account_record,BR.account)

    private val recordListRequest = EntityRequest(RecycleRecordListEntity::class.java)
    private val alipayRequest = EntityRequest(AlipayEntity::class.java)

    /**
     * Set only when the returned pageIndex is 1, so it holds first-page fields while later pages
     * are appended to the adapter.
     */
    val recordList = ObservableField<RecycleRecordListEntity>()
    
    
    fun refresh(){
        requestRecords(1,true)
    }
    
    fun loadMore(){
        // lastPageIndex holds the last page index returned by the server, so after page 3 this asks for
        // page 4.
        requestRecords(lastPageIndex + 1,false)
    }
    
    
    private fun requestRecords(page: Int, isRefresh: Boolean) {
        recordListRequest.request(ApiClient.getInstance().service.getRecoveryAccounts(page,AppPrefs.userId),object :DataCallback<RecycleRecordListEntity>{
            override fun onData(data: RecycleRecordListEntity) {
                lastPageIndex = data.pageIndex
                if(lastPageIndex == 1){
                  recordList.set(data)
                }
                // A short page ends paging. With pageSize 10, a reply with 7 rows gives noMore
                // true, while exactly 10 rows gives false and allows one more request.
                val noMore = data.data.size < data.pageSize
                if(isRefresh){
                    adapter.setData(data.data)
                    finishRefresh(noMore)
                    // An empty refresh shows the date dialog and returns, which skips
                    // showConfirmDialog.
                    if(data.data.isEmpty()){
                        showDateDialog()
                        return
                    }
                }else{
                    adapter.addData(data.data)
                    finishLoadMore(noMore)
                }
                showConfirmDialog()
            }

            override fun onError(message: String) {
                // Neither adapter call runs on failure, so the list keeps its current rows and
                // lastPageIndex stays unchanged.
                finishNoMoreData(isRefresh)
                showAlertDialog()
            }
        })
    }

    val refreshListener = object : OnRefreshListener{
        override fun onRefresh(refreshLayout: RefreshLayout) {
            refresh()
        }
    }

    val loadMoreListener = object : com.scwang.smartrefresh.layout.listener.OnLoadMoreListener{
        override fun onLoadMore(refreshLayout: RefreshLayout) {
           loadMore()
        }
    }

    fun requestAlipayParam(recycleId:Long,zhifuType:Long,payWay:Int){
        val time = DateUtils2.currentTimestamp()
        // Along with the three arguments, the request carries the current timestamp, the fixed
        // channel string "alipay" and the stored user id.
        val request = ApiClient.getInstance().service.startPayRdm(recycleId,zhifuType,payWay,"alipay",time,AppPrefs.userId)
        alipayRequest.request(request,object : DataCallback<AlipayEntity>{
            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
               dismissLoadingDialog()
            }


            override fun onData(data: AlipayEntity) {
                if(!data.alipayParameter.isBlank()){
                    // Unescapes HTML ampersands before observers receive the string, so
                    // "a=1&amp;b=2" becomes "a=1&b=2".
                    val alipayParameter = data.alipayParameter.replace("&amp;","&")
                    alipayParamEvent.value = alipayParameter
                }else{
                    ToastUtils.showFormat("参数有误")
                }

            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }
        })
    }



    val recordSelectEvent = SingleLiveEvent<RecycleRecordListEntity.RecycleRecordEntity>()
    val reloadEvent = SingleLiveEvent<Unit>()
    val alipayParamEvent = SingleLiveEvent<String>()

    /**
     * Kept so that a repeated onRefresh can drop the earlier subscription from disposable. Without
     * it, each extra call would add another subscriber, and one event would cause several reloads.
     */
    private var refreshSubscription: Disposable? = null

    /**
     * Each call replaces the previous subscription in disposable; every RefreshEvent received
     * triggers one page-1 reload.
     */
    override fun onRefresh() {
        refreshSubscription?.let { disposable.remove(it) }
        disposable.add(RxBus.instance.subscribe(RefreshEvent::class.java,Consumer<RefreshEvent> {
           refresh()
        },ErrorConsumer).also { refreshSubscription = it })
    }

    /**
     * Errors from the bus stream are only logged by their message.
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            CLog.log(t.message)
        }
    }

    override fun onCleared() {
        recordListRequest.unSubscribe()
        alipayRequest.unSubscribe()
    }
}
