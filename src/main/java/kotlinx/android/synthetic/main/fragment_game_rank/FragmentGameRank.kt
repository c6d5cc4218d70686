// Stand-in for the Kotlin Android Extensions accessors of layout fragment_game_rank (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.fragment_game_rank

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.widget.JudgeNestedScrollView

/**
 * Each accessor searches the fragment's view again, and view!! throws outside the view's lifetime.
 * Read these from onViewCreated until onDestroyView, and cache any that are used often.
 */
val Fragment.statusBar: View get() = view!!.findViewById(R.id.statusBar)
val Fragment.scrollView: JudgeNestedScrollView get() = view!!.findViewById(R.id.scrollView)
val Fragment.mi_title1: View get() = view!!.findViewById(R.id.mi_title1)
val Fragment.mi_title2: View get() = view!!.findViewById(R.id.mi_title2)
val Fragment.v_line_2: View get() = view!!.findViewById(R.id.v_line_2)
val Fragment.toolbar: View get() = view!!.findViewById(R.id.toolbar)
val Fragment.tv_title: TextView get() = view!!.findViewById(R.id.tv_title)
val Fragment.tv_title_1: TextView get() = view!!.findViewById(R.id.tv_title_1)
val Fragment.tv_title_hint: TextView get() = view!!.findViewById(R.id.tv_title_hint)
val Fragment.ll_content: LinearLayout get() = view!!.findViewById(R.id.ll_content)
val Fragment.view_pager: ViewPager get() = view!!.findViewById(R.id.view_pager)
