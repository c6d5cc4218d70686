package com.norvinor.btmarket.adapter

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.comment.EmotionItemViewModel

/**
 * The emoji grid of one emotion page: item_emotion cells binding an EmotionItemViewModel (20) and
 * the emoji code (37).
 */
class EmotionAdapter(parentViewModel: BaseViewModel) :
    BaseBindingAdapter<String>(parentViewModel, EmotionItemViewModel::class.java, R.layout.item_emotion, BR.content) {

}
