/*
 * Loads the current user's recyclable games, builds account rows for the selected game into a
 * caller-supplied container, and submits a recycle request for one account. Every call identifies
 * the user with AppPrefs.userId and goes through its own EntityRequest with a DataCallback; all
 * three requests are cancelled in onCleared. Results reach the fragment through SingleLiveEvents.
 * A tapped account is published on accountLiveData, and a successful recycle fires dismissEvent.
 * Game selection is stored both as the isSelect flag on an entity and in selectedGame, which the
 * account request and the dialog header read.
 */
package com.norvinor.btmarket.ui.recycleAccount

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.RecycleAccountEntity
import com.norvinor.btmarket.entity.RecycleAccountListEntity
import com.norvinor.btmarket.entity.RecycleGameEntity
import com.norvinor.btmarket.entity.RecycleGameListEntity
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.ui.recycleRecord.RecycleRecordFragment
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RecycleAccountViewModel : BaseActivityViewModel() {
    // game whose accounts are listed in the account dialog
    var selectedGame: com.norvinor.btmarket.entity.RecycleGameEntity? = null
    var accountContainer: android.widget.LinearLayout? = null
    var arrowIcon: android.widget.ImageView? = null
    val gameAdapter = BaseBindingAdapter<RecycleGameEntity>(this,RecycleGameItemViewModel::class.java, R.layout.item_recycle_game_parent,BR.account)
    val accountAdapter = BaseBindingAdapter<RecycleAccountEntity>(this,RecycleAccountItemViewModel::class.java,R.layout.item_recycle_account,BR.account)
    /**
     * One request object per endpoint, so each can be cancelled on its own.
     */
    private val gameListRequest = EntityRequest( RecycleGameListEntity::class.java)
    private val accountListRequest = EntityRequest( RecycleAccountListEntity::class.java)
    private val recycleRequest = EntityRequest(BaseEntity::class.java)
    val refreshListener: OnRefreshListener = object : OnRefreshListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Refresh always passes 0, so after a pull-to-refresh the first game is flagged as
            // selected and selectedGame is not reassigned.
            loadGames(0)
        }
    }

    init {
        title.set("官方回收")
        showProgress.set(true)
        subtitle.set("回收记录")
        // The right-hand action opens the recycle record screen by the fragment's canonical class
        // name.
        rightCommand.set(BindingCommand(BindingAction { startContainerActivity(RecycleRecordFragment::class.java.canonicalName!!) }))
    }

    /**
     * Example: gameId 5 with games [3, 5, 7] flags game 5, stores it in selectedGame and stops at
     * that first match. If nothing matches, no game is flagged and selectedGame keeps its previous
     * value. A gameId of 0 or less flags the first game but leaves selectedGame untouched.
     */
    fun loadGames(gameId: Int) {
        val call = ApiClientHolder.getInstance().service.getGameByUserIdRecycle(AppPrefs.userId)
        gameListRequest.request( call, object : DataCallback< RecycleGameListEntity> {

            override fun onData(data: RecycleGameListEntity) {
                // Called before branching, so the refresh indicator stops for both an empty and a
                // non-empty result.
                finishRefresh(true)
                // An empty list takes the dialog branch and skips setData, so the adapter keeps
                // whatever it showed before.
                if (data.data.isEmpty()) {
                    showDateDialog()
                } else {
                    if (gameId > 0) {
                        for (gameEntity in data.data) {
                            if (gameEntity.gameId == gameId) {
                                gameEntity.isSelect = true
                                selectedGame = gameEntity
                                break
                            }
                        }
                        gameAdapter.setData(data.data)
                    } else {
                        data.data[0].isSelect = true
                        gameAdapter.setData(data.data)
                    }
                    showConfirmDialog()
                }
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
                finishNoMoreData(true)
                // On failure the toast, the no-more-data state and the alert dialog all run, and
                // the refresh state is not finished through finishRefresh.
                showAlertDialog()
            }
        })
    }

    /**
     * Appends one inflated row per account to container without removing existing children, so the
     * caller controls clearing between calls.
     */
    fun loadAccounts( context: Context?,  container: android.widget.LinearLayout?,  arrowIcon: android.widget.ImageView?) {
        // With no selected game, game id 0 is sent.
        val call = ApiClientHolder.getInstance().service.getAccountByGameIdRecycle(selectedGame?.gameId?:0, AppPrefs.userId)
        accountListRequest.request( call, object :  DataCallback< RecycleAccountListEntity> {

            override fun onData(data: RecycleAccountListEntity) {
                val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (entity in data.data) {
                    val view = inflater.inflate(R.layout.item_recycle_game_detail, null)
                    val tvName = view.findViewById<android.widget.TextView>(R.id.tv_name)
                    tvName.text = entity.accountName
                    val tvTime = view.findViewById<android.widget.TextView>(R.id.tv_time)
                    tvTime.text = DateUtils2.normalizeDateMinute(entity.createDate)
                    val tvMoney = view.findViewById<android.widget.TextView>(R.id.tv_money)
                    tvMoney.text = entity.rechargeStr
                    val tvStatusTip = view.findViewById<android.widget.TextView>(R.id.tv_status_tip)
                    tvStatusTip.text = entity.statusHint
                    val tvStatusMoney = view.findViewById<android.widget.TextView>(R.id.tv_status_money)
                    tvStatusMoney.text = entity.thirdStr
                    val tvRecycle = view.findViewById<android.widget.TextView>(R.id.tv_recycle)
                    // The recycle button is shown only when recovery is 0; tapping it publishes
                    // the entity on accountLiveData, which the fragment turns into a confirmation
                    // dialog.
                    tvRecycle.visibility = if (entity.recovery == 0) View.VISIBLE else View.GONE
                    view.findViewById<android.widget.TextView>(R.id.tv_recycle).setOnClickListener { accountLiveData.value = entity }
                    container?.addView(view)
                    // This runs inside the loop, so the arrow flips only when at least one account
                    // arrives.
                    arrowIcon?.setBackgroundResource(R.drawable.ic_arrow_up)
                }
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            // onStart and onComplete bracket the request with the loading dialog, regardless of
            // whether it succeeds.
            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }
        })
    }

     /**
      * Success shows the server's message and fires dismissEvent to close the fragment's account
      * dialog; failure only shows a toast, leaving the dialog open.
      */
     fun recycleAccount( accountId: Long) {
        val call = ApiClientHolder.getInstance().service.recycleAccount(accountId, AppPrefs.userId)
        recycleRequest.request( call, object : DataCallback<BaseEntity> {

            override fun onData(data: BaseEntity) {
                ToastUtils.showFormat(data.message)
                dismissEvent.call()
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Pending requests are cancelled when the view model is cleared.
        gameListRequest.cancel()
        accountListRequest.cancel()
        recycleRequest.cancel()
    }

    // action to open account list dialog
    val showAccountListEvent = SingleLiveEvent<Unit>()

    // action carrying the chosen recycle account for confirm dialog
    val accountLiveData = SingleLiveEvent<RecycleAccountEntity>()

    // event to dismiss the account list dialog
    val dismissEvent = SingleLiveEvent<Unit>()
}
