package com.norvinor.btmarket.account

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.home.fragment.question.QuestionFragment
import com.norvinor.btmarket.ui.home.fragment.question.QuestionFragmentViewModel
import com.norvinor.btmarket.ui.myQuestion.MyQuestionActivity
import com.norvinor.btmarket.ui.myQuestion.answer.MyAnswerViewModel
import com.norvinor.btmarket.ui.myQuestion.ask.MyAskViewModel
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailActivity
import com.norvinor.btmarket.ui.questionDetail.QuestionDetailViewModel
import com.norvinor.btmarket.ui.questionDetail.ReplyItemViewModel
import com.norvinor.btmarket.ui.search.QuestionSearchActivity
import com.norvinor.btmarket.ui.search.QuestionSearchViewModel
import com.norvinor.btmarket.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Search questions, answer or adopt, and my questions and answers. */
@RunWith(RobolectricTestRunner::class)
class QuestionJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Before
    fun logIn() {
        // Posts carry this token. 10001 is the numeric id of the signed-in user.
        AppPrefs.userId = "t0k3n"
        AppPrefs.userIdSimple = 10001
    }

    @Test
    fun searchSendsTheKeyWithTheOpenTabTypeAndListsTheResult() {
        // The index extra picks the open tab, and its value is sent as ListType: 2 here, "2"
        // below.
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionSearchActivity::class.java).putExtra("index", 2)
        val activity = Robolectric.buildActivity(QuestionSearchActivity::class.java, intent).setup().get()
        // The first page lists the results, and it can only take the search once its view exists.
        val fragment = viewModelOf<QuestionSearchViewModel>(activity).pageFragments[0] as QuestionFragment
        waitFor { fragment.view != null }
        val before = BackendServer.last("questionlist.aspx")

        activity.binding.searchInput.setText("ship")
        // The search runs on the keyboard's search action, not as the text changes.
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val sent = awaitRequest("questionlist.aspx", before)
        assertEquals("ship", sent["Key"])
        assertEquals("2", sent["ListType"])
        // The result list lives in the fragment's own view model, not the activity's.
        val list = ViewModelProviders.of(fragment).get(QuestionFragmentViewModel::class.java)
        waitFor { list.adapter.get()!!.data.size == 1 }
    }

    @Test
    fun askerAnswersThroughTheFormAndAdoptsAReplyAfterConfirming() {
        // Set before the screen loads, so the reply state it works out belongs to user 10002.
        AppPrefs.userIdSimple = 10002
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity::class.java).putExtra("questionId", 111)
        val vm = viewModelOf<QuestionDetailViewModel>(Robolectric.buildActivity(QuestionDetailActivity::class.java, intent).setup().get())
        // The reply state is checked only after the first reply has loaded.
        waitFor { vm.replyAdapter.getItemViewModel(0) != null }
        assertEquals(2, vm.replyState.get())
        val before = BackendServer.last("Post.aspx")

        vm.answerCommand.execute()
        // The answer form is a dialog holding R.id.et. The test waits for it to appear before
        // typing.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.et) != null }
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.et)!!.setText("ok")
        form.findViewById<TextView>(R.id.btn_ask)!!.performClick()
        assertEquals("字数不够，请描述详细一点~", toastText())
        // "ok" is too short: the app shows a toast and sends no request.
        assertSame(before, BackendServer.last("Post.aspx"))
        form.findViewById<EditText>(R.id.et)!!.setText("Finish chapter 2 first")
        form.findViewById<TextView>(R.id.btn_ask)!!.performClick()
        val answer = awaitRequest("Post.aspx", before)
        assertEquals("Answer", answer["Act"])
        assertEquals("111", answer["QuestionId"])
        assertEquals("Finish chapter 2 first", answer["Content"])

        (vm.replyAdapter.getItemViewModel(0) as ReplyItemViewModel).detailCommand.execute()
        // Passing the form makes the confirmation wait for a new dialog and not the form itself.
        confirmDialog(form)
        val adopt = awaitRequest("Post.aspx", answer)
        assertEquals("TakeAnswer", adopt["Act"])
        // 121 is the id of the first reply the backend returns.
        assertEquals("121", adopt["AnswerId"])
    }

    @Test
    fun myQuestionsShowsMyAsksAndMyAnswersTabs() {
        val activity = Robolectric.buildActivity(MyQuestionActivity::class.java).setup().get()
        val asks = screenViewModel<MyAskViewModel>(activity)
        waitFor { asks.adapter.data.size == 1 }
        assertEquals(112, asks.adapter.data[0].questionId)

        // Moving the pager to the second tab brings up the answers list.
        activity.findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
        val answers = screenViewModel<MyAnswerViewModel>(activity)
        waitFor { answers.adapter.data.size == 1 }
        assertEquals("Finish chapter 2.", answers.adapter.data[0].answer)
    }
}
