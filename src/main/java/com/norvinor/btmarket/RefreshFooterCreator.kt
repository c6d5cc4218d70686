/*
 * Supplies SmartRefreshLayout's global default footer: each call builds a new AiWuFooter for the
 * given context and ignores the layout argument.
 */
package com.norvinor.btmarket

import android.content.Context
import com.norvinor.btmarket.widget.refreshHeader.AiWuFooter
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RefreshFooterCreator : DefaultRefreshFooterCreator
{
    /**
     * 创建并返回一个Footer实例
     *
     * @param context 上下文
     * @param layout 与Footer匹配的布局
     */
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        return AiWuFooter(context)
    }
}
