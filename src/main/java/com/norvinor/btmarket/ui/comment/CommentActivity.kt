/*
 * Runs a screen for writing or editing a comment on an app, with a rating, a strip of tags and an
 * emoji panel. initData fills the view model from intent extras, taking a passed CommentEntity or
 * else a stored draft, and splits its content into inline tags and plain text. It then offers only
 * the template tags not already used. A TextWatcher keeps each tag's character index in step with
 * edits, and a tag whose index goes negative is dropped and handed back to the tag list. The emoji
 * panel and the soft keyboard swap places, with the edit field's height locked during the swap.
 * View-model events insert tags or text at the cursor, or send a delete key.
 */
package com.norvinor.btmarket.ui.comment

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.CommentBaseBinding2
import com.norvinor.btmarket.entity.CommentEntity
import com.norvinor.btmarket.entity.Tag
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.UiUtils
import com.gyf.barlibrary.ImmersionBar

class CommentActivity : BaseActivity<CommentBaseBinding2, CommentViewModel>() {
    override fun initContentView(bundle: Bundle?): Int {
        return R.layout.activity_comment
    }

    override fun initVariableId(): Int {
        // data-binding id of the layout variable
        return BR.viewModel
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        // replace rather than add, so calling this again does not stack a second EmotionFragment
        // in layout_emotion.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.layout_emotion, EmotionFragment())
        transaction.commit()
        ImmersionBar.with(this).keyboardEnable(true).init()
        val intent = intent
        if (intent != null) {
            val viewModel = viewModel
            if (viewModel != null) {
                viewModel.titleText.set(intent.getStringExtra(GAME_ICON))
                viewModel.subtitleText.set(intent.getStringExtra(GAME_TITLE))
                viewModel.loadTags()
                // A missing GAME_ID extra gives 0, and that 0 then serves both as the draft key
                // and as appId.
                val appId = intent.getIntExtra(GAME_ID, 0)
                viewModel.appId.set(appId)
                // With no entity extra the saved draft for this appId is the content; otherwise
                // the entity's content is used and its star is copied into rating.
                val data = intent.getSerializableExtra(COMMENT_ENTITY)
                val content: String?
                if (data == null) {
                    content = AppPrefs.getCommentDraft(appId)
                } else {
                    // The extra must be a CommentEntity, since the cast fails on any other
                    // Serializable.
                    val entity = data as CommentEntity
                    viewModel.setComment(entity)
                    viewModel.rating.set(entity.star)
                    content = entity.content
                }

                // With neither an entity content nor a stored draft, the template tags are shown.
                val map: HashMap<String, Any?>? = if (content == null) null else FormatUtils.parseTags(content)
                // Every template tag is offered here; commentTag is split on "|", so "a|b|c" gives
                // three items.
                if (map == null) { // 非自定义标签
                    viewModel.tagAdapter.setData(AppPrefs.commentTag.split("|"))
                } else { // 自定义标签
                    // parseTags is expected to return the parsed Tag list under "tagList" and the
                    // remaining text under "charSequence"; both casts are unchecked.
                    val tags = map["tagList"] as ArrayList<Tag>
                    viewModel.tags = tags
                    // While this flag is set, the watcher skips exactly one onTextChanged call, so
                    // setting contentText just below does not shift the freshly parsed tag
                    // indexes.
                    if (tags.size > 0) {
                        viewModel.isRatingEnabled = true
                    }
                    val finalTagList = viewModel.contentText
                    finalTagList.set(map["charSequence"] as CharSequence)
                    // Template tags already present in the content are removed, e.g. template
                    // "a|b|c" with a parsed tag "b" leaves [a, c] in the adapter.
                    val template = AppPrefs.commentTag.split("|")
                        .toMutableList()
                    val it = template.iterator()
                    while (it.hasNext()) {
                        val item = it.next()
                        for (value in tags) {
                            if (value.text == item) {
                                it.remove()
                            }
                        }
                    }
                    viewModel.tagAdapter.setData(template)
                }
            }
        }

        binding.commentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // count here is how many characters are about to be replaced, i.e. the selection
                // length; onTextChanged reads it back as selectionIndex.
                viewModel?.selectionIndex = count
            }

            override fun onTextChanged(
                sequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                viewModel?.let {
                    // With no inline tags there are no indexes to track.
                    if (it.tags.size == 0) {
                        return
                    }
                    if (it.isRatingEnabled) {
                        it.isRatingEnabled = false
                        return
                    }
                    // Inserted minus removed characters: replacing a 3-character selection with 1
                    // character gives count 1, before 3, difference -2, so the delete branch runs.
                    val difference = count - before
                    if (difference < 0) { //删除
                        for (j in 0 until it.tags.size) {
                            // While isContentChanged is set the last tag's index is left
                            // untouched; the flag is cleared at the end of every tracked change.
                            if (it.isContentChanged && j == it.tags.size - 1) {

                            } else {
                                val tag = it.tags[j]
                                // When more than one character was replaced, a tag whose span
                                // overlaps the replaced range is marked -1. For example, a tag at
                                // 5 with length 4 covers 5..8, and deleting 3 characters from 7
                                // gives 7 <= 8 and 10 > 5. Tags at or after start move left
                                // instead.
                                if (it.selectionIndex > 1) {
                                    if (start <= tag.index + tag.text.length - 1 && it.selectionIndex + start > tag.index) {
                                        tag.index = -1
                                    } else if (tag.index >= start) {
                                        val index: Int = tag.index - Math.abs(difference)
                                        tag.index = index
                                    }
                                } else if (tag.index >= start) {
                                    val index: Int = tag.index - Math.abs(difference)
                                    tag.index = index
                                }
                            }
                        }
                    } else { //添加
                        for (j in 0 until it.tags.size) {
                            if (it.isContentChanged && j == it.tags.size - 1) {
                                continue
                            } else {
                                val tag = it.tags[j]
                                // For multi-character input with nothing selected, tags at or
                                // after start move right. If a selection was replaced, the same
                                // overlap test as for deletion marks the tag -1.
                                if (count > 1) { //如果输入法一次性输入多个字符
                                    if (it.selectionIndex == 0) {
                                        if (tag.index >= start) {
                                            val index: Int = tag.index + Math.abs(difference)
                                            tag.index = index
                                        }
                                    } else {
                                        if (start <= tag.index + tag.text.length - 1 && it.selectionIndex + start > tag.index) { //在标签内
                                            tag.index = -1
                                        } else if (tag.index >= start) {
                                            val index: Int = tag.index + Math.abs(difference)
                                            tag.index = index
                                        }
                                    }
                                } else { //否则,只处理一次性输入一个字符或多选一个字符的情况
                                    // Typing one character over a one-character selection gives
                                    // difference 0, so tags stay put.
                                    if (tag.index >= start) {
                                        val index: Int = tag.index + Math.abs(difference)
                                        tag.index = index
                                    }
                                }
                            }
                        }
                    }

                    //判断标签是否在内容中,不在则删除这个标签
                    val iterator = it.tags.iterator()
                    // Each tag left with a negative index is removed from tags, its text goes to
                    // addTagItem at position 0, and the list scrolls to the top so it is visible.
                    while (iterator.hasNext()) {
                        val tag = iterator.next()
                        if (tag.index < 0) {
                            viewModel?.addTagItem(0, tag.text)
                            binding.commentList.scrollToPosition(0)
                            iterator.remove()
                        }
                    }

                    it.isContentChanged = false
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Touching the field while the emoji panel is open locks the field's height, hides the
        // panel and brings up the keyboard. The weight is restored later; expandEditText adds its
        // own 200 ms, so about 400 ms in all.
        binding.commentEdit.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                viewModel?.let {
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (binding.emojiContainer.isShown) {
                            collapseEditText()
                            hideEmotionPanel(true)
                            binding.commentEdit.postDelayed(Runnable { expandEditText() }, 200)
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, e.g. placing
                // the cursor.
                return false
            }
        })

        // Toggles the emoji panel: it hides the panel and shows the keyboard, swaps an open
        // keyboard for the panel, or simply shows the panel.
        binding.sendButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (binding.emojiContainer.isShown) { // 隐藏
                    collapseEditText()
                    hideEmotionPanel(true)
                    expandEditText()
                } else { // 显示
                    // With the keyboard up, the field's height is locked so the space it frees
                    // goes to the panel rather than to the field.
                    if (isKeyboardVisible()) {
                        collapseEditText()
                        showEmotionPanel()
                        expandEditText()
                    } else {
                        showEmotionPanel()
                    }
                }
            }
        })
    }

    override fun initViewObservable() {
        viewModel?.insertTagEvent?.observe(this, object : Observer<String?> {
            override fun onChanged(tag: String?) {
                if (tag != null) {
                    insertTag(tag = tag)
                }
            }
        })

        viewModel?.contentEvent?.observe(this, object : Observer<CharSequence?> {
            override fun onChanged(content: CharSequence?) {
                if (content != null) {
                    insertText(content = content)
                }
            }

        })

        viewModel?.closeEvent?.observe(this, object : Observer<Unit> {
            override fun onChanged(t: Unit?) {
                // A single delete key-down removes one character (or the selection) through normal
                // editing, so the TextWatcher also tracks it.
                binding.commentEdit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        })

    }

    override fun finish() {
        // The keyboard is hidden before the activity finishes.
        UiUtils.hideKeyboard(binding.commentEdit)
        super.finish()
    }

    override fun isSupportSwipeBack(): Boolean {
        return false
    }

    private fun insertTag(tag: String) { //在光标所在处插入新的标签
        val cursorIndex: Int = binding.commentEdit.getSelectionStart()
        viewModel?.insertTagAt(cursorIndex, tag)
    }

    private fun insertText(content: CharSequence) { //在光标所在处插入文本
        val index: Int = binding.commentEdit.getSelectionStart()
        val editable: Editable = binding.commentEdit.getText()
        // Inserting through the Editable fires the TextWatcher, so tag indexes after the cursor
        // shift by the inserted length.
        editable.insert(index, content)
    }

    private fun collapseEditText() {
        val commentEditLP = binding.commentEdit.getLayoutParams() as LinearLayout.LayoutParams
        commentEditLP.height = binding.commentEdit.getHeight() // 高度锁定为当前高度
        commentEditLP.weight = 0f // 高度设置生效前，weight设置为0; 否则，高度设置不生效
    }

    private fun expandEditText() {
        // After 200 ms weight goes back to 1, so the field again fills the space the panel or
        // keyboard leaves.
        binding.commentEdit.postDelayed(object : Runnable {
            override fun run() {
                (binding.commentEdit.getLayoutParams() as LinearLayout.LayoutParams).weight =
                    1f
            }
        }, 200)
    }

    /**
     * Does nothing unless the panel is shown, so the keyboard is only requested when the panel
     * actually closes.
     */
    private fun hideEmotionPanel(showKeyboard: Boolean) {
        if (binding.emojiContainer.isShown()) {
            binding.emojiContainer.setVisibility(View.GONE)
            if (showKeyboard) {
                showEditKeyboard()
            }
        }
    }

    private fun showEditKeyboard() {
        binding.commentEdit.requestFocus()
        // The keyboard request is posted so it runs after requestFocus has been handled.
        binding.commentEdit.post(Runnable {
            UiUtils.showKeyboard(
                binding.commentEdit
            )
        })
    }

    private fun isKeyboardVisible(): Boolean {
        // Any nonzero measured height counts as the keyboard being up.
        return keyboardHeight() != 0
    }

    private fun keyboardHeight(): Int {
        val rect = Rect()
        val window = mBaseActivity.window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // The keyboard height is the gap below the visible window frame. For example, screen 1920,
        // rect.bottom 1100 and a 120 bar height on API 20 or later give 700.
        var keyboardHeight = UiUtils.getScreenHeight() - rect.bottom
        // From API 20 on, the value returned by ImmersionBar.getNavigationBarHeight is subtracted from the measured gap
        // as well.
        if (Build.VERSION.SDK_INT >= 20) {
            val barHeight = ImmersionBar.getNavigationBarHeight(mBaseActivity)
            keyboardHeight -= barHeight
        }
        // Only positive measurements are stored, so softInputHeight keeps the last real keyboard
        // height for when the keyboard is hidden.
        if (keyboardHeight > 0) {
            AppPrefs.softInputHeight = keyboardHeight
        }
        return keyboardHeight
    }

    private fun getDefaultKeyboardHeight(): Int {
        return AppPrefs.softInputHeight
    }

    /**
     * The panel takes the keyboard's height: the measured one if the keyboard is up, else the
     * stored one, so the layout below the field keeps its size when they swap.
     */
    private fun showEmotionPanel() {
        var keyboardHeight = keyboardHeight()
        if (keyboardHeight == 0) {
            keyboardHeight = getDefaultKeyboardHeight()
        }
        UiUtils.hideKeyboard(binding.commentEdit)
        binding.emojiContainer.getLayoutParams().height = keyboardHeight
        binding.emojiContainer.setVisibility(View.VISIBLE)
    }

    /**
     * Keys under which callers put the extras that initData reads from the starting intent.
     */
    companion object {
        const val GAME_ID: String = "id"
        const val GAME_ICON: String = "icon"
        const val GAME_TITLE: String = "title"
        const val COMMENT_ENTITY: String = "commentEntity"
    }
}
