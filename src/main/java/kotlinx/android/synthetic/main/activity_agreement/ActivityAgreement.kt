// Stand-in for the Kotlin Android Extensions accessors of layout activity_agreement (the removed kotlin-android-extensions plugin generated them)
package kotlinx.android.synthetic.main.activity_agreement

import android.app.Activity
import com.norvinor.btmarket.R
import com.tencent.smtt.sdk.WebView

/**
 * Runs findViewById on every access and caches nothing; needs the activity_agreement layout set
 * first.
 */
val Activity.webView: WebView get() = findViewById(R.id.webView)
