package com.norvinor.btmarket.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.comment.CommentActivity
import com.norvinor.btmarket.ui.comment.CommentViewModel
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.commentDetail.CommentDetailViewModel
import io.reactivex.schedulers.Schedulers
import com.norvinor.btmarket.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Write a comment on a game, and reply to and like a comment. */
@RunWith(RobolectricTestRunner::class)
class CommentTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Test
    fun commentIsPostedForTheGameAndEmptyTextIsRefused() {
        // Set before the activity is built, so the screen starts with this user.
        AppPrefs.userId = "t0k3n"
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentActivity::class.java).putExtra("id", 1)
        val activity = Robolectric.buildActivity(CommentActivity::class.java, intent).setup().get()
        val vm = viewModelOf<CommentViewModel>(activity)
        vm.rating.set(5)
        vm.contentText.set("")
        // Kept so that identity can prove the empty comment sent nothing.
        val before = BackendServer.last("Post.aspx")

        vm.submitCommand.execute()
        assertEquals("请输入评论内容", toastText())
        assertSame(before, BackendServer.last("Post.aspx"))
        // The emoticon panel's cells show their emoji; a tap on one inserts it.
        activity.findViewById<View>(R.id.iv_emotion)!!.performClick()
        // The panel fills after the tap, not at once, so wait until an emoji cell is visible.
        waitFor { allViews(activity.window.decorView).any { it.isShown && it is TextView && it.text.toString() == "😀" } }
        tapText(activity, "😀")
        waitFor { vm.contentText.get() == "😀" }

        vm.contentText.set("very fun game")
        // Posted at 3:00 local time, within 22:00-8:00, the comment shows after review.
        val zone = TimeZone.getDefault()
        // Offset = 3 h minus today's UTC time, so local time reads 03:00. At 14:30 UTC: 10,800,000
        // - 52,200,000 = -41,400,000 ms, i.e. -11.5 h. This stays within int.
        TimeZone.setDefault(SimpleTimeZone((3 * 3_600_000 - System.currentTimeMillis() % 86_400_000).toInt(), "night"))
        try {
            vm.submitCommand.execute()
            val sent = awaitRequest("Post.aspx", before)
            assertEquals("AddComment", sent["Act"])
            assertEquals("1", sent["GameId"])
            assertEquals("very fun game", sent["Content"])
            waitFor { toastText() == "您的评论会在审核通过后显示" }
        } finally {
            // Restored in finally so that a failure does not leave later tests at night time.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun replyAndLikeArePostedAndTheLikeIsStored() {
        AppPrefs.userId = "t0k3n"
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity::class.java).putExtra("commentId", 101L)
        val vm = viewModelOf<CommentDetailViewModel>(Robolectric.buildActivity(CommentDetailActivity::class.java, intent).setup().get())
        val before = BackendServer.last("Post.aspx")

        vm.replyContent.set("agree")
        vm.replyCommand.execute()
        val reply = awaitRequest("Post.aspx", before)
        assertEquals("ReplyComment", reply["Act"])
        assertEquals("101", reply["CommentId"])
        assertEquals("agree", reply["Content"])

        vm.likeCommand.execute()
        // Compared with the reply's parameters, so the reply itself cannot satisfy this wait.
        assertEquals("PraiseComment", awaitRequest("Post.aspx", reply)["Act"])
        val likes = AiWuDatabase.instance.commentLikeDao()
        // blockingGet runs on the io scheduler, keeping the query off the main thread; 1 means the
        // like was stored once.
        waitFor { likes.countById(101).subscribeOn(Schedulers.io()).blockingGet() == 1 }
    }
}
