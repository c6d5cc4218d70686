// Stand-in for the Kotlin Android Extensions accessors of layout fragment_question_list (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.fragment_question_list

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.norvinor.btmarket.R

/**
 * view!! throws when no view exists; nothing is cached between accesses.
 */
val Fragment.view_pager: ViewPager get() = view!!.findViewById(R.id.view_pager)
