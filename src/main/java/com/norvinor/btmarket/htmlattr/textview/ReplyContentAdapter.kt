/*
 * Data-binding adapters that format TextView and EditText content from model values: average
 * scores, colored counts, remaining percentages, mode-dependent button and hint text, clickable
 * "@user" replies, HTML and toggled styling. Most methods leave the view unchanged for
 * out-of-range or empty input rather than clearing it, so a recycled view can keep earlier text or
 * styling. addTextWatcher forwards TextWatcher callbacks into BindingCommand objects, wrapping the
 * raw arguments in TextChangeEvent.
 */
package com.norvinor.btmarket.htmlattr.textview

import android.content.Intent
import android.databinding.BindingAdapter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.norvinor.btmarket.R
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.ui.userInfo.UserInfoActivity
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ListTagHandler
import java.text.DecimalFormat
import java.util.Random

object ReplyContentAdapter {

    /**
     * @param score 该数据表示评分：1星,2星,3星,4星,5星
     * 例如：20|15|5表示：20人评1星，15人评2星，5人评3星，0人评4星，0人评5星
     */
    @JvmStatic
    @BindingAdapter("scoreText")
    fun setScoreText(tv: TextView, score: String?) {
        // Null, empty and all-zero inputs all fall back to the default "5.0".
        if (score.isNullOrEmpty()) {
            tv.text = "5.0"
        } else {
            var partsSum = 0
            var allSum = 0
            // Each part's position is its star level: for "20|15|5", allSum = 40 and partsSum =
            // 20*1 + 15*2 + 5*3 = 65, giving 65 / 40 = 1.625, shown as "1.6". A part that is not
            // an integer makes toInt throw NumberFormatException.
            for ((index, part) in score.split("|").withIndex()) {
                allSum += part.toInt()
                partsSum += part.toInt() * (index + 1)
            }
            // partsSum is zero exactly when every count is zero, which also guards the division
            // against allSum being 0.
            if (partsSum != 0) {
                tv.text = DecimalFormat(".0").format(partsSum.toDouble() / allSum.toDouble())
            } else {
                tv.text = "5.0"
            }

        }

    }

    @JvmStatic
    @BindingAdapter("popularityText")
    fun setPopularityText(tv: TextView, count: Int) {
        val text = tv.context.resources.getString(R.string.popularity, count)
        val span = SpannableStringBuilder(text).apply {
            // Colors from index 1 up to, not including, the first "人"; the formatted resource must
            // contain that character after index 1, otherwise setSpan gets an invalid range.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#38C299")),
                1,
                text.indexOf("人"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv.text = span

    }

    @JvmStatic
    @BindingAdapter("questionsAndAnswersText", "answersCount")
    fun setQuestionsAndAnswersText(tv: TextView, questionsCount: Int, answersCount: Int) {
        val text = tv.context.resources.getString(R.string.questions_and_answers, questionsCount, answersCount)
        val span = SpannableStringBuilder(text).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#38C299")),
                1,
                text.indexOf("个提问"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second highlight starts just after the first space and ends before "个回答", so the
            // resource must place a space before the answer count.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#38C299")),
                1 + text.indexOf(" "),
                text.indexOf("个回答"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv.text = span
    }

    /**
     * 显示剩余百分比
     */
    @JvmStatic
    @BindingAdapter("diamondsRemain", "diamondsSum")
    fun setRemainingPercent(tv: TextView, remain: Int, sum: Int) {
        // Guards the division below; without it a zero total would throw ArithmeticException.
        if (sum == 0) {
            tv.text = "暂无"
            return
        }
        // Integer division truncates: remain 3 and sum 8 give 300 / 8 = 37, shown as "剩余37%".
        tv.text = "剩余${remain * 100 / sum}%"
    }


    /**
     * @param type 对应界面的不同类型
     * 0:注册界面  1：忘记密码  2：修改密码
     */
    @JvmStatic
    @BindingAdapter("btnText")
    fun setButtonText(tv: TextView, type: Int) {
        // Type 0 and any unrecognised value fall through to the registration text.
        when (type) {
            1 -> tv.text = tv.context.getString(R.string.reset_password)
            2 -> tv.text = tv.context.getString(R.string.modify)
            else -> tv.text = tv.context.getString(R.string.submit_register)
        }
    }


    @JvmStatic
    @BindingAdapter("hintText")
    fun setHintText(tv: TextView, type: Int) {
        when (type) {
            1 -> tv.hint = tv.context.getString(R.string.forget_tip)
            2 -> tv.hint = tv.context.getString(R.string.change_tip)
            else -> tv.hint = tv.context.getString(R.string.register_tip)
        }
    }

    @JvmStatic
    @BindingAdapter("replyText", "replyToUserId", "replyToUserTotalScore")
    fun setReplyText(tv: TextView, replyContent: String, replyToUserId: Long, replyUserName: String?) {
        if (replyUserName.isNullOrEmpty()) {
            tv.text = replyContent
        } else {
            // The third binding attribute maps by position to replyUserName; the span range name
            // length + 1 covers the leading "@" plus the name, e.g. "@abc" in "@abc: hi" is
            // indices 0 to 4.
            val text = "@$replyUserName: $replyContent"
            val span = SpannableStringBuilder(text)
                .apply {
                    // Tapping the name opens UserInfoActivity with the replied-to user's id under
                    // "user_id".
                    setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            tv.context.startActivity(
                                Intent(tv.context, UserInfoActivity::class.java)
                                    .putExtra("user_id", replyToUserId)
                            )
                        }

                        // Only turns off the underline; since super is not called the link color
                        // is not applied, which is why a separate ForegroundColorSpan sets the
                        // color.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }, 0, replyUserName.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(tv.context, R.color.blue_normal)),
                        0,
                        replyUserName.length + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            tv.text = span
            // Without LinkMovementMethod the ClickableSpan would never receive clicks.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @JvmStatic
    @BindingAdapter("maxLinesRandom")
    fun setMaxLinesRandom(tv: TextView, max: Boolean?) {
        // Null or false leaves maxLines unchanged; an even current lineCount picks 10 to 19 lines,
        // an odd one 30 to 49.
        if (true == max) {
            tv.maxLines = if (tv.lineCount % 2 == 0) {
                Random().nextInt(10) + 10
            } else {
                Random().nextInt(20) + 30
            }
        }
    }

    @JvmStatic
    @BindingAdapter("htmlText")
    fun setHtmlText(tv: TextView, htmlText: String?) {
        if (!FormatUtils.isEmpty(htmlText)) {
            // The flags overload of Html.fromHtml exists only from API 24; older devices use the
            // three-argument form with the same ListTagHandler for list tags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv.text = Html.fromHtml(
                        htmlText,
                        Html.FROM_HTML_MODE_COMPACT,
                        null,
                        ListTagHandler()
                )
            } else {
                tv.text = Html.fromHtml(
                        htmlText,
                        null,
                        ListTagHandler()
                )
            }

        }
    }

    /**
     * 回复按钮显示文字
     *
     * @param canAnswerState
     * 0:可回复
     * 1: 不能再回复
     * 2: 自己的问题
     */
    @JvmStatic
    @BindingAdapter("canAnswerText")
    fun setAnswerText(tv: TextView, canAnswerState: Int) {
        // Any state other than 0, 1 or 2 leaves the current text in place.
        when (canAnswerState) {
            0 -> tv.text = tv.context.getString(R.string.answer)
            1 -> tv.text = tv.context.getString(R.string.can_not_answer)
            2 -> tv.text = "不能回答自己的问题哦~"
        }
    }

    /**
     * 显示数量，最多显示99
     */
    @JvmStatic
    @BindingAdapter("countText")
    fun setCountText(tv: TextView, count: Int) {
        // Zero or negative counts leave the text untouched; anything above 99 is capped to "99".
        if (count > 0) {
            if (count > 99) {
                tv.text = "99"
            } else {
                tv.text = count.toString()
            }
        }
    }


    @JvmStatic
    @BindingAdapter("scoreDrawable")
    fun setScoreDrawable(tv: TextView, score: Int) {
        // A zero score leaves compound drawables as they are; setCompoundDrawables uses the
        // drawable's bounds as set, so the 18dp square must be applied first.
        if (score != 0) {
            ContextCompat.getDrawable(tv.context, R.drawable.ic_score)?.let {
                val height = DimensionUtils.dpToPx(18f)
                it.setBounds(0, 0, height, height)
                tv.setCompoundDrawables(it, null, null, null)
            }
        }
    }

    /**
     * 添加文字监听
     *
     * @param editText      指定的editText
     * @param beforeCommand before的命令
     * @param onCommand     on的命令
     * @param afterCommand  after的命令
     */
    @JvmStatic
    @BindingAdapter(value = ["beforeTextChanged", "onTextChanged", "afterTextChanged"], requireAll = false)
    fun addTextWatcher(
        editText: EditText,
        beforeCommand: BindingCommand<TextChangeEvent>?,
        onCommand: BindingCommand<TextChangeEvent>?,
        afterCommand: BindingCommand<String?>?
    ) {
        // Each invocation registers another watcher and none is removed here, so rebinding the
        // same EditText adds further listeners.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                beforeCommand?.execute(
                    TextChangeEvent(s, start, count, after)
                )
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // onTextChanged's before and count arguments go into TextChangeEvent's third and
                // fourth slots, named count and after.
                onCommand?.execute(
                    TextChangeEvent(s, start, before, count)
                )
            }

            override fun afterTextChanged(s: Editable) {
                afterCommand?.execute(s.toString())
            }
        })
    }


    @JvmStatic
    @BindingAdapter("strikeThrough")
    fun setStrikeThrough(tv: TextView, strikeThrough: Boolean) {
        if (strikeThrough) {
            // Only sets the flag; passing false does not clear a strike-through added earlier.
            tv.paintFlags = tv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    @JvmStatic
    fun setDrawableLeft(tv: TextView, drawableRes: Int) {
        tv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    @JvmStatic
    fun setLinkClickable(tv: TextView, clickable: Boolean) {
        if (clickable) {
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @JvmStatic
    @BindingAdapter("bold")
    fun setBold(tv: TextView, bold: Boolean) {
        if (bold) {
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Holds the four TextWatcher arguments in callback order; all fields are private and no
     * accessors are declared in this class.
     */
    class TextChangeEvent(
        private var text: CharSequence,
        private var start: Int,
        private var count: Int,
        private var after: Int
    )

}
