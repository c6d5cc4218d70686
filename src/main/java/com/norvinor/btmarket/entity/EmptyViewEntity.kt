/*
 * Carries the text and drawable resource id for an empty view, both with defaults.
 */
package com.norvinor.btmarket.entity

import com.norvinor.btmarket.R

class EmptyViewEntity(var text:String = "暂无内容",var icon:Int = R.drawable.ic_empty)
