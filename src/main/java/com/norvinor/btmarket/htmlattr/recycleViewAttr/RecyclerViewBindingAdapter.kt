/*
 * Data-binding adapters that wire a RecyclerView from layout attributes: adapter and layout
 * manager, one divider decoration, a snap helper and nested scrolling. Each attribute is optional,
 * and every method guards against null values and against repeating an attach when the binding is
 * re-executed, so repeated bindings leave the view in the same state.
 */
package com.norvinor.btmarket.htmlattr.recycleViewAttr

import android.databinding.BindingAdapter
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SnapHelper
import com.norvinor.btmarket.adapter.BaseBindingAdapter

class RecyclerViewBindingAdapter {

    companion object {

        @JvmStatic
        @BindingAdapter(value = ["adapter", "layoutManager"], requireAll = false)
        fun <T : BaseBindingAdapter<*>, LM : RecyclerView.LayoutManager> setAdapterAndLayoutManager(
                recyclerView: RecyclerView,
                adapter: T?,
                layoutManager: LM?) {
            // With requireAll = false either argument may be null when its attribute is absent; a
            // null keeps whatever the RecyclerView already has rather than clearing it.
            if (layoutManager != null) {
                recyclerView.layoutManager = layoutManager
            }
            if (adapter != null) {
                recyclerView.adapter = adapter
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["divider"], requireAll = false)
        fun addDivider(recyclerView: RecyclerView, itemDecoration: DividerLine?) {
            // Adds the divider only while no decoration is present, so rebinding does not stack
            // duplicate lines; it also means nothing is added if any other decoration was attached
            // first.
            if (itemDecoration != null && recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(itemDecoration)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["snapHelper"], requireAll = false)
        fun setSnapHelper(recyclerView: RecyclerView, helper: SnapHelper?) {
            // attachToRecyclerView throws IllegalStateException when a different OnFlingListener
            // is already set, so the helper is attached only while no fling listener exists, which
            // also skips re-attachment on rebinds.
            if (helper != null && recyclerView.onFlingListener == null) {
                helper.attachToRecyclerView(recyclerView)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["nestedScrolling"], requireAll = false)
        fun setNestedScrolling(recyclerView: RecyclerView, enable: Boolean) {
            recyclerView.setNestedScrollingEnabled(enable)
        }
    }


}
