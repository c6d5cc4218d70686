// Stand-in for the Kotlin Android Extensions accessors of layout activity_bind_phone (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.activity_bind_phone

import android.app.Activity
import android.widget.Button
import com.norvinor.btmarket.R

/**
 * Searches afresh on every access; needs the activity_bind_phone layout set first.
 */
val Activity.btn_sendCode: Button get() = findViewById(R.id.btn_sendCode)
