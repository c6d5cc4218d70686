package com.norvinor.btmarket.account

import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.ui.setting.SettingActivity
import com.norvinor.btmarket.ui.setting.SettingViewModel
import com.norvinor.btmarket.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Settings toggles, thread count 1-5, clear cache, and the update check. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    @Test
    fun togglesAreStoredThreadCountStaysWithinOneToFiveAndCacheClears() {
        val vm = viewModelOf<SettingViewModel>(Robolectric.buildActivity(SettingActivity::class.java).setup().get())
        val wifi = AppPrefs.wifiRemind
        vm.wifiRemindCommand.execute()
        assertEquals(!wifi, AppPrefs.wifiRemind)

        // Six steps from any start between 1 and 5 reach the bound. This shows the count stops at
        // 5 going up and at 1 going down.
        repeat(6) { vm.threadCountUpCommand.execute() }
        assertEquals(5, AppPrefs.downloadThread)
        assertEquals("5", vm.threadCount.get())
        repeat(6) { vm.threadCountDownCommand.execute() }
        assertEquals(1, AppPrefs.downloadThread)
        assertEquals("1", vm.threadCount.get())

        // Taken before the tap, so confirmDialog waits for the clear-cache confirmation.
        val before = ShadowDialog.getLatestDialog()
        vm.clearCacheCommand.execute()
        confirmDialog(before)
        waitFor { toastText() == "清除成功" }
    }

    @Test
    fun updateCheckAsksTheServerAndReportsUpToDate() {
        // No activity is built. The update check needs only the view model.
        val vm = SettingViewModel()
        val before = BackendServer.last("CheckUpdate.aspx")

        vm.checkUpdateCommand.execute()

        awaitRequest("CheckUpdate.aspx", before)
        // The backend answers with no newer version, so the up-to-date toast shows.
        waitFor { toastText() == "恭喜您，已经是最新版本" }
    }
}
