/*
 * Backs the sell-account form and publishes a trade in two server steps. submitCommand runs the
 * checks in validateForm. The screenshots are then compressed off the main thread into one
 * multipart body and uploaded, and the returned file link goes to postTrade. If posting fails, the
 * uploaded images are deleted by that link. The game and account arrive through an RxBus
 * AccountSelectedEvent subscribed in onRefresh, which also sets the minimum price. The screenshot
 * list carries an "add" entry that is left out of counts and uploads.
 */
package com.norvinor.btmarket.ui.releaseTrade

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.adapter.ScreenshotAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.util.MimeTypeUtil
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FileUtils
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.AccountSelectedEvent
import com.norvinor.btmarket.util.log.CLog
import com.compress.image.ImageCompressor
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * 发布交易
 */
class ReleaseTradeViewModel : BaseActivityViewModel() {

    //选中的数据
    var selectedGame:ChooseAccountEntity? = null
    /**
     * Set together from the bus event, and validateForm requires both before anything is sent.
     */
    var selectedAccount:ChooseAccountEntity? = null

    //是否可以交互
    var canSubmit = true

    val accountLabel:ObservableField<String> = ObservableField()
    val serverName:ObservableField<String> = ObservableField()
    val price:ObservableField<String> = ObservableField()
    /**
     * Compared with the price times 100, so 600 means a minimum of 6.00.
     */
    val minPrice:ObservableInt = ObservableInt(600)
    val tradeTitle:ObservableField<String> = ObservableField()
    val description:ObservableField<String> = ObservableField()
    val password:ObservableField<String> = ObservableField()

    //单击选择账号命令
    val openAccountPicker = BindingCommand<Any>(BindingAction {

        // Opens ChooseAccountFragment only while canSubmit is true.
        if(canSubmit) startContainerActivity(ChooseAccountFragment::class.java.canonicalName!!)

    })

    //提交命令
    val submitCommand = BindingCommand<Any>(BindingAction {
        validateForm()
    })

    /**
     * Used for the image upload, the trade post and the image delete, and cancelled in onCleared.
     */
    private val tradeRequest = EntityRequest<CommonEntity>(CommonEntity::class.java)

    //图片适配器
    val imageAdapter = ScreenshotAdapter(this)

    val messageEvent = MutableLiveData<Int>()

    init {
        title.set("我要卖号")
        // A null argument only appends the "add" tile, so the grid starts with just that tile.
        setImages()
    }

    /**
     * 校验表单数据
     */
    private fun validateForm() = when{
        // The checks run top to bottom, and the first one that fails shows its toast and stops the
        // submit.
        selectedGame == null || selectedAccount == null -> ToastUtils.showFormat("请选择小号")
        // An unparseable price counts as 0. For example, "5.5" gives 550, which is below 600 and
        // is rejected.
        serverName.get().isNullOrBlank() -> ToastUtils.showFormat("请填写区服信息")
        price.get().isNullOrBlank() -> ToastUtils.showFormat("请填写售价")
        (price.get()!!.toFloatOrNull() ?: 0f)*100 < minPrice.get() -> ToastUtils.showFormat("售价不低于${FormatUtils.helper.fenToYuanString(minPrice.get())}元")
        tradeTitle.get().isNullOrBlank() -> ToastUtils.showFormat("请填写标题")
        // Only the 5-character lower bound is checked here.
        tradeTitle.get()!!.length < 5 -> ToastUtils.showFormat("标题需5-20字")
        // The description is optional, and the length rule applies only when it is not blank.
        !description.get().isNullOrBlank() && description.get()!!.length < 10 -> ToastUtils.showFormat("描述需10-200字")
        (if(imageAdapter.data.contains("add")) imageAdapter.data.size - 1 else imageAdapter.data.size) < 3 || (if(imageAdapter.data.contains("add")) imageAdapter.data.size - 1 else imageAdapter.data.size) > 9 -> ToastUtils.showFormat("游戏截图需3-9张")
        else -> uploadImages()
    }

    /**
     * 上传图片
     */
    private fun uploadImages(){

        showLoadingDialog(false)

        // This copy lets "add" be removed without changing the adapter.
        val list = ArrayList(imageAdapter.data)
        list.remove("add")

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val compressor = ImageCompressor.Builder(AiWuApplication.instance).setMaxSize(90).setTargetDir(FileUtils.getCompressDir()).build()

        // map runs on the io scheduler and adds each part to the shared builder there.
        val flowable = Flowable.fromIterable(list).map { path ->
            val file = File(path)
            // A path with no file on disk is skipped, so fewer files than were validated can be
            // uploaded.
            if(file.exists()){
                val newFile = compressor[file]
                // Each part's field name is the current time in milliseconds.
                builder.addFormDataPart(System.currentTimeMillis().toString(), newFile.name, RequestBody.create(MimeTypeUtil.getMediaType(newFile.name),newFile))
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        // Each item is ignored. The upload starts only in the completion action, after every file
        // has been added to the builder.
        disposable.add(flowable.subscribe(Consumer<Unit>{

        },Consumer<Throwable>{
            dismissLoadingDialog()
            ToastUtils.showFormat("发布交易出错，请重新尝试")
            CLog.e(it.message)
        },Action {
            tradeRequest.request(ApiClientHolder.getInstance().service.uploadImgs(builder.build()),object : DataCallback<CommonEntity> {

                override fun onData(data: CommonEntity) {
                    postTrade(data.filelink)
                }

                override fun onError(message: String) {
                    ToastUtils.showFormat(message)
                }

                override fun onComplete() {
                    // This dismissal is followed by postTrade's onStart, which shows the dialog
                    // again.
                    dismissLoadingDialog()
                }

            })
        }))

    }

    /**
     * 发布交易
     */
    private fun postTrade(fileLink:String){

        // Missing values go as empty strings or 0. The price becomes hundredths, so "12.5" is sent
        // as 1250.
        tradeRequest.request(ApiClientHolder.getInstance().service.releaseTrade(AppPrefs.userId,
            selectedAccount?.accountId ?: 0L,
            selectedGame?.gameId ?: 0,
            tradeTitle.get() ?: "",
            serverName.get() ?: "",
            description.get() ?: "",
            password.get() ?: "",
            (price.get()?:"0").toFloat().times(100).toInt(),
            fileLink
        ),object : DataCallback<CommonEntity> {

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onData(data: CommonEntity) {
                ToastUtils.showFormat("发布交易成功，请等待审核通过")
                showCancelDialog()
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
                // Removes the images uploaded for this failed trade, with no callback.
                tradeRequest.request(ApiClientHolder.getInstance().service.deleteImgs(fileLink),null)
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }

        })

    }

    /**
     * 添加图片
     */
    fun setImages(images:List<String>? = null){

        val list = ArrayList<String>(imageAdapter.data)
        // null appends the tile, as init does. Otherwise the tile is removed, the new paths are
        // appended, and the tile comes back only while fewer than 9 entries remain. For example, 7
        // photos plus 2 new ones gives 9 with no tile. Nothing caps the list here, and
        // validateForm rejects more than 9.
        if(images == null){
            list.add("add")
        }else{
            list.remove("add")
            list.addAll(images)
            if(list.size < 9) list.add("add")
        }

        imageAdapter.setData(list)

    }

    private var accountSubscription: Disposable? = null

    override fun onRefresh() {
        // Each refresh puts its bus subscription in disposable in place of an earlier one's, and
        // it stays until disposable is cleared.
        accountSubscription?.let { disposable.remove(it) }
        disposable.add(RxBus.getInstance().subscribe(AccountSelectedEvent::class.java,Consumer{
            selectedGame = it.account
            selectedAccount = it.secondAccount
            // A null game or account shows as "null" in the label.
            accountLabel.set("${selectedGame?.gameName}-${selectedAccount?.accountName}")
            // Only accounts whose accountRecovery is 1 use minSaleMoney, and the minimum is never
            // below 600. A value of 800 gives 800, and 300 gives 600.
            if(it.secondAccount?.accountRecovery == 1){
                minPrice.set(Math.max(selectedAccount?.minSaleMoney ?: 0,600))
            }else{
                minPrice.set(600)
            }
        },Consumer<Throwable>{}).also { accountSubscription = it })
    }

    override fun onCleared() {
        // Stops any upload, post or delete still in flight.
        tradeRequest.cancel()
    }

}
