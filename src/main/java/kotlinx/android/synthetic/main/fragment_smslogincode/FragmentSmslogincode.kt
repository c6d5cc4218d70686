// Stand-in for the Kotlin Android Extensions accessors of layout fragment_smslogincode (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.fragment_smslogincode

import android.support.v4.app.Fragment
import android.widget.TextView
import com.norvinor.btmarket.R

/**
 * view!! throws when no view exists; nothing is cached between accesses.
 */
val Fragment.refresh_sms: TextView get() = view!!.findViewById(R.id.refresh_sms)
