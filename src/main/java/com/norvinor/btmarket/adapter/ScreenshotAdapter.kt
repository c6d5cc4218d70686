/*
 * Binds the screenshot grid of the trade release screen, where each string is either a picture
 * location or the literal "add" marker that shows an add tile. Pictures load through Glide with
 * BorderTransform(5) and show a delete icon. Tapping a picture opens ImageActivity with every
 * non-marker entry joined by "|" and the tapped position. Tapping the add tile posts 10 minus the
 * list size to ReleaseTradeViewModel.messageEvent, so parentViewModel must be that type. Deleting
 * an entry adds an "add" marker back when none is left.
 */
package com.norvinor.btmarket.adapter

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AutoImageBindingBase
import android.support.v7.widget.RecyclerView
import com.norvinor.btmarket.mvvm.viewholder.BaseViewHolder
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.image.ImageActivity
import com.norvinor.btmarket.ui.releaseTrade.ReleaseTradeViewModel
import com.norvinor.btmarket.widget.transform.BorderTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

class ScreenshotAdapter(val parentViewModel: BaseViewModel) : BaseBindingAdapter<String>(parentViewModel,  R.layout.item_release_trade_screenshot, BR.detailText){
	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		super.onBindViewHolder(viewHolder, position)

		val binding = (viewHolder as BaseViewHolder<*>).binding as AutoImageBindingBase
		val item = mList[position]
        val url = item as String
		// While context is null, no image is loaded and autoIcon keeps whatever listener it
		// already had; only the delete listener below is set on every bind.
		context?.let {
            if (url == "add"){
                val rbOption = RequestOptions().transform(BorderTransform(5) as Transformation<Bitmap>)
                Glide.with(it)
                        .load(R.drawable.ic_add_pic)
                        .apply(rbOption)
                        .into(binding.autoIcon)
                binding.deleteIcon.visibility = View.GONE

                // The posted value counts the marker as well, for example 3 pictures plus the
                // marker gives 10 - 4 = 6.
                binding.autoIcon.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        (parentViewModel as ReleaseTradeViewModel).messageEvent.postValue(10 - mList.size)
                    }
                })
            }else{
                val rbOption = RequestOptions().transform(BorderTransform(5, true) as Transformation<Bitmap>)
                Glide.with(it)
                        .load(url)
                        .apply(rbOption)
                        .into(binding.autoIcon)
                binding.deleteIcon.visibility = View.VISIBLE

                binding.autoIcon.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        //跳转到大图界面
                        val bundle = Bundle()
                        val strBuilder = StringBuilder()
                        for (picItem in mList){
                            if (picItem != "add") {
                                strBuilder.append(picItem).append("|")
                            }
                        }
                        // Drops the trailing "|"; for example, [a, b, "add"] gives "a|b". A
                        // picture tap guarantees at least one entry.
                        strBuilder.deleteCharAt(strBuilder.length - 1)
                        bundle.putString("screenshot", strBuilder.toString())
                        // Sends the position captured at bind time, which matches the picture's
                        // index in the joined string only while every "add" marker comes after the
                        // pictures.
                        bundle.putInt("position", position)
                        bundle.putBoolean("local", true)
                        parentViewModel.startActivity(ImageActivity::class.java, bundle)
                    }
                })
            }
		}

        // 删除按钮
        binding.deleteIcon.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Removes the entry at the position captured at bind time, not the holder's
                // current position.
                removeItem(position)
                // This appends a fresh marker at the end whenever none remains; for example, a
                // grid without an add tile gains one after a deletion.
                if (!mList.contains("add")) {
                    // 添加的加号
                    addItem(mList.size, "add")
                }
            }
        })
	}
}
