// Stand-in for the Kotlin Android Extensions accessors of layout activity_news (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.activity_news

import android.app.Activity
import android.support.v4.view.ViewPager
import com.norvinor.btmarket.R

/**
 * Searched afresh on every access; needs the activity_news layout set first.
 */
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
