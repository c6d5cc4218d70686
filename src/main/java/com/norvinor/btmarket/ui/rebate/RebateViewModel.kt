/*
 * Drives the main rebate screen. It fetches the whole rebate list in one request into an adapter
 * whose rows are RebateItemViewModel instances, and it exposes commands that open the course
 * picture, question and record screens. loadData is public so that a row's view model can call it
 * after a successful application. hasData starts false and records whether the last successful
 * fetch returned any rows.
 */
package com.norvinor.btmarket.ui.rebate

import android.databinding.ObservableField
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.callback.DataCallback
import com.norvinor.btmarket.entity.RebateEntity
import com.norvinor.btmarket.entity.RebateListEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.request.EntityRequest
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder

class RebateViewModel : BaseActivityViewModel() {

    private val listRepository: EntityRequest<RebateListEntity> = EntityRequest(RebateListEntity::class.java)
    val adapter = BaseBindingAdapter<RebateEntity>(this, RebateItemViewModel::class.java, R.layout.item_rebate, BR.rebate)
    val hasData = ObservableField<Boolean>()
    val coursePicCommand = BindingCommand<Void>(BindingAction {
        startActivity(RebateCoursePicActivity::class.java)
    })

    val questionCommand = BindingCommand<Void>(BindingAction {
        startActivity(QuestionActivity::class.java)
    })

    val recordCommand = BindingCommand<Void>(BindingAction {
        startActivity(RebateRecordActivity::class.java)
    })

    init {
        title.set("")
        showEmpty.set(false)
        // Installs a right-button command whose action is empty.
        rightCommand.set(BindingCommand(BindingAction {

        }))
        hasData.set(false)
    }


    fun loadData() {
        val service = ApiClientHolder.getInstance().service
        listRepository.execute(service.getRebateList(), object : DataCallback<RebateListEntity> {

            override fun onData(data: RebateListEntity) {
                // When the list is empty, setData is not called, so the adapter keeps its previous
                // rows and only hasData turns false; showConfirmDialog runs in both branches.
                if (data.data.size > 0) {
                    adapter.setData(data.data)
                    showConfirmDialog()
                    hasData.set(true)
                } else {
                    showConfirmDialog()
                    hasData.set(false)
                }
            }

            // An error leaves both hasData and the adapter untouched.
            override fun onError(message: String) {
                showAlertDialog()
            }

        })
    }
}
