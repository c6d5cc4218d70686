// Stand-in for the Kotlin Android Extensions accessors of layout fragment_comment (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.fragment_comment

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.norvinor.btmarket.R

/**
 * view!! throws before onCreateView or after onDestroyView; each access searches again.
 */
val Fragment.tv_all: TextView get() = view!!.findViewById(R.id.tv_all)
val Fragment.tv_good: TextView get() = view!!.findViewById(R.id.tv_good)
val Fragment.tv_bad: TextView get() = view!!.findViewById(R.id.tv_bad)
val Fragment.view_pager: ViewPager get() = view!!.findViewById(R.id.view_pager)
