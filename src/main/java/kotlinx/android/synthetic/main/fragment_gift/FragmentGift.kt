// Stand-in for the Kotlin Android Extensions accessors of layout fragment_gift (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.fragment_gift

import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.widget.LinearLayout
import com.norvinor.btmarket.R

/**
 * view!! throws when no view exists; each access searches again.
 */
val Fragment.sv: NestedScrollView get() = view!!.findViewById(R.id.sv)
val Fragment.ll_cashcoupon: LinearLayout get() = view!!.findViewById(R.id.ll_cashcoupon)
