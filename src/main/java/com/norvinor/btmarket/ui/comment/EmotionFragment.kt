/*
 * Builds the emoji keyboard pages for the comment screen. initData splits the fixed list of hex
 * code points into pages of 17 emoji plus a delete entry. It wraps those pages in a DataHolder,
 * stores that in the CommentViewModel's suggestionsField, and gives the same object to the view
 * pager as its adapter. A CircleNavigator shows one dot per page, and tapping a dot moves the
 * pager to that page. The view model is taken from the hosting activity, so the fragment shares
 * one CommentViewModel instance with anything else that asks that activity for it.
 */
package com.norvinor.btmarket.ui.comment

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.DataHolder
import com.norvinor.btmarket.databinding.AbstractCommentBinding2
import com.norvinor.btmarket.htmlattr.pager.PagerBindings
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.widget.magicindicator.buildins.circlenavigator.CircleNavigator

class EmotionFragment : BaseMvvmFragment<AbstractCommentBinding2, CommentViewModel>() {

    override fun createViewModel(): CommentViewModel? {
        return obtainViewModel()
    }

    fun obtainViewModel(): CommentViewModel {
        // The view model is scoped to the activity, not the fragment. activity!! throws if the
        // fragment is not attached, so this must only run while it is.
        return ViewModelProviders.of(activity!!).get(CommentViewModel::class.java)
    }

    override fun getBindingVariableId(): Int = BR.viewModel

    override fun initData() {
        // With no view model, no pages, adapter or indicator are set up.
        viewModel?.let {
            val entityList = ArrayList<ArrayList<String>>()
            var entities = ArrayList<String>()
            // The list below has 84 codes. Four full pages of 17 use 68 of them and leave 16 for a
            // final page, so entityList ends with five pages, the last holding 17 entries
            // including its delete key.
            for (i in emojiCodes.indices) {
                if (entities.size < 16) {
                    entities.add(emojiCodes[i])
                } else if (entities.size == 16) {
                    entities.add(emojiCodes[i])
                    //表情是17个一组，每组后面再添加一个删除键，总的加起来就是18个
                    entities.add("删除")
                    entityList.add(entities)
                    entities = ArrayList()
                }
            }
            // This is skipped when the code count is an exact multiple of 17, so no page ever
            // holds only a delete key.
            if (entities.size > 0) {
                //最后一组后面也添加一个删除键
                entities.add("删除")
                entityList.add(entities)
            }
            it.suggestionsField.set(
                DataHolder(
                    entityList as List<Any>,
                    R.layout.item_viewpager_emotion,
                    BR.tags,
                    it,
                    CommentListViewModel::class.java
                )
            )
            // The cast relies on the DataHolder just stored being a PagerAdapter. The pager and
            // the view model then hold one and the same object.
            binding.viewPager.adapter = it.suggestionsField.get() as PagerAdapter
            val navigator = CircleNavigator(activity)
            navigator.isFollowTouch = true//设置滑动渐变
            // There is one dot per page, which makes five for the current list.
            navigator.circleCount = entityList.size
            navigator.normalColor = Color.WHITE
            navigator.selectColor = resources.getColor(R.color.blue_normal)
            navigator.circleClickListener = object : CircleNavigator.OnCircleClickListener {
                override fun onClick(index: Int) {
                    binding.viewPager.currentItem = index
                }
            }
            binding.indicator.navigator = navigator
            // This is called last, after both the adapter and the navigator are in place.
            PagerBindings.bindIndicator(binding.indicator, binding.viewPager)
        }
    }

    override fun hasStateViews(): Boolean = false

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_emotion
    }

    companion object {
        /**
         * These are hex code points. The item view model parses each with Integer.parseInt(…, 16),
         * so upper and lower case work alike, and turns it into emoji text. The order here is the
         * order on the pages.
         */
        private val emojiCodes: ArrayList<String> = arrayListOf(
            "1f600",// 😀
            "1f601",// 😁
            "1f602",// 😂
            "1f603",// 😃
            "1f604",// 😄
            "1f605",// 😅
            "1f606",// 😆
            "1f607",// 😇
            "1f609",// 😉
            "1f60a",// 😊
            "1f60b",// 😋
            "1f60e",// 😎
            "1f60d",// 😍
            "1f618",// 😘
            "1f617",// 😗
            "1f619",// 😙
            "1f61a",// 😚
            "263a",// ☺
            "1f642",// 🙂
            "1f917",// 🤗
            "1f914",// 🤔
            "1f610",// 😐
            "1f611",// 😑
            "1f636",// 😶
            "1f644",// 🙄
            "1f60f",// 😏
            "1f623",// 😣
            "1f625",// 😥
            "1f62e",// 😮
            "1f910",// 🤐
            "1f62f",// 😯
            "1f62a",// 😪
            "1f62b",// 😫
            "1f634",// 😴
            "1f60c",// 😌
            "1f61b",// 😛
            "1f61c",// 😜
            "1f61d",// 😝
            "1f924",// 🤤
            "1f612",// 😒
            "1f613",// 😓
            "1f614",// 😔
            "1f615",// 😕
            "1f643",// 🙃
            "1f911",// 🤑
            "1f632",// 😲
            "2639",// ☹
            "1f641",// 🙁
            "1f616",// 😖
            "1f61e",// 😞
            "1f61f",// 😟
            "1f624",// 😤
            "1f622",// 😢
            "1f62d",// 😭
            "1f626",// 😦
            "1f627",// 😧
            "1f628",// 😨
            "1f629",// 😩
            "1f62c",// 😬
            "1f630",// 😰
            "1f631",// 😱
            "1f633",// 😳
            "1f635",// 😵
            "1f621",// 😡
            "1f620",// 😠
            "1f637",// 😷
            "1f912",// 🤒
            "1f915",// 🤕
            "1f922",// 🤢
            "1f927",// 🤧
            "1f607",// 😇
            "1f920",// 🤠
            "1f925",// 🤥
            "1f913",// 🤓
            "1f608",// 😈
            "1f47f",// 👿
            "1f480",// 💀
            "1f4a9",// 💩

            "1F64F",// 🙏
            "1F4AF",// 💯
            "1F4A4",// 💤
            "1F44C",// 👌
            "270C",// ✌
            "1F444"// 👄
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
