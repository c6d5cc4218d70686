/*
 * Row view model that, when onStop runs with a bound JifenEntity, fills two display strings: a
 * date and a signed amount.
 */
package com.norvinor.btmarket.ui.jifenrecord

import android.databinding.ObservableField
import com.norvinor.btmarket.entity.JifenEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel

class JifenItemViewModel : BaseBindingViewModel<JifenEntity>() {
    val date = ObservableField<String>()
    val amountText = ObservableField<String>()

    override fun onStop() {
        super.onStop()
        item?.let {
            // Only a postDate with exactly one space is used, keeping its first part with slashes
            // turned into dashes; otherwise date is left unset.
            val split = it.postDate?.split(" ")
            if (split?.size == 2) {
                date.set(split[0].replace("/", "-"))
            }

            // Positive amounts get a plus sign, so 5 shows "+5"; zero and negatives show as they
            // are.
            if (it.amount > 0) {
                amountText.set("+${it.amount}")
            }else {
                amountText.set(it.amount.toString())
            }
        }
    }
}
