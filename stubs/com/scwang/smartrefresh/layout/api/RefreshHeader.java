// Stand-in for SmartRefreshLayout 1.x RefreshHeader (not served)
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
