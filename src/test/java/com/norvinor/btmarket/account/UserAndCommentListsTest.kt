package com.norvinor.btmarket.account

import android.content.Intent
import android.widget.TextView
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.myCommentReply.comment.CommentItemViewModel
import com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentActivity
import com.norvinor.btmarket.ui.myCommentReply.comment.MyCommentViewModel
import com.norvinor.btmarket.ui.myCommentReply.replay.MyReplyActivity
import com.norvinor.btmarket.ui.myCommentReply.replay.MyReplyViewModel
import com.norvinor.btmarket.ui.userFollow.UserFollowActivity
import com.norvinor.btmarket.ui.userFollow.UserFollowViewModel
import com.norvinor.btmarket.ui.userFollow.UserItemViewModel
import com.norvinor.btmarket.ui.userInfo.UserCommentViewModel
import com.norvinor.btmarket.ui.userInfo.UserFollowGameViewModel
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity
import com.norvinor.btmarket.ui.userInfo.UserInfoViewModel
import com.norvinor.btmarket.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user's profile with its tabs, the fans list, and my comments, apply top, my replies. */
@RunWith(RobolectricTestRunner::class)
class UserAndCommentListsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Before
    fun logIn() {
        AppPrefs.userId = "t0k3n"
        AppPrefs.userIdSimple = 10001
    }

    @Test
    fun userPageShowsTheOtherUserWithCommentsAndFavouritesTabs() {
        val before = BackendServer.last("User/UserDetail.aspx")
        // The id goes as a Long extra. 10002 differs from the signed-in 10001, so the page shows
        // another user.
        val intent = Intent(RuntimeEnvironment.getApplication(), UserInfoActivity::class.java).putExtra(UserInfoActivity.USER_ID, 10002L)
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
        val vm = viewModelOf<UserInfoViewModel>(activity)

        assertEquals("10002", awaitRequest("User/UserDetail.aspx", before)["toUserId"])
        assertTrue(vm.isOtherUser.get()!!)
        waitFor { vm.user.get()?.NickName == "Mia" }
        val comments = screenViewModel<UserCommentViewModel>(activity)
        waitFor { comments.commentAdapter.data.size == 1 }
        // The tabs ask with the viewed user's id, not the signed-in one.
        assertEquals("10002", BackendServer.last("User/MyComment.aspx")!!["toUserId"])

        // The favourites list is loaded once its tab is selected.
        activity.binding.viewPager.currentItem = 1
        val favourites = screenViewModel<UserFollowGameViewModel>(activity)
        waitFor { favourites.adapter.data.size == 1 }
        assertEquals("10002", BackendServer.last("User/Favorite.aspx")!!["toUserId"])
        // Only the visible labels starting with "他的" are read, and they must appear in this order.
        assertEquals(listOf("他的评论", "他的收藏"), allViews(activity.window.decorView)
                .filter { it is TextView && it.isShown && it.text.startsWith("他的") }.map { (it as TextView).text.toString() }.toList())
    }

    @Test
    fun fansListAsksForTheUsersFansAndOpensAFansPage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserFollowActivity::class.java)
                .putExtra(UserFollowActivity.USER_ID, 10001L).putExtra(UserFollowActivity.FOLLOW_TYPE, UserFollowActivity.TYPE_FANS)
        val activity = Robolectric.buildActivity(UserFollowActivity::class.java, intent).setup().get()
        val vm = viewModelOf<UserFollowViewModel>(activity)

        waitFor { vm.adapter.getItemViewModel(0) != null }
        val sent = BackendServer.last("User/FollowList.aspx")!!
        assertEquals("10001", sent["toUserId"])
        // The fans list sends only the viewed user's id. myUserId is left out.
        assertFalse(sent.containsKey("myUserId"))
        // With TYPE_FANS the title reads "Ta的粉丝".
        assertEquals("Ta的粉丝", vm.title.get())

        (vm.adapter.getItemViewModel(0) as UserItemViewModel).onItemClick.execute()
        // Tapping a fan opens that fan's profile under their own id.
        assertEquals(10002L, awaitStarted(activity, UserInfoActivity::class.java).getLongExtra(UserInfoActivity.USER_ID, 0))
    }

    @Test
    fun myCommentsApplyTopAfterConfirmingAndLeadToMyReplies() {
        val activity = Robolectric.buildActivity(MyCommentActivity::class.java).setup().get()
        val vm = viewModelOf<MyCommentViewModel>(activity)
        waitFor { vm.commentItems.getItemViewModel(0) != null }
        // My comments are requested with the token, not the numeric id.
        assertEquals("t0k3n", BackendServer.last("User/MyComment.aspx")!!["UserId"])
        val before = BackendServer.last("Post.aspx")

        (vm.commentItems.getItemViewModel(0) as CommentItemViewModel).topCommand.execute()
        confirmDialog(null)
        val sent = awaitRequest("Post.aspx", before)
        assertEquals("ApplyTopComment", sent["Act"])
        assertEquals("103", sent["CommentId"])
        // After the apply, the first comment's status becomes 25.
        waitFor { vm.commentItems.data[0].status == 25 }

        // The replies screen is reached by tapping its label.
        tapText(activity, "我的回复")
        val replies = Robolectric.buildActivity(MyReplyActivity::class.java, awaitStarted(activity, MyReplyActivity::class.java)).setup().get()
        val replyVm = viewModelOf<MyReplyViewModel>(replies)
        waitFor { replyVm.adapter.data.size == 1 }
        assertEquals(202, replyVm.adapter.data[0].replyId)
    }
}
