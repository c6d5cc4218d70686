/*
 * Orders market UI entries ascending by their sort field; each element is cast to MarketUIEntity,
 * so other types throw.
 */
package com.norvinor.btmarket.ui.home.fragment.market

import com.norvinor.btmarket.entity.MarketUIEntity
import java.util.Comparator

class H5ViewModelSortComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as MarketUIEntity).sort,
            (o2 as MarketUIEntity).sort
        )
    }
}
