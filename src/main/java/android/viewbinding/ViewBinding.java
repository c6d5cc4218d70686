// Stand-in for the view binding library's ViewBinding (com.android.databinding:viewbinding, not served), which data binding 9.5.0's ViewDataBinding implements
package android.viewbinding;

import android.view.View;

/**
 * ViewDataBinding implements this, so any data binding also serves as a ViewBinding.
 */
public interface ViewBinding {
    View getRoot();
}
