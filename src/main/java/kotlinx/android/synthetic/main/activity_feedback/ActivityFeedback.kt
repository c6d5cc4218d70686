// Stand-in for the Kotlin Android Extensions accessors of layout activity_feedback (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.activity_feedback

import android.app.Activity
import com.norvinor.btmarket.R
import com.norvinor.btmarket.widget.FeedbackTypeTextView

/**
 * Each type view is looked up afresh on every access. FeedbackTest taps tv_type_3 through the same
 * id.
 */
val Activity.tv_type_1: FeedbackTypeTextView get() = findViewById(R.id.tv_type_1)
val Activity.tv_type_2: FeedbackTypeTextView get() = findViewById(R.id.tv_type_2)
val Activity.tv_type_3: FeedbackTypeTextView get() = findViewById(R.id.tv_type_3)
val Activity.tv_type_4: FeedbackTypeTextView get() = findViewById(R.id.tv_type_4)
