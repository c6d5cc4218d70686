package com.norvinor.btmarket.account

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.db.AiWuDatabase
import com.norvinor.btmarket.db.entity.UserEntity
import com.norvinor.btmarket.ui.bindAccountInfo.BindAccountInfoActivity
import com.norvinor.btmarket.ui.bindAccountInfo.BindAccountInfoViewModel
import com.norvinor.btmarket.ui.bindPhone.BindPhoneActivity
import com.norvinor.btmarket.ui.bindPhone.BindPhoneViewModel
import com.norvinor.btmarket.ui.editUserInfo.EditUserInfoActivity
import com.norvinor.btmarket.ui.editUserInfo.EditUserInfoViewModel
import com.norvinor.btmarket.ui.modifyUserInfo.ModifyUserInfoActivity
import com.norvinor.btmarket.ui.modifyUserInfo.ModifyUserInfoViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.LoginEvent
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Edit profile, real-name verification, and bind or unbind phone, QQ, WeChat. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = startSignedBackend()
    }

    /** The signed-in user as the only row of the user table. */
    @Before
    fun storeUser() {
        // userId is the token sent as UserId in posts. userIdSimple matches the stored row's
        // UserId.
        AppPrefs.userId = "t0k3n"
        AppPrefs.userIdSimple = 10001
        val user = UserEntity().apply {
            // Gender starts as "男", so item 0 of the gender dialog repeats the current value. Both
            // QQ and WeChat start bound so there is something to unbind. The phone is empty, so
            // the bind screen opens in bind mode.
            id = 1; UserId = 10001; NickName = "Tester"; Gender = "男"; Inviter = "10002"; PhoneNumber = ""
            isBindQQ = true; isBindWX = true
        }
        val dao = AiWuDatabase.instance.userDao()
        // Clearing before inserting keeps this user the only row, so getFirstUser returns it
        // whatever earlier tests stored. The work runs off the main thread and is awaited, so the
        // row exists before the test body starts.
        Completable.fromAction { dao.deleteAll(); dao.insert(user) }.subscribeOn(Schedulers.io()).blockingAwait()
    }

    /**
     * Reads from the database on every call, so waitFor sees writes made after a response.
     */
    private fun storedUser() = AiWuDatabase.instance.userDao().getFirstUser().subscribeOn(Schedulers.io()).blockingGet()

    /**
     * The latest alert dialog stays the same until a new one is shown, so waiting for one that is
     * not before skips the dialog already handled.
     */
    private fun newAlertDialog(before: AlertDialog?): AlertDialog {
        waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun genderRefusesTheSameValueThenIsPostedAndStored() {
        val vm = viewModelOf<EditUserInfoViewModel>(Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get())
        // The commands read userEntity, so the test waits until it has loaded from the database.
        waitFor { vm.userEntity.get() != null }
        val before = BackendServer.last("Post.aspx")

        vm.genderCommand.execute()
        val first = newAlertDialog(null)
        shadowOf(first).clickOnItem(0)
        assertEquals("新性别不能与原性别一致", toastText())
        // The refused change sends nothing, so the latest Post.aspx is still the same object.
        assertSame(before, BackendServer.last("Post.aspx"))
        vm.genderCommand.execute()
        // Passing first makes this wait for the reopened dialog instead of returning the old one.
        shadowOf(newAlertDialog(first)).clickOnItem(1)

        val sent = awaitRequest("Post.aspx", before)
        assertEquals("EditUserGender", sent["Act"])
        assertEquals("女", sent["Gender"])
        waitFor { storedUser().Gender == "女" }
    }

    @Test
    fun nicknameAndInviteCodeArePostedFromTheModifyScreen() {
        val edit = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        viewModelOf<EditUserInfoViewModel>(edit).nickNameCommand.execute()
        // The intent the edit screen started carries the extras that tell the modify screen which
        // field it edits.
        val modify = Robolectric.buildActivity(ModifyUserInfoActivity::class.java, awaitStarted(edit, ModifyUserInfoActivity::class.java)).setup().get()
        val vm = viewModelOf<ModifyUserInfoViewModel>(modify)
        waitFor { vm.inputField.get() == "Tester" }
        val before = BackendServer.last("Post.aspx")

        vm.inputField.set("Star")
        vm.saveCommand.execute()
        val sent = awaitRequest("Post.aspx", before)
        assertEquals("EditUserNickName", sent["Act"])
        assertEquals("Star", sent["NickName"])
        // A successful save both updates the stored user and closes the modify screen.
        waitFor { storedUser().NickName == "Star" && modify.isFinishing }

        viewModelOf<EditUserInfoViewModel>(edit).createInviteCommand(edit).execute()
        val invite = Robolectric.buildActivity(ModifyUserInfoActivity::class.java, awaitStarted(edit, ModifyUserInfoActivity::class.java)).setup().get()
        viewModelOf<ModifyUserInfoViewModel>(invite).apply { inputField.set("AB12"); saveCommand.execute() }
        // Waits for a request newer than the nickname post, so that post cannot be mistaken for
        // the invite one.
        val code = awaitRequest("Post.aspx", sent)
        assertEquals("InputInviter", code["Act"])
        assertEquals("AB12", code["InviteCode"])
    }

    @Test
    fun logoutAfterConfirmingClearsTheTokenAndAnnouncesIt() {
        val events = ArrayList<LoginEvent>()
        // The subscription is made before logging out so the LoginEvent is not missed, and it is
        // disposed once the event has arrived.
        val subscription = RxBus.getInstance().subscribe(LoginEvent::class.java, Consumer { events.add(it) })
        val activity = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()

        viewModelOf<EditUserInfoViewModel>(activity).logoutCommand.execute()
        confirmDialog(null)

        waitFor { events.isNotEmpty() }
        subscription.dispose()
        assertEquals("", AppPrefs.userId)
        assertEquals("您已成功退出登录", toastText())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun realNameFromTheDialogIsPostedAndMarksTheUser() {
        val vm = viewModelOf<EditUserInfoViewModel>(Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get())
        waitFor { vm.userEntity.get() != null }
        val before = BackendServer.last("Post.aspx")

        vm.realNameCommand.execute()
        val dialog = newAlertDialog(null)
        // The dialog's view holds the name field first and the ID number field second.
        val fields = shadowOf(dialog).view as LinearLayout
        (fields.getChildAt(0) as EditText).setText("张三")
        (fields.getChildAt(1) as EditText).setText("110101199001011234")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val sent = awaitRequest("Post.aspx", before)
        assertEquals("FullNameVerify", sent["Act"])
        assertEquals("张三", sent["FullName"])
        assertEquals("110101199001011234", sent["IdCard"])
        // The stored full name keeps only its first character followed by an asterisk: "张三"
        // becomes "张*".
        waitFor { storedUser().let { it.isRealName && it.FullName == "张*" } }
    }

    @Test
    fun realNameTappedBeforeTheUserHasLoadedAsksForTheName() {
        // With no activity, userEntity never loads. The command must still show the name dialog.
        val vm = EditUserInfoViewModel()

        vm.realNameCommand.execute()
        waitFor { vm.realNameDialogVisible.value == true }
    }

    @Test
    fun phoneIsBoundWithItsSmsCode() {
        val info = Robolectric.buildActivity(BindAccountInfoActivity::class.java).setup().get()
        val infoVm = viewModelOf<BindAccountInfoViewModel>(info)
        waitFor { infoVm.userEntity.get() != null }
        infoVm.phoneCommand.execute()
        val vm = viewModelOf<BindPhoneViewModel>(Robolectric.buildActivity(BindPhoneActivity::class.java, awaitStarted(info, BindPhoneActivity::class.java)).setup().get())
        // isBind is true here because the stored PhoneNumber is empty.
        waitFor { vm.isBind.get() == true }
        val before = BackendServer.last("Post.aspx")

        vm.phoneNumb.set("13800138000")
        vm.sendCodeCommand.execute()
        val sms = awaitRequest("Post.aspx", before)
        assertEquals("SendSmsCode", sms["Act"])
        // The SMS request sent while binding carries CheckExists "1".
        assertEquals("1", sms["CheckExists"])
        vm.bindCommand.execute()
        // Binding with no code is refused with a toast before any request is sent.
        assertEquals("请输入验证码", toastText())
        vm.vCode.set("1234")
        vm.bindCommand.execute()

        // Waits for a request newer than the SMS one.
        val sent = awaitRequest("Post.aspx", sms)
        assertEquals("BindPhoneNumber", sent["Act"])
        assertEquals("13800138000", sent["NewPhoneNumber"])
        assertEquals("1234", sent["VerifyCode"])
        waitFor { storedUser().PhoneNumber == "13800138000" }
    }

    @Test
    fun qqAndWechatAreUnboundAfterConfirming() {
        val vm = viewModelOf<BindAccountInfoViewModel>(Robolectric.buildActivity(BindAccountInfoActivity::class.java).setup().get())
        waitFor { vm.userEntity.get() != null }
        val before = BackendServer.last("Post.aspx")

        vm.qqCommand.execute()
        confirmDialog(null)
        val qq = awaitRequest("Post.aspx", before)
        assertEquals("CancelBindQQ", qq["Act"])
        waitFor { !storedUser().isBindQQ }

        // Kept so that confirming the WeChat unbind waits for a new dialog and not the QQ one.
        val qqDialog = ShadowDialog.getLatestDialog()
        vm.wxCommand.execute()
        confirmDialog(qqDialog)
        assertEquals("CancelBindWX", awaitRequest("Post.aspx", qq)["Act"])
        waitFor { !storedUser().isBindWX }
    }
}
