/*
 * Binding adapters that connect a ViewPager to its adapter and to a MagicIndicator.
 * setPagerAdapter is static for Java callers, while bindIndicator has no @JvmStatic and is reached
 * from Java through the Companion object.
 */
package com.norvinor.btmarket.htmlattr.pager

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator

/**
 * @Description: ViewPage数据绑定
 */

class PagerBindings {
    companion object {

        @JvmStatic
        fun <T : PagerAdapter> setPagerAdapter(
            viewPager: ViewPager,
            adapter: T?,
            currentPosition: Int
        ) {
            // A null adapter keeps the pager's current adapter; position 0 is skipped, so the
            // pager is never moved to page 0 explicitly.
            adapter?.let {
                viewPager.adapter = it
            }
            if(currentPosition!=0){
                viewPager.currentItem = currentPosition
            }
        }

        fun bindIndicator(magicIndicator: MagicIndicator, viewPager: ViewPager) {
            // Each call adds another listener without removing earlier ones, so binding the same
            // pair twice forwards every scroll event twice.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    magicIndicator.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    magicIndicator.onPageScrollStateChanged(state)
                }
            })
        }
    }
}
