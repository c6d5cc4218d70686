package com.norvinor.btmarket.market

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvinor.btmarket.account.waitFor
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Market test helpers: bounded waits, screens hosted as the app starts them, views by text. */
internal object Market {
    /** Idles the main looper until cond holds, for at most 20 s. */
    fun waitUntil(cond: () -> Boolean) = waitFor(20_000, cond)

    /** Runs a database call off the main thread, as Room requires. */
    fun <T : Any> onIo(call: () -> T): T = Single.fromCallable(call).subscribeOn(Schedulers.io()).blockingGet()

    /** A ContainerActivity showing the fragment class, as BaseMvvmFragment.openContainer starts it. */
    fun container(fragment: Class<out Fragment>): Activity = Robolectric.buildActivity(ContainerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
                    .putExtra(ContainerActivity.FRAGMENT, fragment.canonicalName)).setup().get()

    /**
     * The next started activity that match accepts (others started on the way are skipped), passed
     * through a Parcel as the system hands it on.
     */
    fun started(match: (Intent) -> Boolean): Intent {
        // The application's shadow records every startActivity call, so intents can be taken from
        // it in order.
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        var found: Intent? = null
        waitUntil {
            // This takes recorded intents until one matches. It breaks out when none are left, so
            // waitUntil idles and asks again. Skipped intents are used up.
            while (found == null) found = (shadow.nextStartedActivity ?: break).takeIf(match)
            found != null
        }
        // The write and read give back an Intent whose extras went through marshalling. An extra
        // that cannot be written fails here.
        val parcel = Parcel.obtain()
        try {
            found!!.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(parcel)
        } finally {
            // This runs in finally, so the parcel returns to the pool even when reading it back
            // throws.
            parcel.recycle()
        }
    }

    /** The next started activity of class screen. */
    fun started(screen: Class<out Activity>): Intent = started { it.component?.className == screen.name }

    /** The view under root whose text is text, or null. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        // The search is depth first in child order, so the first match found is returned.
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }
}
