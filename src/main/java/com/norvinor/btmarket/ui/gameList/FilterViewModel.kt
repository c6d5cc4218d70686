/*
 * Loads the filter sections for the game list and writes the chosen filters back into it.
 * loadFilters fetches a JSON string and parses it off the main thread into sorted SelectEntity
 * sections, with options preselected from GameListViewModel.params. The result is then handed to
 * selectAdapter on the main thread. updateFilter edits those same params and reloads the list, so
 * the hosting fragment must set gameListViewModel first.
 */
package com.norvinor.btmarket.ui.gameList

import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.BaseBindingAdapter
import com.norvinor.btmarket.entity.SelectEntity
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.viewmodel.BaseActivityViewModel
import com.norvinor.btmarket.network.b.ApiClientHolder
import com.norvinor.btmarket.network.e.SchedulerProvider as RxHelper
import com.norvinor.btmarket.network.d.ResponseTransformer
import com.alibaba.fastjson.JSONObject
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FilterViewModel : BaseActivityViewModel() {

    /**
     * This is shared with the activity. While it is null, parsing marks no option as selected and
     * updateFilter returns without doing anything.
     */
    var gameListViewModel: GameListViewModel? = null
    var selectList: ArrayList<SelectEntity> = ArrayList()
    /**
     * Each section gets a FilterSectionViewModel bound to the item_select layout.
     */
    val selectAdapter = BaseBindingAdapter<SelectEntity>(this, FilterSectionViewModel::class.java, R.layout.item_select, BR.selectEntity)

    init {
        title.set("筛选")

        // The right toolbar action posts to the list's drawerEvent, which the activity turns into
        // a drawer toggle.
        rightCommand.set(BindingCommand<Void>(object : BindingAction {
            override fun execute() {
                gameListViewModel?.drawerEvent?.postValue(true)
            }
        }))
    }

    fun loadFilters() {
        // The subscription is added to mDisposable, so it is cleared along with this model;
        // failures are passed to ErrorHandler.
        mDisposable.add(ApiClientHolder.getInstance().service.getSelect()
                .compose(ResponseTransformer.getTransformer<String>())
                .map(object : Function<String, ArrayList<SelectEntity>> {
                    override fun apply(o: String): ArrayList<SelectEntity> {
                       return parseFilters(o)
                    }
                    fun parseFilters(json: String) : ArrayList<SelectEntity>{
                        val selectEntities: java.util.ArrayList<SelectEntity> = ArrayList()
                        if (json.isNotEmpty()) {
                            // keys look like "sort_name_key"; values are "name#key" options joined by '|'
                            val data:JSONObject = JSONObject.parseObject(json)
                            // Example: key "1_Type_cate" with value "A#1|B#2" gives a section with
                            // sort 1, name Type and key cate, holding two options. If
                            // params["cate"] is "2", only B is selected. Keys that do not split
                            // into exactly three parts are skipped.
                            for (key in data.keys) {
                                val childs = key.split("_")
                                if (childs.size == 3) {
                                    val selectEntity = SelectEntity()
                                    selectEntity.sort = Integer.parseInt(childs[0])
                                    selectEntity.name = childs[1]
                                    selectEntity.key = childs[2]

                                    val valueStr = data.getString(key)
                                    // An empty value string produces a section with no options.
                                    if(valueStr.isNotEmpty()) {
                                        val values = valueStr.split("|")
                                        for (value in values) {
                                            // Each option is expected in the form name#key, and
                                            // the key part is what gets compared with params.
                                            val valueChildren = value.split("#")
                                            val selectEntityChild = SelectEntity()
                                            selectEntityChild.name = valueChildren[0]
                                            selectEntityChild.key = valueChildren[1]
                                            val map = gameListViewModel?.params
                                            if (map != null) {
                                                if (map.keys.contains(selectEntity.key) && map[selectEntity.key] == selectEntityChild.key) {
                                                    selectEntityChild.selected = true
                                                }
                                            }

                                            selectEntity.child.add(selectEntityChild)
                                        }
                                    }
                                    selectEntities.add(selectEntity)
                                }
                            }
                        }
                        // Sections end up in ascending order of their numeric sort prefix.
                        selectEntities.sortBy { it.sort }
                        return selectEntities
                    }
                })
                .compose(RxHelper.getInstance().ioToMainTransformer())
                .subscribe(object : Consumer<Any>{
                    override fun accept(o: Any?) {
                        onFilters(o as ArrayList<SelectEntity>)
                    }
                    fun onFilters(list: ArrayList<SelectEntity>){
                        // The list is replaced as a whole, so a later load shows only the new
                        // sections.
                        selectList = list
                        selectAdapter.setData(selectList)
                    }
                }, ErrorHandler))
    }


    /**
     * With isMultiple true, the key is set to value, replacing any earlier value for it; otherwise
     * the key is removed. In both cases the list reloads from page 1 with the loading dialog
     * shown.
     */
    fun updateFilter(key: String, value: String, isMultiple: Boolean) {
        val vm = gameListViewModel?:return
        if(isMultiple){
            vm.params[key] = value
        }else {
            vm.params.remove(key)
        }
        vm.refresh(true)
    }

    private object ErrorHandler : Consumer<Any> {
        override fun accept(o: Any?) {
            handleError(o as? Throwable)
        }
        fun handleError(e: Throwable?) {}
    }
}
