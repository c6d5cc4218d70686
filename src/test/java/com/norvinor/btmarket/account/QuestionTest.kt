package com.norvinor.btmarket.account

import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.entity.AppEntity
import com.norvinor.btmarket.entity.GameDetailEntity
import com.norvinor.btmarket.ui.home.fragment.question.QuestionFragmentViewModel
import com.norvinor.btmarket.ui.questionList.QuestionListViewModel
import com.norvinor.btmarket.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The questions list, and ask a question. */
@RunWith(RobolectricTestRunner::class)
class QuestionTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Test
    fun questionTabAsksForItsListType() {
        val vm = QuestionFragmentViewModel()
        // pageIndex is sent as ListType: 0 here gives "0".
        vm.pageIndex = 0
        val before = BackendServer.last("questionlist.aspx")

        // An empty key still loads the list. Pages start at "1", not 0.
        vm.search("")

        val sent = awaitRequest("questionlist.aspx", before)
        assertEquals("0", sent["ListType"])
        assertEquals("1", sent["Page"])
    }

    @Test
    fun askSendsPointsRewardAndRefusesShortTextOrBigReward() {
        AppPrefs.userId = "t0k3n"
        val vm = QuestionListViewModel()
        vm.gameDetail.set(GameDetailEntity().apply { data = AppEntity().apply { gameId = 7 } })
        val before = BackendServer.last("Post.aspx")

        // "abcd" is too short and a reward of 51 is over the 50 cap. Neither call sends anything.
        vm.submitQuestion("abcd", 1, 10)
        assertEquals("字数不够，请描述详细一点~", toastText())
        vm.submitQuestion("how to pass level 3", 1, 51)
        assertEquals("悬赏金额不能超过50", toastText())
        assertSame(before, BackendServer.last("Post.aspx"))

        vm.submitQuestion("how to pass level 3", 1, 20)
        val sent = awaitRequest("Post.aspx", before)
        assertEquals("Ask", sent["Act"])
        assertEquals("7", sent["GameId"])
        assertEquals("20", sent["RewardJifen"])
        // The reward amount goes in RewardJifen, and RewardLove is sent as "0".
        assertEquals("0", sent["RewardLove"])
    }
}
