/*
 * Binds a RecyclerView row holder to its data binding's root view.
 */
package com.norvinor.btmarket.mvvm.viewholder

import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView

class BaseViewHolder<out B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
