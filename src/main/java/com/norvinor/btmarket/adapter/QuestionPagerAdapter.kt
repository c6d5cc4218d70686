package com.norvinor.btmarket.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray

/**
 * Pages of a screen's tabs: page i is the fragment stored under key i.
 */
class QuestionPagerAdapter(fragmentManager: FragmentManager, private val fragments: SparseArray<Fragment>?) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * Keys must run from 0 to count-1, because a missing key yields null. With null fragments the
     * count is 0.
     */
    override fun getItem(position: Int): Fragment = fragments!!.get(position)

    override fun getCount(): Int = fragments?.size() ?: 0
}
