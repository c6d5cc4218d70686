/*
 * Colors one star of a rating row by comparing its index to a level.
 */
package com.norvinor.btmarket.htmlattr.star

import android.support.v4.content.ContextCompat
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.R
import com.norvinor.btmarket.widget.FivePointedStarView

object StarBinder {
    @JvmStatic
    fun setStarColor(starView: FivePointedStarView, level:Int, position:Int){
        val blue = ContextCompat.getColor(AiWuApplication.getInstance(), R.color.blue_normal)
        val gray = ContextCompat.getColor(AiWuApplication.getInstance(), R.color.grayNormal)
        // Stars before the level are gray and the rest blue; for example, level 2 grays indexes 0
        // and 1 and colors index 2 onward blue.
        if (position < level) {
            starView.setColor(gray)
        } else {
            starView.setColor(blue)
        }
    }
}
