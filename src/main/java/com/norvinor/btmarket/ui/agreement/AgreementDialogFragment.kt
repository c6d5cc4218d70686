package com.norvinor.btmarket.ui.agreement

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.databinding.AgreementBinding

/**
 * 用户协议弹窗: shows AgreementViewModel and hands its accept and refuse on to the host's listeners.
 */
class AgreementDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() = AgreementDialogFragment()
    }

    /**
     * Set by the host; plain fields, so a recreated dialog starts with none.
     */
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var negativeListener: DialogInterface.OnClickListener? = null
    /**
     * Set once an accept arrives, so the finish event that follows is not taken as a refusal.
     */
    private var accepted = false

    fun setPositiveListener(listener: DialogInterface.OnClickListener) {
        positiveListener = listener
    }

    fun setNegativeListener(listener: DialogInterface.OnClickListener) {
        negativeListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back and outside taps do nothing; only accepting or refusing ends it.
        isCancelable = false
        val binding = DataBindingUtil.inflate<AgreementBinding>(inflater, R.layout.fragment_agreement, container, false)
        // Scoped to this fragment, not to the host activity.
        val viewModel = ViewModelProviders.of(this).get(AgreementViewModel::class.java)
        binding.setVariable(BR.viewModel, viewModel)
        // Accepting asks for Home; the host goes on with its own start-up instead.
        viewModel.liveEvent.startActivityByIntentEvent.observe(this, Observer {
            accepted = true
            // With no listener set the accept is dropped, though accepted is still set.
            positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        })
        // Accepting and a confirmed refusal both end with this event. An accept's Home request is
        // posted just before it, so the check below runs after that request was handled.
        viewModel.liveEvent.finishActivityEvent.observe(this, Observer {
            binding.root.post {
                if (!accepted) negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
            }
        })
        return binding.root
    }
}
