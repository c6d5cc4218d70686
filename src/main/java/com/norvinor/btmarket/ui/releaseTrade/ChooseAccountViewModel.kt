/*
 * Loads the user's games, then the accounts under a chosen game, into two binding adapters, keeps
 * one selected row per list, and draws the chosen cover into the bound image view. loadAccounts
 * fills gameAdapter, and loadAccountsForGame fills accountAdapter using the game id held in
 * selectedAccount, so selectedAccount must be set before that call. Both loaders share one request
 * object. loadCover draws only when binding has been set.
 */
package com.norvinor.btmarket.ui.releaseTrade

import android.content.Context
import android.databinding.ObservableField
import android.graphics.Bitmap
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.databinding.AbstractChooseAccountBinding
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.entity.ChooseAccountListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.ImageLoader
import com.norvinor.btmarket.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ChooseAccountViewModel : BaseActivityViewModel() {

    /**
     * Nullable so that loadCover can run before a binding exists; in that case the bitmap is
     * dropped.
     */
    var binding:AbstractChooseAccountBinding? = null

    /**
     * Shared by loadAccounts and loadAccountsForGame.
     */
    private val accountListRequest = EntityRequest<ChooseAccountListEntity>(ChooseAccountListEntity::class.java)

    //当前选择结果
    var selectedAccount: ChooseAccountEntity = ChooseAccountEntity()
    //是否选择过游戏
    val gameSelected:ObservableField<Boolean> = ObservableField()

    /**
     * Game rows use item_choose_game, and each row is bound through ChooseAccountSelectViewModel
     * under BR.account.
     */
    val gameAdapter = BaseBindingAdapter<ChooseAccountEntity>(this, ChooseAccountSelectViewModel::class.java, R.layout.item_choose_game, BR.account)

    /**
     * Account rows use item_choose_account with ChooseAccountConfirmViewModel, filled by
     * loadAccountsForGame.
     */
    val accountAdapter = BaseBindingAdapter<ChooseAccountEntity>(this, ChooseAccountConfirmViewModel::class.java, R.layout.item_choose_account, BR.account)

    init {
        title.set("选择小号")
        // Starts false, and only selectItem on the game list turns it true.
        gameSelected.set(false)
    }

    /**
     * 获取游戏列表
     */
    fun loadAccounts(){

        accountListRequest.request(ApiClientHolder.getInstance().service.getGameByUserId(AppPrefs.userId), object : DataCallback<ChooseAccountListEntity> {

            override fun onData(data: ChooseAccountListEntity) {
                gameAdapter.setData(data.data)
                // An empty game list leads to showDateDialog, and any non-empty list leads to
                // showConfirmDialog.
                if(data.data.isEmpty()) showDateDialog() else showConfirmDialog()
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
                showAlertDialog()
            }
        })

    }

    /**
     * 根据游戏id查询小号数据
     */
    fun loadAccountsForGame(){

        // The game id comes from selectedAccount; while it is still the default entity, that
        // entity's gameId is sent.
        accountListRequest.request(ApiClientHolder.getInstance().service.getAccountByGameId(selectedAccount.gameId,AppPrefs.userId), object : DataCallback<ChooseAccountListEntity> {

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onData(data: ChooseAccountListEntity) {
                accountAdapter.setData(data.data)
            }

            override fun onError(message: String) {
                // Clearing keeps the previous game's accounts from staying on screen after a
                // failed load.
                accountAdapter.clearData()
                ToastUtils.showFormat(message)
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

        })

    }

    fun loadCover(mContext: Context){

        // The image loads as a Bitmap, and bg_ad shows as the placeholder until it arrives.
        Glide.with(mContext).asBitmap().load(ImageLoader.buildGlideUrl(selectedAccount.cover)).apply(RequestOptions().placeholder(R.drawable.bg_ad)).into(object : SimpleTarget<Bitmap>(){

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                try{
                    binding?.imageView?.setImageBitmap(resource)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        })

    }

    /**
     * 选择item
     */
    fun selectItem(viewId:Int,adapterId:Int){

        // viewId 0 targets the game list, and any other value targets the account list. Every flag
        // is cleared before one is set, so one row stays selected. For example, picking index 2
        // after index 0 unselects index 0. An adapterId outside the list throws.
        if(viewId == 0){
            gameAdapter.data.forEach {
                it.selected = false
            }
            gameSelected.set(true)
            gameAdapter.data[adapterId].selected = true
            gameAdapter.notifyDataSetChanged()
        }else{
            accountAdapter.data.forEach {
                it.selected = false
            }
            accountAdapter.data[adapterId].selected = true
            accountAdapter.notifyDataSetChanged()
        }

    }

}
