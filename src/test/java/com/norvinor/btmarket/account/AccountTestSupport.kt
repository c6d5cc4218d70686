package com.norvinor.btmarket.account

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.backend.BackendServer
import com.norvinor.btmarket.market.Market
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.tools.ScreenDump
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shared test helpers: backend stand-in with signing, toast text, bounded waits, a screen's view model. */
internal fun startSignedBackend() {
    BackendServer.start()
    ScreenDump.loadSigningLibrary()
}

/** Text of the last toast (ToastUtils shows its own TextView). */
internal fun toastText(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

/** Idles the main looper until cond holds, for at most timeoutMs (10 s unless given). */
internal fun waitFor(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Waits for a new request to path (a different one than before) and returns its parameters. */
internal fun awaitRequest(path: String, before: Map<String, String>?): Map<String, String> {
    waitFor { BackendServer.last(path).let { it != null && it !== before } }
    return BackendServer.last(path)!!
}

@Suppress("UNCHECKED_CAST")
internal fun <T> viewModelOf(activity: BaseActivity<*, *>): T =
        BaseActivity::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(activity) as T

/** The view models that the activity's fragments, nested ones too, made each in its own scope. */
internal fun fragmentViewModels(manager: FragmentManager): List<Any?> = manager.fragments.flatMap {
    listOf(if (it is BaseMvvmFragment<*, *>) BaseMvvmFragment::class.java.getDeclaredMethod("getViewModel")
            .apply { isAccessible = true }.invoke(it) else null) + fragmentViewModels(it.childFragmentManager)
}

/** A screen's view model of class T: the first of its fragments' that is a T, else the activity's own. */
internal inline fun <reified T : ViewModel> screenViewModel(activity: FragmentActivity): T =
        fragmentViewModels(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()
                ?: ViewModelProviders.of(activity).get(T::class.java)

/** Waits for a dialog of UiUtils.createNormalDialog newer than before and taps its confirm button. */
internal fun confirmDialog(before: Dialog?) {
    waitFor { ShadowDialog.getLatestDialog().let { it != null && it !== before } }
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_check)!!.performClick()
}

/** Every view under root, root first. */
internal fun allViews(root: View): Sequence<View> = generateSequence(listOf(root)) { views ->
    views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
}.flatten()

/** Taps the view that shows text, as a person does. */
internal fun tapText(activity: Activity, text: String) = Market.viewWithText(activity.window.decorView, text)!!.performClick()

/** Waits until activity starts cls and returns the intent. */
internal fun awaitStarted(activity: Activity, cls: Class<*>): Intent {
    var found: Intent? = null
    waitFor {
        found = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
        found != null
    }
    return found!!
}

/** Drags a finger up across view, as a person pulls a list up to load more. */
internal fun pullUp(view: View) {
    val t = SystemClock.uptimeMillis()
    for ((i, y) in listOf(400f, 350f, 200f, 10f).withIndex()) {
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 50f, y, 0))
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50f, 10f, 0))
}
