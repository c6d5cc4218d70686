// Stand-in for the Kotlin Android Extensions accessors of layout activity_rg_fg (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.activity_rg_fg

import android.app.Activity
import android.widget.Button
import com.norvinor.btmarket.R

/**
 * Same id name as the bind-phone layout; the imported package decides which accessor is used.
 */
val Activity.btn_sendCode: Button get() = findViewById(R.id.btn_sendCode)
