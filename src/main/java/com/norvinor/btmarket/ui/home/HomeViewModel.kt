/*
 * Backs the home screen: it holds the five fragments and, on creation, starts several independent
 * network syncs whose results go to AppPrefs, the database or LiveData. Most syncs use an
 * EntityRequest field with a DataCallback, and onCleared disposes those fields. Time stamps stored
 * in AppPrefs limit the update check to once per 48 hours and the full game-list refresh to once
 * per 72 hours. The game list is written by an Rx chain on the io scheduler, held in mDisposable.
 * Favourites are inserted one pair at a time through MessageRequester.
 */
package com.norvinor.btmarket.ui.home

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.DialogInterface
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.SparseArray
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.constant.FavConstants
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.entity.GameEntity
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.AllGameEntity
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.AppListEntity
import com.norvinor.btmarket.entity.CheckUpdateEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.InitEntity
import com.norvinor.btmarket.entity.SystemNoticeEntity
import com.norvinor.btmarket.entity.TaskListEntity
import com.norvinor.btmarket.entity.UserListEntity
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.command.BindingConsumer
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.util.DownloadManager
import com.norvinor.btmarket.ui.downLoad.DownLoadActivity
import com.norvinor.btmarket.ui.home.fragment.gamerank.GamerankFragment2
import com.norvinor.btmarket.ui.home.fragment.market.MarketFragment
import com.norvinor.btmarket.ui.home.fragment.my.MyFragment
import com.norvinor.btmarket.ui.home.fragment.question.QuestionListFragment
import com.norvinor.btmarket.ui.home.fragment.trade.TradeFragment
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent
import com.norvinor.btmarket.util.msg.MessageRequester
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

class HomeViewModel() : BaseViewModel() {
    /**
     * 碎片集合
     */
    val fragments=SparseArray<Fragment>()
    /**
     * Shared by syncFavorites and loadCommonData, and both can start from init when
     * AppPrefs.newGame is set.
     */
    private val commonData=EntityRequest(CommonEntity::class.java)
    private val allGameData=EntityRequest(AllGameEntity::class.java)
    private val appListData=EntityRequest(AppListEntity::class.java)
    private var apps: List<AppEntity> = ArrayList()
    private val gameDao= AiWuDatabase.instance.gameDao()
    private val checkUpdateData=EntityRequest(CheckUpdateEntity::class.java)
    private val initData=EntityRequest(InitEntity::class.java)
    private val userListData=EntityRequest(UserListEntity::class.java)
    /**
     * Receives the first system notice from loadInitConfig; postValue lets the network callback
     * set it from any thread.
     */
    val noticeData=MutableLiveData<SystemNoticeEntity>()
    /**
     * Target of the delete-then-insert chain in saveGamesWithPinyin.
     */
    private val gameListDao= AiWuDatabase.instance.gameDao()
    var lastCheckTime=0L
    init {
        // Keys 0 to 4 fix each fragment's slot; refreshMyFragment casts key 4 to MyFragment, so
        // that slot must keep holding a MyFragment.
        fragments.put(0,MarketFragment.newInstance())
        fragments.put(1,TradeFragment())
        fragments.put(2,QuestionListFragment())
        fragments.put(3,GamerankFragment2())
        fragments.put(4,MyFragment.newInstance())
        // The loads below start one after another, and none of them uses another's result.
        loadTasks()
        syncFavorites()
        // 48 hours is 172,800,000 ms. The stored time is set as soon as the request is issued, not
        // when it succeeds, so a failed check also waits the full interval.
        if (System.currentTimeMillis()-AppPrefs.lastCheckUpdate> 48 * 60 * 60 * 1000){//检查更新
            checkAppUpdate()
            AppPrefs.setLastCheckUpdateNow()
        }
        // New-game data is fetched only while the AppPrefs.newGame flag is set.
        if (AppPrefs.newGame){
            loadCommonData()
        }
        // 72 hours = 259,200,000 ms; UpdateTimeConsumer records the time the list was saved.
        if (System.currentTimeMillis()-AppPrefs.allGameNameTime>72 * 60 * 60 * 1000){
            loadAllGames()
        }
        loadInitConfig()
        loadUserList()
    }

    private fun loadUserList() {
        // The stored user id is passed to getUserInfo as its token; with no id, no request is
        // made.
        val token = AppPrefs.userId
        if (!TextUtils.isEmpty(token)) {
            userListData.request(
                ApiClientHolder.getInstance().service.getUserInfo(token),
                object : DataCallback<UserListEntity> {
                    override fun onData(userListEntity: UserListEntity) {
                        val userInfoList = userListEntity.data
                        if (userInfoList.isEmpty()) {
                            return
                        }
                        // Reads only the first entry; an empty list is ignored. Users without
                        // real-name verification get their stored name cleared and a placeholder
                        // shown.
                        if (!userInfoList[0].isRealName) {
                            AppPrefs.realName = ""
                            // The placeholder is written only to the response object, not to
                            // AppPrefs.
                            userInfoList[0].FullName = "未实名"
                        } else {
                            AppPrefs.realName = userInfoList[0].FullName
                            // Only verified users get a birthday formatted and stored; for
                            // unverified users, any userYear stored before is left as it is.
                            AppPrefs.userYear = DateUtils2.formatBirthday(userInfoList[0].Birthday)
                        }
                    }

                    override fun onError(msg: String) {
                    }
                })
        }
    }

    /**
     * 检查更新
     */
    private fun checkAppUpdate(){
        // A dialog appears only when the server's versionCode is higher than the installed one; a
        // null data field or an equal or lower code shows nothing.
        checkUpdateData.request(ApiClientHolder.getInstance().service.getUpdate(),object:
            DataCallback<CheckUpdateEntity>{

            override fun onData(t: CheckUpdateEntity) {
                val appEntity=t.data
                if (appEntity!=null &&
                    appEntity.versionCode>DeviceInfo.versionCode){
                    // Forced updates skip the ignored-version test below, so ignoring a version
                    // never hides a forced update.
                    if (t.isForce){
                        // The check time set in init is reset only for forced updates.
                        AppPrefs.resetLastCheckUpdate()
                        showAiWuDialog(AiWuDialogEntity(
                            null,
                            "发现新版本${appEntity.versionName}",appEntity.updateInfo,
                            "马上更新",
                            DialogInterface.OnClickListener { _, _ ->
                                execute(createInstallAction(t.data!!))
                                // The download is started before DownLoadActivity opens.
                                startActivity(DownLoadActivity::class.java)
                            },
                            "下次再说",
                            null,
                            false,
                            false
                        ))
                    }else{
                        // The stored code must match exactly, so an ignored version stays silent
                        // only until the server offers a different versionCode.
                        if (AppPrefs.ignoreUpdateMarket==appEntity.versionCode){
                            return
                        }
                        showAiWuDialog(AiWuDialogEntity(
                            null,
                            "发现新版本${appEntity.versionName}",appEntity.updateInfo,
                            "马上更新",
                            DialogInterface.OnClickListener { _, _ ->
                                execute(createInstallAction(t.data!!))
                                startActivity(DownLoadActivity::class.java)
                            },
                            "下次再说",
                            null,
                            false,
                            false,
                            "忽略此版本",DialogInterface.OnClickListener{_,_->
                            AppPrefs.ignoreUpdateMarket = appEntity.versionCode

                        }))
                    }

                }
            }

            override fun onError(msg: String) {
            }


        })



    }

    /**
     * app安装动作
     */
    fun createInstallAction(appEntity: AppEntity):BindingCommand<Any?>{
        // The command's argument is cast to Context; if the cast or the download start throws, the
        // exception is caught and nothing else happens.
        return BindingCommand(BindingConsumer<Any?> {
            try {
                DownloadManager.getInstance().startAppDownload(it as Context,appEntity)

            }catch (_:Exception){}
        })
    }


    /**
     * 任务加载
     */
    private fun loadTasks(){
        // With no user id there is no request; onRefresh calls this method again after each
        // LoginEvent.
        if (TextUtils.isEmpty(AppPrefs.userId)){
            return
        }
        var taskListData=EntityRequest(TaskListEntity::class.java)
     taskListData.request(ApiClientHolder.getInstance().service.getTaskList(),object:
            DataCallback<TaskListEntity>{

            override fun onData(t: TaskListEntity) {
                // A non-empty list stores each task under its taskId without clearing first, so
                // ids missing from the new list keep their old entries. An empty list or an error
                // clears them all.
                if (t.data.isNotEmpty()){
                    for (item in t.data){
                        AppPrefs.setTaskEntity(item.taskId,item)
                    }
                }else{
                    AppPrefs.clearTaskEntities()
                }
            }

            override fun onError(msg: String) {
                AppPrefs.clearTaskEntities()
            }

        })
    }
    /**
     * 收藏夹同步
     */
    private fun syncFavorites(){
        // Favourites sync once per pair of device serial and user id; an empty stored key for that
        // pair is what triggers the request.
        val deviceId = DeviceInfo.deviceSerial
        val token = AppPrefs.userId
        val favKey = AppPrefs.getFavList(deviceId, token)
        if(FormatUtils.helper.isEmpty(favKey)) {
            commonData.request(
                ApiClientHolder.getInstance().service.getFavData(FavConstants.favType()),
                object : DataCallback<CommonEntity> {

                    override fun onData(commonEntity: CommonEntity) {
                        // The marker is stored before parsing, so a message that fails to parse is
                        // not fetched again for this pair. A request error stores nothing, so a
                        // later launch tries again.
                        AppPrefs.setFavList(deviceId, token, "_fav")
                        if(!FormatUtils.helper.isEmpty(commonEntity.message)) {
                            // The message holds pairs split by "|", each written as type#id. For
                            // example, "1#25|2#7" inserts favType 1 with favId 25 and favType 2
                            // with favId 7.
                            val fs = commonEntity.message.split("|")
                            if(fs.isNotEmpty()) {
                                fs.forEach {par->
                                    val f = par.split("#".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                    // Trailing empty pieces are dropped first, so "3#25#" still
                                    // gives two parts, while "3#" leaves one part and is skipped.
                                    if(f.size == 2) {
                                        try {
                                            val favType = f[0].toInt()
                                            val favId = f[1].toInt()
                                            // The database insert runs in the message consumer
                                            // on the io scheduler; its errors are ignored.
                                            MessageRequester().sendCodeOn(
                                                1,
                                                FavInsertConsumer(favId, favType),
                                                IgnoreErrorConsumer, Schedulers.io(), Schedulers.io()
                                            )
                                        } catch (e: Exception) {
                                            // A non-numeric type or id throws in toInt, and only
                                            // that pair is skipped.
                                            e.printStackTrace()
                                        }

                                    }
                                }
                            }
                        }

                    }

                    override fun onError(msg: String) {
                    }

                }
            )
        }
    }


    /**
     * 游戏列表同步
     */
    private fun loadAllGames() {
        allGameData.request(
            ApiClientHolder.getInstance().service.getAllGame(), object:
                DataCallback<AllGameEntity>{

                override fun onData(t: AllGameEntity) {
                    // An empty list saves nothing and leaves allGameNameTime unchanged, so the
                    // 72-hour check in init lets the next launch try again.
                    if (t.data.size>0){
                        saveGamesWithPinyin(t.data)
                    }
                }

                override fun onError(msg: String) {
                }


            }
        )
    }
    /**
     * 保存游戏列表相关数据
     */
    private fun saveGamesWithPinyin(list:List<GameEntity>){
        // The steps run on the io scheduler in this order: delete all rows, fill in pinyin on the
        // given entities, insert them all, then store the save time. An exception at any step goes
        // to ChainErrorLogger and skips UpdateTimeConsumer, so the stored time does not move.
        mDisposable.add(
            Observable.fromCallable(Callable {
                // The Int from deleteAll becomes PinyinMapper's input, which that mapper ignores.
                gameListDao.deleteAll()
            }).map(
                PinyinMapper(list)
            ).map(
                Function<Unit,List<Long>> {
                    // The entities inserted here are the same objects PinyinMapper just changed,
                    // so their pinyin fields are already filled in.
                    gameListDao.insertAll(list)
                }
            ).subscribeOn(Schedulers.io())
                .subscribe(
                    UpdateTimeConsumer,ChainErrorLogger,EmptyAction
                )
        )

    }




    /**
     * 最新游戏数据加载
     */
    private fun loadCommonData(){
        // The time is cut down to the hour, so a request at 14:37 sends 14:00 and every request
        // within that hour sends the same value.
        commonData.request(
            ApiClientHolder.getInstance().service.getNewGame(DateUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:00")),
            object:
                DataCallback<CommonEntity>{

                override fun onData(t: CommonEntity) {
                    // The response goes to the shared notificationEvent for observers elsewhere;
                    // nothing is kept in this class.
                    liveEventHub.notificationEvent.postValue(t)
                }

                override fun onError(msg: String) {
                }


            }
        )

    }
    /**
     * 刷新我的页
     */
    fun refreshMyFragment(){
        (fragments.get(4) as MyFragment).reloadUserInfo()
    }
    /**
     * 基础配置加载
     */
    private fun loadInitConfig(){
        initData.request(
            ApiClientHolder.getInstance().service.getInit(),
            object: DataCallback<InitEntity>{
                override fun onData(t: InitEntity) {
                    // Each host field replaces the stored value only when it is non-empty, so an
                    // empty field keeps the previous host.
                    if (t.appHost.isNotEmpty()){
                        AppPrefs.setAppHost(t.appHost)
                    }
                    if (t.imageHost.isNotEmpty()){
                        AppPrefs.iamgeHost = t.imageHost
                    }
                    if (t.videoHost.isNotEmpty()){
                        AppPrefs.videoHost = t.videoHost
                    }
                    if (t.commentTag.isNotEmpty()){
                        AppPrefs.commentTag = t.commentTag
                    }
                    // Unlike the host fields, the login flag is always written, so a false
                    // response resets it.
                    if (t.canValnotoLogin){
                        AppPrefs.valnotoLogin = true
                    }else{
                        AppPrefs.valnotoLogin = false
                    }
                    // Only the first ad is stored, joined as title|icon|gameId|adId. For example,
                    // title "A", icon "b.png", gameId 12 and adId 3 give "A|b.png|12|3". When
                    // there are no ads, an empty string is stored.
                    if(t.adData.isNotEmpty()) {
                            val adEntity = t.adData[0]
                            val sb = StringBuilder()
                            sb.append(adEntity.title).append("|")
                                .append(adEntity.icon).append("|")
                                .append(adEntity.gameId).append("|")
                                .append(adEntity.adId)
                            AppPrefs.setAdInfo(sb.toString())
                        }else{
                        AppPrefs.setAdInfo("")
                    }

                    if (t.notice.isNotEmpty()){
                        // Only the first notice is posted; an empty list leaves noticeData
                        // unchanged.
                        noticeData.postValue(t.notice[0])
                    }

                }

                override fun onError(msg: String) {
                }


            }
        )
    }

    override fun onCleared() {
        // commonData serves both syncFavorites and loadCommonData, so this one dispose covers
        // both.
        commonData.dispose()
        appListData.dispose()
        checkUpdateData.dispose()
        initData.dispose()
        userListData.dispose()
        allGameData.dispose()
    }

    override fun onRefresh() {
        // Each LoginEvent reloads tasks, which matters because loadTasks does nothing until a user
        // id exists; bus errors go to EventErrorLogger.
        mDisposable.add(RxBus.getInstance().subscribe(LoginEvent::class.java,
            Consumer{
                loadTasks()
            },EventErrorLogger))
    }


}
