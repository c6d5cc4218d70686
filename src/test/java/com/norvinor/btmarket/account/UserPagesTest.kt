package com.norvinor.btmarket.account

import android.content.ClipboardManager
import android.content.Context
import android.support.v7.widget.RecyclerView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.about.AboutViewModel
import com.norvinor.btmarket.ui.userranklist.UserRankListActivity
import com.norvinor.btmarket.ui.userranklist.UserRankListViewModel
import com.norvinor.btmarket.ui.userranklist.fragment.RankFragmentViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rank list, and the about screen (copy the official account). */
@RunWith(RobolectricTestRunner::class)
class UserPagesTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Test
    fun rankListLoadsItsType() {
        val vm = RankFragmentViewModel()
        // listType is sent as Act.
        vm.listType = "Jifen"
        val before = BackendServer.last("User/UserRank.aspx")

        vm.load()

        assertEquals("Jifen", awaitRequest("User/UserRank.aspx", before)["Act"])
        // The backend returns two entries for this list.
        waitFor { vm.adapter.data.size == 2 }
    }

    @Test
    fun rankTabsLoadTheirOwnLists() {
        val activity = Robolectric.buildActivity(UserRankListActivity::class.java).setup().get()
        val before = BackendServer.last("User/UserRank.aspx")

        // Selecting the third tab makes it send its own request, here with Act "Exp".
        activity.binding.viewPager.currentItem = 2

        assertEquals("Exp", awaitRequest("User/UserRank.aspx", before)["Act"])
        // Each tab has a list with id normal_view, so the view is looked up inside fragments[2]
        // only.
        val list = viewModelOf<UserRankListViewModel>(activity).fragments[2].view!!.findViewById<RecyclerView>(R.id.normal_view)!!
        waitFor { list.isShown && list.adapter?.itemCount == 2 }
    }

    @Test
    fun aboutCopiesTheOfficialAccount() {
        AboutViewModel().copyWechatCommand.execute()

        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy command puts the account on the clipboard as plain text.
        assertEquals("sample_gamebox", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
