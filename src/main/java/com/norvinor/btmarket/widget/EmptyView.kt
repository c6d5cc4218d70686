/*
 * Inflates the view_empty layout into this LinearLayout and shows the text given by the EmptyView
 * styleable attribute at index 0, which setText can replace later.
 */
package com.norvinor.btmarket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norvinor.btmarket.R

class EmptyView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var textView: TextView? = null
    private var imageView: ImageView? = null
    private var text: String? = null

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val view = View.inflate(context, R.layout.view_empty, this)
        // The child views are looked up only when attrs is present, so setText needs a view built
        // from XML attributes.
        if (attrs != null) {
            textView = view.findViewById(R.id.tv_content)
            imageView = view.findViewById(R.id.image)
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)
            text = typedArray.getString(0)
            typedArray.recycle()
            textView!!.text = text
        }

    }

    fun getText(): String? {
        return text
    }

    fun setText(text: String) {
        this.text = text
        // Updates both the stored text and the shown label.
        textView!!.text = text
    }
}
