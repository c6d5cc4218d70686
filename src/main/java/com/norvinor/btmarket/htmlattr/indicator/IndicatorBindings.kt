/*
 * Builds the tab strip of a MagicIndicator for a ViewPager, using a CommonNavigator whose adapter
 * creates one title view per entry in data and a single underline or fill indicator. The flags
 * pick the look: isNoswitch gives plain text titles with an optional count, with the indicator
 * styled by lineColor. Otherwise the title style depends on isBigLine, and the line indicator uses
 * the red or green chosen by isRed. Tapping any title moves the pager to that index. The navigator
 * is set on the indicator before PagerBindings.bindIndicator is called, and only then is the pager
 * moved to samePosition.
 */
package com.norvinor.btmarket.htmlattr.indicator

import android.content.Context
import android.databinding.ObservableField
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import com.norvinor.btmarket.R
import com.norvinor.btmarket.entity.IndicatorTitleEntity
import com.norvinor.btmarket.htmlattr.pager.PagerBindings
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.widget.magicindicator.MagicIndicator
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.NavigatorAdapter
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.PagerIndicator
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.base.PagerTitleView
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles.TitleViewLine
import com.norvinor.btmarket.widget.magicindicator.buildins.commonnavigator.titles.TitleViewSelectBigLine

object IndicatorBindings {

    /**
     * JvmStatic makes this callable as a static method from Java.
     */
    @JvmStatic
    fun bindIndicator(indicator: MagicIndicator,
                      viewPager: ViewPager,
                      isAdjustMode: Boolean,
                      data: List<ObservableField<IndicatorTitleEntity>>,
                      samePosition: Int,
                      isNoswitch: Boolean, normalColor: Int?,
                      selectedColor: Int?,
                      lineColor: Int?,
                      isBigLine: Boolean,
                      isRed: Boolean) {
        // The accent colour is used only by the line and big-line title views and by the line
        // indicator outside isNoswitch mode, so isRed has no effect when isNoswitch is true.
        val color: Int
        if (isRed) {
            color = ContextCompat.getColor(indicator.context, R.color.red_f54c4f)
        } else {
            color = ContextCompat.getColor(indicator.context, R.color.green_38c299)
        }
        val commonNavigator = CommonNavigator(indicator.context)
        commonNavigator.setAdjustMode(isAdjustMode)
        commonNavigator.setAdapter(object : NavigatorAdapter() {

            override fun getTitleView(context: Context?, index: Int): PagerTitleView {
                val pagerTitleView: PagerTitleView
                if (isNoswitch) {
                    // The label is read once when the view is built, so later changes to the field
                    // do not update this text. For example, text "Hot" with num 3 gives "Hot(3)",
                    // num -1 gives "Hot", and a null entity gives an empty label.
                    val entity = data[index].get()
                    var str = ""
                    if (entity != null) {
                        str = "" + entity.text
                        if (entity.num >= 0) {
                            str += "(" + entity.num + ")"
                        }
                    }
                    // The flag is true when lineColor is null or 0, which is the same test that
                    // makes getIndicator choose a WrapPagerIndicator.
                    val colorTextView = SimplePagerTitleView(context!!, lineColor == null || lineColor == 0)
                    // 主标题
                    colorTextView.text = str
                    // A colour value of 0 counts as unset, the same as null, and falls back to the
                    // resource colour.
                    if (normalColor != null && normalColor != 0) {
                        colorTextView.setNormalColor(normalColor)
                    } else {
                        colorTextView.setNormalColor(ContextCompat.getColor(
                            indicator.context, R.color.text_title))
                    }
                    if (selectedColor != null && selectedColor != 0) {
                        colorTextView.setSelectedColor(selectedColor)
                    } else {
                        colorTextView.setSelectedColor(ContextCompat.getColor(
                            indicator.context, R.color.white))
                    }
                    // Each listener captures its own index, so a tap selects exactly the page that
                    // the title was built for.
                    colorTextView.setOnClickListener(View.OnClickListener { viewPager.currentItem = index })
                    pagerTitleView = colorTextView
                } else if (!isBigLine) {
                    // This view gets the ObservableField itself rather than a snapshot of its
                    // text, with black as one colour and the accent colour as the other.
                    val simplePagerTitleView = TitleViewLine(context!!, data[index], Color.BLACK, color)
                    simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                    pagerTitleView = simplePagerTitleView
                } else {
                    // The two fixed integers are passed straight to TitleViewSelectBigLine.
                    val simplePagerTitleView = TitleViewSelectBigLine(context!!, data[index], Color.BLACK, color,
                        18,
                        14)
                    simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                    pagerTitleView = simplePagerTitleView
                }
                return pagerTitleView
            }

            // The title count follows the size of the list, so an empty list gives no titles.
            override fun getCount(): Int {
                return data.size
            }

            // The three cases are: isNoswitch with lineColor set gives a line in lineColor, and
            // isNoswitch without it gives a green WrapPagerIndicator. All other cases give a line
            // in the accent colour.
            override fun getIndicator(context: Context?): PagerIndicator? {
                val pagerIndicator: PagerIndicator
                if (isNoswitch) {
                    if (lineColor != null && lineColor != 0) {
                        val linePagerIndicator2 = LinePagerIndicator(indicator.context)
                        linePagerIndicator2.setMode(LinePagerIndicator.MODE_EXACTLY)
                        linePagerIndicator2.setColors(lineColor)
                        // The sizes are given in dp and converted to pixels: a 2.5 line height, a
                        // 5 corner radius and a 1 vertical offset. The non-isNoswitch branch below
                        // uses the same values.
                        linePagerIndicator2.setLineHeight(DimensionUtils.dpToPxExact(2.5f))
                        linePagerIndicator2.setRoundRadius(DimensionUtils.dpToPxExact(5f))
                        linePagerIndicator2.setYOffset(DimensionUtils.dpToPxExact(1f))
                        pagerIndicator = linePagerIndicator2
                    } else {
                        val wrapPagerIndicator = WrapPagerIndicator(context)
                        wrapPagerIndicator.setFillColor(ContextCompat.getColor(
                            indicator.context, R.color.green_38c299))
                        pagerIndicator = wrapPagerIndicator
                    }
                } else {
                    val linePagerIndicator = LinePagerIndicator(indicator.context)
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                    linePagerIndicator.setColors(color)
                    linePagerIndicator.setLineHeight(DimensionUtils.dpToPxExact(2.5f))
                    linePagerIndicator.setRoundRadius(DimensionUtils.dpToPxExact(5f))
                    linePagerIndicator.setYOffset(DimensionUtils.dpToPxExact(1f))
                    pagerIndicator = linePagerIndicator
                }
                return pagerIndicator
            }
        })
        // The navigator must be attached before the indicator is handed to PagerBindings.
        indicator.setNavigator(commonNavigator)
        PagerBindings.bindIndicator(indicator, viewPager)
        // Only positive values move the pager, so 0 and negatives leave the current page. With
        // smoothScroll set to false, the value 2 jumps straight to the third page without
        // animation.
        if (samePosition > 0) {
            viewPager.setCurrentItem(samePosition, false)
        }
    }
}
