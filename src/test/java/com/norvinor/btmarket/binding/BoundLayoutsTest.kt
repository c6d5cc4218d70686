package com.norvinor.btmarket.binding

import android.databinding.DataBindingUtil
import android.support.v7.app.AppCompatActivity
import android.view.InflateException
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvinor.btmarket.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Every data-binding layout inflates and maps its views through the binding class the mapper names. */
@RunWith(RobolectricTestRunner::class)
class BoundLayoutsTest {

    @Test
    fun everyBoundLayoutMapsThroughItsBinding() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        var bound = 0
        // Walks every layout in R, including those from libraries.
        for (field in R.layout::class.java.fields) {
            val root = try {
                // Inflating into a parent without attaching returns the layout's own root. A
                // <merge> root cannot be inflated this way and throws.
                inflater.inflate(field.getInt(null), FrameLayout(activity), false)
            } catch (e: InflateException) {
                continue // a library's <merge> layout
            }
            // Only data-binding layouts carry a root tag starting with "layout/". Every other
            // layout is skipped.
            val tag = root.tag as? String ?: continue
            if (!tag.startsWith("layout/")) continue
            assertNotNull(field.name, DataBindingUtil.bind(root))
            bound++
        }
        // The number of bound layouts. It must change whenever one is added or removed.
        assertEquals(263, bound)
    }
}
