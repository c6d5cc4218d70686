/*
 * Fills a trade-release form from the game, account and lowestPrice arguments, and first shows a
 * seller notice that can only be closed with its button. Image picking starts in the view model:
 * each non-null value on messageEvent is a maximum image count. That count triggers a
 * storage-permission request and then the Matisse picker. The picker's result comes back through
 * onActivityResult under REQUEST_CODE_CHOOSE, and its file paths are handed to the view model.
 */
package com.norvinor.btmarket.ui.releaseTrade

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.ReleaseTradeBinding
import com.norvinor.btmarket.entity.ChooseAccountEntity
import com.norvinor.btmarket.mvvm.view.fragment.BaseMvvmFragment
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.MatisseImageLoader
import com.norvinor.btmarket.util.ToastUtils
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.permission.PermissionHelper
import com.norvinor.btmarket.widget.ShadowDrawable
import com.norvinor.btmarket.widget.SmoothCheckBox
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType

class ReleaseTradeFragment : BaseMvvmFragment<ReleaseTradeBinding, ReleaseTradeViewModel>() {

    override fun getBindingVariableId(): Int {
        // data binding variable id of the layout's view model
        return BR.viewModel
    }

    override fun hasStateViews(): Boolean {
        return false
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_release_trade
    }

    override fun initData() {
        // The notice is shown before the arguments are read, and it is skipped when the fragment
        // has no context.
        showSaleNoticeDialog()
        val arguments = this.arguments
        if (arguments != null) {
            viewModel?.let {
                // These are non-null casts, so a missing argument or one of another type throws
                // here.
                it.selectedGame = arguments.getSerializable("game") as ChooseAccountEntity
                it.selectedAccount = arguments.getSerializable("account") as ChooseAccountEntity
                // The label is built as "gameName-accountName", so a null name or entity appears
                // as the text "null", for example "null-null".
                it.accountLabel.set(it.selectedGame?.gameName + "-" + it.selectedAccount?.accountName)
                // The lowest price is floored at 600: an argument of 450 gives 600, 800 stays 800,
                // and a missing argument gives 600.
                it.minPrice.set(Math.max(arguments.getInt("lowestPrice", 600), 600))
                it.canSubmit = false
                binding.titleView.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    override fun initViews() {
        // The observer is bound to this fragment's lifecycle, and each emitted value is used as
        // the picker's maximum selection count.
        viewModel?.messageEvent?.observe(this, Observer { request ->
            request?.let {
                pickImages(it)
            }
        })
    }

    private fun showSaleNoticeDialog() {
        val context = context
        if (context != null) {
            val view = View.inflate(context, R.layout.dialog_sale_notice, null)
            // Because the dialog is not cancelable, back presses and outside taps are ignored, and
            // only knowBtn closes it through DismissClickListener.
            val dialog = AlertDialog.Builder(context).setView(view).setCancelable(false).show()
            val title = view.findViewById<TextView>(R.id.tv_title)
            title.text = "卖家须知"
            val checkBox = view.findViewById<SmoothCheckBox>(R.id.checkbox)
            checkBox.setText("我已认真阅读卖家须知")
            val knowBtn = view.findViewById<Button>(R.id.btn_know)
            val llParent = view.findViewById<View>(R.id.ll_parent)
            // The starting shadow uses the same grey and sizes as the unchecked branch of
            // KnowCheckListener.
            ShadowDrawable.applyShadow(llParent, 0x01, -0x01, DimensionUtils.dpToPxInt(20), Color.parseColor("#17000000"), DimensionUtils.dpToPx(6f), 0, DimensionUtils.dpToPx(6f))
            checkBox.setOnCheckedChangeListener(KnowCheckListener(knowBtn, llParent))
            knowBtn.setOnClickListener(DismissClickListener(dialog))
            val window = dialog.window
            if (window != null) {
                UiUtils.setWindowSize(window, 0.9f)
            }
        }
    }

    private fun pickImages(maxSelectable: Int) {
        // The picker opens only after READ_EXTERNAL_STORAGE is granted; a denial only shows a
        // toast.
        PermissionHelper.getInstance().request(activity, object : PermissionHelper.PermissionCallback {
            override fun onGranted() {
                // The picker is started from this fragment, so its result returns to this
                // fragment's onActivityResult.
                Matisse.from(this@ReleaseTradeFragment)
                        .choose(MimeType.ofImage())
                        .theme(R.style.Matisse_Dracula)
                        .countable(true)
                        .showSingleMediaType(true)
                        .capture(false)
                        .maxSelectable(maxSelectable)
                        .imageEngine(MatisseImageLoader())
                        .forResult(REQUEST_CODE_CHOOSE)
            }

            override fun onDenied() {
                ToastUtils.showFormat("拒绝授予权限，无法继续")
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored; only an OK result under
        // REQUEST_CODE_CHOOSE sends the chosen paths to setImages.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            viewModel?.setImages(Matisse.obtainPathResult(data))
        }
    }

    /**
     * Ties the notice's confirm button to the checkbox and swaps the panel shadow between a green
     * tint when checked and the grey one when unchecked.
     */
    internal class KnowCheckListener(private val knowBtn: Button, private val llParent: View) : SmoothCheckBox.OnCheckedChangeListener {

        override fun onCheckedChanged(checkBox: SmoothCheckBox, b: Boolean) {
            // The button's enabled state follows each change of the checkbox.
            knowBtn.isEnabled = b
            if (b) {
                ShadowDrawable.applyShadow(llParent, 0x01, -0x01, DimensionUtils.dpToPxInt(20), Color.parseColor("#8A38C299"), DimensionUtils.dpToPx(6f), 0, DimensionUtils.dpToPx(6f))
            } else {
                ShadowDrawable.applyShadow(llParent, 0x01, -0x01, DimensionUtils.dpToPxInt(20), Color.parseColor("#17000000"), DimensionUtils.dpToPx(6f), 0, DimensionUtils.dpToPx(6f))
            }
        }
    }

    internal class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * The Matisse picker is started with this code, and onActivityResult matches it to pick
         * out the picker's result.
         */
        private const val REQUEST_CODE_CHOOSE = 1000
    }
}
