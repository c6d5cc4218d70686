/*
 * When stopped and a view model exists, builds an EmotionAdapter from getViewModel(), publishes it
 * through the observable adapter field, then loads the held item list into it.
 */
package com.norvinor.btmarket.ui.comment;

import android.databinding.ObservableField;

import com.norvinor.btmarket.adapter.BaseBindingAdapter;
import com.norvinor.btmarket.adapter.EmotionAdapter;
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel;

import java.util.List;

public class CommentListViewModel extends BaseBindingViewModel<List<String>> {
    public ObservableField<BaseBindingAdapter<String>> adapter = new ObservableField<>();
    @Override
    public void onStop() {
        // With no view model, the field keeps whatever adapter it held before.
        if(getViewModel()!=null) {
            EmotionAdapter emotionAdapter = new EmotionAdapter(getViewModel());
            adapter.set(emotionAdapter);
            emotionAdapter.setData((List) getItem());
        }

    }
}
