/*
 * Maps article type ids to display names for article items. The map is built once per instance.
 * When AppPrefs.articleType is empty, five built-in names for ids 1 to 5 are used. Otherwise the
 * map is filled from that string, read as a JSON array of objects with TypeId and TypeName.
 */
package com.norvinor.btmarket.ui.article

import com.norvinor.btmarket.entity.ArticleEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseBindingViewModel
import com.norvinor.btmarket.util.AppPrefs
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class ArticleTypeNames : BaseBindingViewModel<ArticleEntity>() {

    private val typeNames = createTypeNames()

    private fun createTypeNames(): HashMap<Int, String> {
        val _typeNames = hashMapOf(
            Pair(1,"游戏评测"),
            Pair(2,"游戏攻略"),
            Pair(3,"活动公告"),
            Pair(4,"维护公告"),
            Pair(5,"停服公告")
        )
        val downloadTaskStr = AppPrefs.articleType
        if(downloadTaskStr!!.isEmpty()){
            return _typeNames
        }
        try {
            // The defaults are cleared before parsing, so a stored list fully replaces them; if
            // parsing throws, the map keeps only the entries added before the failure.
            _typeNames.clear()
            val array = JSON.parseArray(downloadTaskStr,JSONObject::class.java)
            for(item in array){
                _typeNames[item.getIntValue("TypeId")] = item.getString("TypeName")
            }
        }catch (e:Exception){}
        return _typeNames
    }

    fun getTypeName(typeId:Int):String?{
        // Returns null for any id that is not in the map.
        return typeNames[typeId]
    }

}
