/*
 * Backs a screen for writing or editing an app comment: data-bound fields hold the text, star
 * rating and public flag, and binding commands change them or start submission. Inserted tags are
 * turned into styled spans with their positions recorded in tags, and encodeTags later converts
 * those positions into [Tag]…[/Tag] markers in the text sent to the server. submit checks the
 * input, then calls postNewComment when no existing comment was set via setComment, or
 * updateComment otherwise. Both share apiRequest and, on success, set posted, remove the stored
 * draft and post CommentPostedEvent. If nothing was posted, onDestroy stores the encoded text as a
 * per-app draft.
 */
package com.norvinor.btmarket.ui.comment

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.adapter.DataHolder
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.BaseEntity
import com.norvinor.btmarket.entity.CommentEntity
import com.norvinor.btmarket.entity.Tag
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DateUtils2
import com.norvinor.btmarket.util.SensitiveWordFilter
import com.norvinor.btmarket.util.TaskUtils
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.bus.RxBus
import com.norvinor.btmarket.util.holder.CommentPostedEvent
import com.norvinor.btmarket.widget.TagSpan

class CommentViewModel : BaseActivityViewModel() {

    val titleText = ObservableField<String>()
    val subtitleText = ObservableField<String>()
    val appId = ObservableField<Int>()
    /**
     * Existing comment being edited; while it is null, submit creates a new comment instead of
     * editing.
     */
    private var comment: CommentEntity? = null
    val rating = ObservableField<Int>()
    var isContentChanged: Boolean = false
    var isRatingEnabled: Boolean = false
    val contentText = ObservableField<CharSequence>()
    val publicFlag = ObservableField<Boolean>(true)
    /**
     * Start offsets of inserted tags within contentText, in insertion order; encodeTags sorts
     * copies, so these entries keep their values.
     */
    var tags: MutableList<Tag> = mutableListOf()
    var selectionIndex: Int = 0

    val insertTagEvent = MutableLiveData<String>()
    val contentEvent = MutableLiveData<CharSequence>()

    val toggleCommand = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            publicFlag.set(!publicFlag.get()!!)
        }
    })

    val ratingOneCommand = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            rating.set(1)
        }
    })

    val ratingTwoCommand = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            rating.set(2)
        }
    })


    val ratingThreeCommand = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            rating.set(3)
        }
    })

    val ratingFourCommand = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            rating.set(4)
        }
    })

    val ratingFiveCommand = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            rating.set(5)
        }
    })

    private val resetCommand = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            showCancelDialog()
        }
    })

    val submitCommand = BindingCommand<Unit>(object : BindingAction {
        override fun execute() {
            submit()
        }
    })

    /**
     * Fired by dismiss to ask the view to close.
     */
    val closeEvent = SingleLiveEvent<Unit>()
    val tagAdapter = BaseBindingAdapter<String>(this, TagItemViewModel::class.java, R.layout.item_tag, BR.text)
    val suggestionsField = ObservableField<DataHolder<List<String>, CommentListViewModel>>()

    val maxLength = AppPrefs.softInputHeight
    private val apiRequest = EntityRequest<BaseEntity>(BaseEntity::class.java)

    /**
     * Set only after a successful create or edit, so onDestroy skips saving a draft for content
     * already sent.
     */
    private var posted = false

    init {
        title.set(TagItemViewModel.pageTitle())
    }

    fun setComment(e: CommentEntity?) {
        comment = e
    }

    fun loadTags() {
        this.title.set(TagItemViewModel.pageTitle())
    }

    fun postInsertTag(tag: String) {
        insertTagEvent.postValue(tag)
    }

    fun addTagItem(index: Int, text: String) {
        tagAdapter.addItem(index, text)
    }

    /**
     * selectionIndex must not exceed the current text length, since the character before it is
     * read with substring. Example: with "hello" and cursor 5, tag "[Tag]x[/Tag]" becomes
     * "\n[Tag]x[/Tag]", the stored tag is Tag(6, "x") and the view receives "\nx" with a span over
     * "x" only.
     */
    fun insertTagAt(selectionIndex: Int, tag: String) {
        var tag = tag
        var prependSpace = false
        // At position 0, or right after a line break, the tag goes in unchanged; otherwise it is
        // moved onto a new line.
        if (selectionIndex > 0) {
            val c = contentText.get()?.toString()?.substring(selectionIndex - 1, selectionIndex)
            if (c != "\n") {
                tag = "\n$tag"
                prependSpace = true
            }
        }
        if (TextUtils.isEmpty(tag)) {
            return
        }
        val openTagFlag = "[Tag]"
        val closeTagFlag = "[/Tag]"
        val openIndex = tag.indexOf(openTagFlag)
        val closeIndex = tag.indexOf(closeTagFlag)
        // Text without both markers is forwarded as plain content and no Tag is recorded.
        if (openIndex == -1 || closeIndex == -1) {
            contentEvent.postValue(tag)
            return
        }
        val t = tag.substring(openIndex + openTagFlag.length, closeIndex)
        StringBuilder(tag).replace(openIndex, closeIndex + closeTagFlag.length, t)
        var builder: SpannableStringBuilder
        // When a newline was prepended, the recorded index and the span start both shift by one so
        // they cover the tag text and not the line break.
        if (prependSpace) {
            tags.add(Tag(selectionIndex + 1, t))
            builder = SpannableStringBuilder("\n$t")
            builder.setSpan(TagSpan.createDefault(), 1, 1 + t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            tags.add(Tag(selectionIndex, t))
            builder = SpannableStringBuilder(t)
            builder.setSpan(TagSpan.createDefault(), 0, t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        isContentChanged = true
        contentEvent.postValue(builder)

    }

    fun postContent(content: String) {
        contentEvent.postValue(content)
    }

    fun dismiss() {
        closeEvent.call()
    }

    private fun postNewComment(content: String) {
        // Missing appId falls back to 0 and missing rating to 5, though submit already rejects a
        // rating of 0 or null.
        val appId = this.appId.get() ?: 0
        val userId = AppPrefs.userId
        val rating = this.rating.get() ?: 5
        val deviceMode = Build.MODEL
        val device = Build.VERSION.SDK_INT
        val request = ApiClientHolder.getInstance().service
          .addComment(appId, content, userId, rating, deviceMode, device)
        apiRequest.execute(request, object : DataCallback<BaseEntity> {
            override fun onData(data: BaseEntity) {
                // The review notice shows only for posts made between 22:00 and 23:59 or between
                // 0:00 and 8:00 on the device clock.
                if (DateUtils2.isInTimeRange(22, 0, 23, 59) || DateUtils2.isInTimeRange(0, 0, 8, 0)) {
                    ToastUtils.showFormat("您的评论会在审核通过后显示")
                }
                TaskUtils.completeTask(7, "您已完成每日评论任务，请去任务中心领取奖励吧")
                posted = true
                clearRating()
                // Records the post time in preferences under commentColdTime after each successful
                // new comment.
                AppPrefs.commentColdTime = System.currentTimeMillis()
                RxBus.getInstance().post(CommentPostedEvent())
                showCancelDialog()
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            // onStart and onComplete bracket the request with the loading dialog.
            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }
        })
    }

    private fun updateComment(content: String) {
        // Reached only when comment is non-null, so the 0L fallback covers a missing commentId
        // only.
        val commentId = comment?.commentId ?: 0L
        val rating = this.rating.get() ?: 5
        val userId = AppPrefs.userId
        val deviceMode = Build.MODEL
        val request = ApiClientHolder.getInstance().service
          .editComment(commentId, content, userId, rating, deviceMode)
        apiRequest.execute(request, object : DataCallback<BaseEntity> {
            // Unlike a new post, a successful edit skips the review notice, the task completion
            // and the commentColdTime update.
            override fun onData(data: BaseEntity) {
                posted = true
                clearRating()
                RxBus.getInstance().post(CommentPostedEvent())
                showCancelDialog()
            }

            override fun onError(message: String) {
                ToastUtils.showFormat(message)
            }

            override fun onStart() {
                showLoadingDialog()
            }

            override fun onComplete() {
                dismissLoadingDialog()
            }
        })
    }

    private fun submit() {
        // Checks run in order: non-empty text, then a non-zero rating, then the filtered and
        // encoded text must still be non-empty.
        if (TextUtils.isEmpty(contentText.get())) {
            ToastUtils.showFormat("请输入评论内容")
            return
        }
        val rating = this.rating.get() ?: 0
        if (rating == 0) {
            ToastUtils.showFormat("请为应用评星")
            return
        }
        // Sensitive words are replaced before tag encoding, so the tag offsets in tags refer to
        // the filtered text.
        val content = SensitiveWordFilter.replaceSensitiveWords(contentText.get().toString(), 2, "*")
        val encodedContent = encodeTags(content)
        // Encoding can leave an empty string, for example when the text is a single tag followed
        // only by a line break.
        if (TextUtils.isEmpty(encodedContent)) {
            ToastUtils.showFormat("请输入评论内容")
            return
        }
        if (comment == null) {
            postNewComment(encodedContent)
        } else {
            updateComment(encodedContent)
        }
    }

    // Drops tags followed only by nothing or a line break, then wraps the remaining ones in [Tag] markers.
    private fun encodeTags(content: String): String {
        val contentBuilder = StringBuilder(content)
        if (tags.size > 0) {
            // Works on sorted copies because the removal pass below rewrites each copy's index,
            // and -1 marks a dropped tag.
            val sortedTags = ArrayList<Tag>()
            for (tag in tags) {
                sortedTags.add(Tag(tag.index, tag.text))
            }
            sortedTags.sortWith(object : Comparator<Tag> {
                override fun compare(a: Tag, b: Tag): Int {
                    return a.index - b.index
                }
            })
            for ((index, tag) in sortedTags.withIndex()) {
                if (index == sortedTags.size - 1) {
                    // For the last tag, everything after its text is checked; a tag at the very
                    // end, or followed by one line break, is cut off together with that tail.
                    val value = contentBuilder.substring(tag.index + tag.text.length)
                    if (TextUtils.isEmpty(value) || value == "\n") {
                        contentBuilder.replace(tag.index, contentBuilder.length, "")
                        tag.index = -1
                    }
                } else {
                    val nextTag = sortedTags[index + 1]
                    // Example: text "x\ny…" with tags at 0 ("x") and 2 ("y"): the gap is "\n", so
                    // the range 0..2 is removed, the following tags shift left by 1 + 1 = 2, and
                    // "y" now starts at 0.
                    val value = contentBuilder.substring(tag.index + tag.text.length, nextTag.index)
                    if (TextUtils.isEmpty(value) || value == "\n") {
                        contentBuilder.replace(tag.index, nextTag.index, "")
                        val length = tag.text.length + value.length
                        for (i in index + 1 until sortedTags.size) {
                            val otherTag = sortedTags[i]
                            otherTag.index -= length
                        }
                        tag.index = -1
                    }
                }
            }
            val openTagFlag = "[Tag]"
            val closeTagFlag = "[/Tag]"
            // Each wrapped tag lengthens the text by the combined marker length (5 + 6 = 11), so
            // later tags are offset by deltaIndex. Example: "ab\nfoo\nbar" with Tag(3, "foo")
            // becomes "ab\n[Tag]foo[/Tag]\nbar".
            var deltaIndex = 0
            for (tag in sortedTags) {
                if (tag.index >= 0) {
                    val oldStart = tag.index + deltaIndex
                    val oldEnd = tag.index + deltaIndex + tag.text.length
                    val replacement = openTagFlag + tag.text + closeTagFlag
                    contentBuilder.replace(oldStart, oldEnd, replacement)
                    deltaIndex += (openTagFlag.length + closeTagFlag.length)
                }
            }
            // Only the temporary copies are cleared; tags still holds the editor positions.
            sortedTags.clear()
        }
        return contentBuilder.toString()
    }

    private fun saveDraft(content: String) {
        appId.get()?.let {
            AppPrefs.setCommentDraft(it, content)
        }
    }

    /**
     * Removes the stored draft for the current app; it does nothing when appId is unset.
     */
    private fun clearRating() {
        appId.get()?.let {
            AppPrefs.removeCommentDraft(it)
        }
    }

    override fun onDestroy() {
        // A draft is kept only when nothing was posted and publicFlag is true; an empty encoded
        // result removes any earlier draft instead of saving it.
        if (!posted && publicFlag.get() == true) {
            contentText.get()?.toString()?.let { encodeTags(it) }?.let { content ->
                if (TextUtils.isEmpty(content)) {
                    clearRating()
                } else {
                    saveDraft(content)
                }
            }
        }
    }

    /**
     * Calls clear on the shared request helper used by both create and edit.
     */
    override fun onCleared() {
        apiRequest.clear()
    }

}
