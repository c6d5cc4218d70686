package com.norvinor.btmarket.market

import com.norvinor.btmarket.account.screenViewModel
import com.norvinor.btmarket.account.startSignedBackend
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import cn.jzvd.Jzvd
import cn.jzvd.JzvdMgr
import com.alibaba.fastjson.JSONObject
import com.norvinor.btmarket.R
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.CustomMenuEntity
import com.norvinor.btmarket.htmlattr.player.VideoPlayerBindings
import com.norvinor.btmarket.entity.DownLoadEntity
import com.norvinor.btmarket.market.Market.container
import com.norvinor.btmarket.market.Market.started
import com.norvinor.btmarket.market.Market.viewWithText
import com.norvinor.btmarket.market.Market.waitUntil
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.custom.CustomFragment
import com.norvinor.btmarket.ui.custom.CustomViewModel
import com.norvinor.btmarket.ui.gameList.GameListActivity
import com.norvinor.btmarket.ui.gameList.GameListViewModel
import com.norvinor.btmarket.ui.home.fragment.market.GameActionViewModel
import com.norvinor.btmarket.ui.home.fragment.market.HomeMarketFragment
import com.norvinor.btmarket.ui.home.fragment.market.HomeViewModel
import com.norvinor.btmarket.ui.home.fragment.market.MarketCustomMenuItemViewModel
import com.norvinor.btmarket.ui.home.fragment.market.MarketUIViewModel
import com.norvinor.btmarket.ui.notice.NoticeActivity
import com.norvinor.btmarket.ui.notice.NoticeItemViewModel
import com.norvinor.btmarket.ui.notice.NoticeViewModel
import com.norvinor.btmarket.ui.player.PlayerActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DownloadManager
import com.norvinor.btmarket.widget.BorderTextView
import com.norvinor.btmarket.widget.ProgressButtonColor
import android.widget.TextView
import com.norvinor.btmarket.account.allViews
import com.norvinor.btmarket.widget.player.CustomPlayer
import com.norvinor.btmarket.widget.player.SmallPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/** Market: filtered game list, server-defined page, game video and messages. */
@RunWith(RobolectricTestRunner::class)
class MarketGameJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    /** The view model of the home market feed, shown in its container, once the feed has loaded. */
    private fun homeFeed(): HomeViewModel {
        val home = screenViewModel<HomeViewModel>(container(HomeMarketFragment::class.java) as FragmentActivity)
        waitUntil { home.adapter!!.mList.isNotEmpty() }
        return home
    }

    @Test
    fun menuEntryOpensGameListWhoseFiltersAndStyleReloadIt() {
        val home = homeFeed()
        MarketCustomMenuItemViewModel().apply {
            viewModel = home
            item = CustomMenuEntity().apply { jumpType = 2; text = "RPG"; param = JSONObject().fluentPut("ClassId", "5") }
        }.clickCommand.execute()
        val intent = started(GameListActivity::class.java)

        val screen = Robolectric.buildActivity(GameListActivity::class.java, intent).setup().get()
        val list = ViewModelProviders.of(screen).get(GameListViewModel::class.java)
        waitUntil { list.adapterField.get()?.data?.size == 2 }
        assertEquals("RPG", list.title.get())
        val sent = BackendServer.last("GameList.aspx")!!
        assertEquals("5", sent["ClassId"])
        assertEquals("2", sent["Style"])

        // A tap on the drawer's "New" option reloads the list with that sort, keeping the class.
        waitUntil { viewWithText(screen.window.decorView, "New") != null }
        viewWithText(screen.window.decorView, "New")!!.performClick()
        waitUntil { BackendServer.last("GameList.aspx")!!["Sort"] == "2" }
        assertEquals("5", BackendServer.last("GameList.aspx")!!["ClassId"])

        // The style button asks for the next style and rebuilds the list in it.
        waitUntil { list.adapterField.get()?.data?.size == 2 }
        val before = list.adapterField.get()
        list.endCommand!!.execute()
        waitUntil { list.adapterField.get() !== before && list.adapterField.get()!!.data.size == 2 }
        assertEquals("3", BackendServer.last("GameList.aspx")!!["Style"])
    }

    @Test
    fun sectionButtonOpensServerDefinedPage() {
        val home = homeFeed()
        val section = home.adapter!!.mList.first { it.button?.jumpType == 99 }
        MarketUIViewModel.MarketUIButtonAction(home, section, MarketUIViewModel()).call()
        val intent = started { it.getStringExtra(ContainerActivity.FRAGMENT) == CustomFragment::class.java.canonicalName }

        val page = Robolectric.buildActivity(ContainerActivity::class.java, intent).setup().get()
        val custom = screenViewModel<CustomViewModel>(page)
        waitUntil { custom.adapter.mList.isNotEmpty() }
        assertEquals("Card games", custom.adapter.mList[0].title)
        assertEquals("Hot games", custom.title.get())

        // A comment jump carries its id in param, a number that fastjson reads as an Int.
        home.jumpByType(13, param = JSONObject().fluentPut("CommentId", 5))
        assertEquals(5L, started(CommentDetailActivity::class.java).getLongExtra("commentId", 0))
    }

    @Test
    fun videoCardPlaysTheVideoAfterTheMobileDataPrompt() {
        AppPrefs.isPlayMobile = false
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false
        val home = homeFeed()
        GameActionViewModel().apply {
            viewModel = home
            item = AppEntity().apply { gameId = 1; title = "Star Road"; video = BackendServer.start() + "v/star road.mp4" }
        }.playerCommand.execute()
        val intent = started(PlayerActivity::class.java)

        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        val video = player.get().findViewById<CustomPlayer>(cn.jzvd.R.id.jz_fullscreen_id)!!
        assertEquals(BackendServer.start() + "v/star%20road.mp4", video.jzDataSource.currentUrl)
        assertEquals("Star Road", video.jzDataSource.title)
        // On mobile data the player asks first; continuing starts playback.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.btn_check)!!.performClick()
        assertSame(video, JzvdMgr.getCurrentJzvd())
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, video.currentState)
        player.destroy()
    }

    /** A game card's inline player gets the video's own address, only its name encoded. */
    @Test
    fun inlinePlayerGetsTheVideoAddress() {
        val player = SmallPlayer(RuntimeEnvironment.getApplication())
        VideoPlayerBindings.setupVideoPlayer(player, AppEntity().apply {
            gameId = 1; title = "Star Road"; cover = BackendServer.start() + "i.png"; video = BackendServer.start() + "v/star road.mp4"
        })
        assertEquals(BackendServer.start() + "v/star%20road.mp4", player.jzDataSource.currentUrl)
    }

    /** The video screen for game, as the video card starts it. */
    private fun player(game: AppEntity) = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("appEntity", game)).setup()

    @Test
    fun videoScreenLeavesTheGamesRunningDownloadAlone() {
        val base = BackendServer.start()
        val game = AppEntity().apply { gameId = 41; versionName = "1.0"; title = "Star Road"; fileLink = base + "g41.apk"; video = base + "v/star road.mp4" }
        val task = DownloadManager.createEntity(game).apply { mStatus = DownLoadEntity.STATUS_DOWNLOADING }
        val player = player(game)
        val button = player.get().findViewById<BorderTextView>(R.id.downloadBtn)!!
        // The first poll labels the button; the network has not changed, so the download keeps running.
        waitUntil { button.text.toString() != "下载" }
        assertEquals("下载中", button.text.toString())
        assertEquals(DownLoadEntity.STATUS_DOWNLOADING, task.mStatus)
        player.destroy()
        DownloadManager.removeEntity(task)
    }

    /** A game list row follows a running download again once the user leaves the list and comes back, in each style. */
    @Test
    fun gameListRowsFollowARunningDownloadAfterComingBack() {
        val task = DownloadManager.createEntity(AppEntity().apply { gameId = 1; fileSize = 400; fileLink = "http://127.0.0.1:1/g1.apk" })
                .apply { mStatus = DownLoadEntity.STATUS_DOWNLOADING }
        // Style 2 draws its label in a progress button, the others in a text view.
        val shows = { root: View, text: String -> allViews(root).any {
            (if (it is ProgressButtonColor) it.currentText else (it as? TextView)?.text)?.toString() == text } }
        for (style in listOf("2", "3", "4")) {
            task.threadDownloadSize = "100,"
            val screen = Robolectric.buildActivity(GameListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GameListActivity::class.java)
                    .putExtra(GameListActivity.PARAM, hashMapOf("Style" to style))).setup()
            val root = screen.get().window.decorView
            waitUntil { shows(root, "25.0%") }
            screen.pause().stop().restart().resume()
            task.threadDownloadSize = "200,"
            waitUntil { shows(root, "50.0%") }
            screen.pause().stop().destroy()
        }
        DownloadManager.removeEntity(task)
    }

    @Test
    fun videoPromptComesBackAfterItsSizeRequestFailed() {
        AppPrefs.isPlayMobile = false
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false
        // Nothing listens on port 1, so the size request fails and the prompt shows without a size.
        val player = player(AppEntity().apply { gameId = 1; title = "Star Road"; video = "http://127.0.0.1:1/v/star.mp4" })
        val video = player.get().findViewById<CustomPlayer>(cn.jzvd.R.id.jz_fullscreen_id)!!
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val first = ShadowAlertDialog.getLatestAlertDialog()
        first.dismiss()
        // A second tap on play asks again.
        video.startButton.performClick()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog().let { it !== first && it.isShowing } }
        player.destroy()
    }

    @Test
    fun noticeListLoadsAndATapOpensItsTarget() {
        AppPrefs.userId = "t0k3n"
        AppPrefs.userIdSimple = 10001L
        val screen = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val notices = ViewModelProviders.of(screen).get(NoticeViewModel::class.java)
        waitUntil { notices.adapter.getItemViewModel(0) != null }
        assertEquals("Leo replied to your comment", notices.adapter.data[0].content)

        (notices.adapter.getItemViewModel(0) as NoticeItemViewModel).clickCommand.execute()
        assertEquals(101L, started(CommentDetailActivity::class.java).getLongExtra("commentId", 0))
    }
}
