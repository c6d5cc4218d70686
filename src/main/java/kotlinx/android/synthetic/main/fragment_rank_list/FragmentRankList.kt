// Stand-in for the Kotlin Android Extensions accessors of layout fragment_rank_list (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.fragment_rank_list

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.norvinor.btmarket.R

/**
 * view!! throws when no view exists; nothing is cached between accesses.
 */
val Fragment.normal_view: RecyclerView get() = view!!.findViewById(R.id.normal_view)
