/*
 * Binds one open-server row. The handler and entity setters store their value, mark a bit in a
 * shared dirty-flag word and request a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. The entity supplies the icon URL, title, map
 * time and label text, and the handler supplies the row's click command. setVariable routes
 * numeric ids to the same setters. Bit 0x1 marks the handler, 0x2 the entity and 0x4 a full
 * refresh, and both update masks include the full-refresh bit.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvinor.btmarket.R;
import com.norvinor.btmarket.interfaces.Refreshable;
import com.norvinor.btmarket.entity.OpenServerEntity;
import com.norvinor.btmarket.mvvm.command.BindingCommand;
import com.norvinor.btmarket.ui.openServer.OpenServerItemViewModel;
import com.norvinor.btmarket.widget.AutoNewLineLayout;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.image.ImageBinder;
import com.norvinor.btmarket.htmlattr.tag.TagRenderer;

public class OpenServerItemBindingImpl extends OpenServerBinding2  {

  /**
   * With no included layouts and no id-mapped views, every view comes from its numbered slot in
   * the mapBindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;

  }
  // views
  private final LinearLayout mboundView0;
  private final TextView mboundView2;
  private final TextView mboundView3;
  private final AutoNewLineLayout mboundView4;

    /**
     * mapBindings fills five slots: 0 root layout, 1 icon, 2 title text, 3 map-time text and 4
     * label layout. The private constructor casts each slot to its view type.
     */
    public OpenServerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OpenServerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable field is watched, and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AutoNewLineLayout) bindings[4];
        this.mboundView4.setTag(null);
        // invalidateAll runs last, after every view field is assigned, so that the first binding
        // pass can touch all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the word instead of ORing into it. Setting 0x4 alone is
                // enough because both update masks, 0x5 and 0x6, contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 20 selects the handler and id 9 the entity. Any other id returns false, which tells
        // the caller that this layout has no such variable.
        if (20 == variableId) {
            setOpenServerHandler((OpenServerItemViewModel) variable);
        }
        else if (9 == variableId) {
            setOpenServer((OpenServerEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOpenServerHandler(OpenServerItemViewModel openServerHandler) {
        this.openServerHandler = openServerHandler;
        synchronized(this) {
            // Bits accumulate until the next pass. For example, setOpenServer followed by
            // setOpenServerHandler before a frame leaves 0x3, and one executeBindings call handles
            // both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setOpenServer(OpenServerEntity openServer) {
        this.openServer = openServer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs during binding then
        // sets fresh bits and requests another pass, and its change is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OpenServerItemViewModel openServerHandler = this.openServerHandler;
        BindingCommand openServerHandlerClickCommand = null;
        OpenServerEntity openServer = this.openServer;
        String openServerLabel = null;
        String openServerTitle = null;
        String openServerMapTime = null;
        String openServerIcon = null;

        // Mask 0x5 means the handler changed or a full refresh is pending. A null handler leaves
        // the click command null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (openServerHandler != null) {
                    // read openServerHandler.clickCommand
                    openServerHandlerClickCommand = openServerHandler.getClickCommand();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null entity leaves all four strings null, and they are bound as null.
                if (openServer != null) {
                    // read openServer.label
                    openServerLabel = openServer.getLabel();
                    // read openServer.title
                    openServerTitle = openServer.getTitle();
                    // read openServer.mapTime
                    openServerMapTime = openServer.getMapTime();
                    // read openServer.icon
                    openServerIcon = openServer.getIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The image load uses only the entity bit or the full refresh. Changing just the
            // handler does not reload the icon. The call passes the URL, the ic_empty drawable and
            // fixed option values.
            ImageBinder.loadImage(this.icon, openServerIcon, 5, R.drawable.ic_empty, false, (String) null, false, 0, 0, false, false, false, (Refreshable) null, false);
            TextViewBindingAdapter.setText(this.mboundView2, openServerTitle);
            TextViewBindingAdapter.setText(this.mboundView3, openServerMapTime);
            TagRenderer.render(this.mboundView4, openServerLabel, (String) null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The click command is attached to the root layout, so the whole row responds.
            ViewBindings.setOnClick(this.mboundView0, openServerHandlerClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): openServerHandler
        flag 1 (0x2L): openServer
        flag 2 (0x4L): null
    flag mapping end*/
}
