/*
 * Supplies SmartRefreshLayout's global default header, registered in
 * AiWuApplication.initPlatforms.
 */
package com.norvinor.btmarket

import android.content.Context
import android.graphics.Color
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class RefreshHeaderCreator : DefaultRefreshHeaderCreator{
    /**
     * 创建并返回一个Header实例
     *
     * @param context 上下文
     * @param layout 与Header匹配的布局
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // Each call builds a new ClassicsHeader with a white background, a title text size of 14
        // and a finish duration of 300 milliseconds.
        var header = ClassicsHeader(context)
        header.setBackgroundColor(Color.WHITE)
        header.setTextSizeTitle(14F)
        header.setFinishDuration(300)
        return header
    }
}
