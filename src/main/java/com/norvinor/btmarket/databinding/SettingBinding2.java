/*
 * Binds a settings screen's views to a SettingViewModel. The constructor maps the inflated layout
 * into an array of 25 slots, passes most of them to SettingBinding and keeps three itself. Changes
 * are tracked in the dirtyFlags bit mask: bits 0x1 to 0x1000 follow local field ids 0 to 12,
 * 0x2000 marks a newly set view model, and 0x4000 marks a full invalidation. setSettingViewModel,
 * invalidateAll and the on…Changed handlers only set bits and request a rebind. executeBindings
 * later takes and clears the mask, rereads only the fields whose bits are set, re-registers them
 * for change events, and pushes their values into the switches, labels and click commands.
 */
package com.norvinor.btmarket.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.norvinor.btmarket.ui.setting.SettingViewModel;
import com.norvinor.btmarket.widget.SwitchView;
import com.norvinor.btmarket.htmlattr.binding.ViewBindings;
import com.norvinor.btmarket.htmlattr.switchview.SwitchViewAttr;

public class SettingBinding2 extends SettingBinding {

    /**
     * Describes one included layout: slot 0, the root, includes view_common_title, and that
     * layout's binding lands in slot 21 (0x15) of the 25-slot (0x19) array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Views found by resource id rather than by binding tag, each with the array slot mapBindings
     * puts it in: 22, 23 and 24 (0x16 to 0x18). These are the only slots filled this way.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(0x19);
        INCLUDES.setIncludes(0, new String[] {"view_common_title"}, new int[] {0x15}, new int[] {com.norvinor.btmarket.R.layout.view_common_title});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.norvinor.btmarket.R.id.cb_download_multhreads, 0x16);
        VIEWS_WITH_IDS.put(com.norvinor.btmarket.R.id.rl_apps_accessbility, 0x17);
        VIEWS_WITH_IDS.put(com.norvinor.btmarket.R.id.iv_apps_path_arrow, 0x18);
    }
    /**
     * These three slots (0, 17 and 20) are not among those passed to the SettingBinding
     * constructor, so this class holds them itself.
     */
    private final android.widget.RelativeLayout rootLayout;
    private final Button buttonFirst;
    private final Button buttonSecond;
    /**
     * Pending-change mask. The initial -1 has every bit set, but the constructor's call to
     * invalidateAll replaces it with 0x4000.
     */
    private long dirtyFlags = -1L;

    /**
     * Inflation entry point. mapBindings walks view and fills a 25-element array, using INCLUDES
     * and VIEWS_WITH_IDS. The private constructor then unpacks that array.
     */
    public SettingBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 0x19, INCLUDES, VIEWS_WITH_IDS));
    }

    private SettingBinding2(android.databinding.DataBindingComponent bindingComponent, View view, Object[] objects) {
        // 0xd (13) is the local field count, matching ids 0 to 12 handled in onFieldChange. The
        // remaining arguments pick array slots by index, so changing an index changes which view
        // each SettingBinding field holds.
        super(bindingComponent, view, 0xd
                , (android.widget.Button) objects[0x12]
                , (android.widget.Button) objects[0x13]
                , (android.widget.Button) objects[0x10]
                , (SwitchView) objects[0x8]
                , (SwitchView) objects[0x7]
                , (SwitchView) objects[0xf]
                , (SwitchView) objects[0x9]
                , (SwitchView) objects[0x4]
                , (android.widget.LinearLayout) objects[0x16]
                , (SwitchView) objects[0x5]
                , (SwitchView) objects[0xd]
                , (SwitchView) objects[0xc]
                , (SwitchView) objects[0xe]
                , (SwitchView) objects[0x6]
                , (android.widget.ImageView) objects[0x18]
                , (android.widget.TextView) objects[0x3]
                , (android.widget.TextView) objects[0x1]
                , (android.widget.RelativeLayout) objects[0x17]
                , (android.widget.RelativeLayout) objects[0xa]
                , (android.widget.TextView) objects[0x2]
                , (android.widget.TextView) objects[0xb]
                , (ViewModelActivityBinding) objects[0x15]
        );
        // mapBindings located these views through their tags. The tags are cleared now that the
        // views are held in fields.
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        this.btnThird.setTag(null);
        this.switchFirst.setTag(null);
        this.switchSecond.setTag(null);
        this.switchThird.setTag(null);
        this.switchFourth.setTag(null);
        this.switchFifth.setTag(null);
        this.switchSixth.setTag(null);
        this.switchSeventh.setTag(null);
        this.switchEighth.setTag(null);
        this.switchNinth.setTag(null);
        this.switchTenth.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) objects[0x0];
        this.rootLayout.setTag(null);
        this.buttonFirst = (Button) objects[0x11];
        this.buttonFirst.setTag(null);
        this.buttonSecond = (Button) objects[0x14];
        this.buttonSecond.setTag(null);
        this.nameText.setTag(null);
        this.versionText.setTag(null);
        this.layoutSecond.setTag(null);
        this.labelFirst.setTag(null);
        this.labelSecond.setTag(null);
        // setRootTag links view to this binding. invalidateAll then queues the first pass, which
        // sees 0x4000 and fills every view and command.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4000L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (41 == variableId) {
            setSettingViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x2000, which every mask in executeBindings also includes. A
     * new model, null included, therefore causes every field and command to be reread on the next
     * pass. notifyPropertyChanged(41) tells observers of this binding that variable 41 changed.
     */
    public void setSettingViewModel(SettingViewModel settingViewModel) {
        this.viewModel = settingViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onOption0Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onOption1Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTitleChanged((ViewModelActivityBinding) object, fieldId);
            case 3 :
                return onOption3Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onOption4Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onOption5Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onOption6Changed((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onOption7Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onOption8Changed((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onOption9Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onOption10Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onOption11Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onOption12Changed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports from set, marks bit 0x1 for local id 0.
     * Other property ids return false.
     */
    private boolean onOption0Changed(android.databinding.ObservableField<java.lang.Boolean> Option0, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOption1Changed(android.databinding.ObservableField<java.lang.Boolean> Option1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, but executeBindings' outer mask 0x7ffb leaves that bit out. With only this bit
     * set, a pass does nothing but executeBindingsOn(includedBinding).
     */
    private boolean onTitleChanged(ViewModelActivityBinding Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onOption3Changed(android.databinding.ObservableField<java.lang.Boolean> Option3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onOption4Changed(android.databinding.ObservableField<java.lang.Boolean> Option4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onOption5Changed(android.databinding.ObservableField<java.lang.Boolean> Option5, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for a String field at local id 6. Its bit 0x40 leads to labelSecond's text in
     * executeBindings.
     */
    private boolean onOption6Changed(android.databinding.ObservableField<java.lang.String> Option6, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onOption7Changed(android.databinding.ObservableField<java.lang.Boolean> Option7, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The String field at local id 8 sets bit 0x100, which drives only labelFirst's text.
     */
    private boolean onOption8Changed(android.databinding.ObservableField<java.lang.String> Option8, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onOption9Changed(android.databinding.ObservableField<java.lang.Boolean> Option9, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onOption10Changed(android.databinding.ObservableField<java.lang.Boolean> Option10, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onOption11Changed(android.databinding.ObservableField<java.lang.Boolean> Option11, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12 uses bit 0x1000, the highest field bit. Together with 0x2000 and 0x4000 it forms
     * the 0x7000 mask used for switchNinth.
     */
    private boolean onOption12Changed(android.databinding.ObservableField<java.lang.Boolean> Option12, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock. A field that changes while this method runs
        // therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts null. A skipped read branch leaves its value null, but the matching
        // setter below is guarded by the same mask, so it is skipped too.
        android.databinding.ObservableField<java.lang.Boolean> option0 = null;
        android.databinding.ObservableField<java.lang.Boolean> option1 = null;
        android.databinding.ObservableField<java.lang.Boolean> option3 = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> notifyAppUpdateCommand = null;
        android.databinding.ObservableField<java.lang.Boolean> option4 = null;
        android.databinding.ObservableField<java.lang.Boolean> option5 = null;
        android.databinding.ObservableField<java.lang.String> option6 = null;
        android.databinding.ObservableField<java.lang.Boolean> option7 = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> aboutCommand = null;
        android.databinding.ObservableField<java.lang.String> option8 = null;
        android.databinding.ObservableField<java.lang.Boolean> option9 = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> downloadMultasksCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> clearCacheCommand = null;
        android.databinding.ObservableField<java.lang.Boolean> option10 = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> resetDataCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> threadCountDownCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> apkPathCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> feedbackCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> checkUpdateCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> threadCountUpCommand = null;
        android.databinding.ObservableField<java.lang.Boolean> option11 = null;
        android.databinding.ObservableField<java.lang.Boolean> option12 = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> downloadRetryCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> deleteApkCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> autoInstallCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> newAppCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> wifiRemindCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> accessibilityCommand = null;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> noVolumeCommand = null;
        // The model is read once. With a null model, every field, value and command below stays
        // null.
        com.norvinor.btmarket.ui.setting.SettingViewModel settingViewModel = this.viewModel;
        com.norvinor.btmarket.mvvm.command.BindingCommand<java.lang.Object> wifiAutoPlayCommand = null;
        java.lang.Boolean option0JavaLangObjectNull = null;
        java.lang.Boolean option1JavaLangObjectNull = null;
        java.lang.Boolean option3JavaLangObjectNull = null;
        java.lang.Boolean option4JavaLangObjectNull = null;
        java.lang.Boolean option5JavaLangObjectNull = null;
        java.lang.String oPTION6JavaLangStringNull = null;
        java.lang.Boolean option7JavaLangObjectNull = null;
        java.lang.String oPTION8JavaLangStringNull = null;
        java.lang.Boolean option9JavaLangObjectNull = null;
        java.lang.Boolean option10JavaLangObjectNull = null;
        java.lang.Boolean option11JavaLangObjectNull = null;
        java.lang.Boolean option12JavaLangObjectNull = null;

        // Skips all reads when no bit, or only bit 0x4, is set. Example: after only
        // onOption8Changed, dirtyFlags is 0x100; 0x100 & 0x7ffb is non-zero, only the 0x6100
        // branch runs, and below only labelFirst is updated.
        if ((dirtyFlags & 0x7ffbL) != 0) {


            // Each branch fires for its own field bit or for 0x2000 or 0x4000. updateRegistration
            // runs even when option0 is null, so the listener for id 0 moves to whatever field the
            // model returns now, or is dropped when that is null.
            if ((dirtyFlags & 0x6001L) != 0) {
                    if (settingViewModel != null) {
                        option0 = settingViewModel.getAutoInstall();
                    }
                    updateRegistration(0, option0);


                    // The field may hold null, which is passed on unchanged to
                    // SwitchViewAttr.setOpened.
                    if (option0 != null) {
                        option0JavaLangObjectNull = option0.get();
                    }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                    if (settingViewModel != null) {
                        option1 = settingViewModel.getNewApp();
                    }
                    updateRegistration(1, option1);


                    if (option1 != null) {
                        option1JavaLangObjectNull = option1.get();
                    }
            }
            // Commands have no observable of their own, so they are fetched again only when the
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x6000L) != 0) {



                    if (settingViewModel != null) {
                        notifyAppUpdateCommand = settingViewModel.getNotifyAppUpdateCommand();
                        aboutCommand = settingViewModel.getAboutCommand();
                        downloadMultasksCommand = settingViewModel.getDownloadMultasksCommand();
                        clearCacheCommand = settingViewModel.getClearCacheCommand();
                        resetDataCommand = settingViewModel.getResetDataCommand();
                        threadCountDownCommand = settingViewModel.getThreadCountDownCommand();
                        feedbackCommand = settingViewModel.getFeedbackCommand();
                        checkUpdateCommand = settingViewModel.getCheckUpdateCommand();
                        threadCountUpCommand = settingViewModel.getThreadCountUpCommand();
                        downloadRetryCommand = settingViewModel.getDownloadRetryCommand();
                        deleteApkCommand = settingViewModel.getDeleteApkCommand();
                        autoInstallCommand = settingViewModel.getAutoInstallCommand();
                        newAppCommand = settingViewModel.getNewAppCommand();
                        wifiRemindCommand = settingViewModel.getWifiRemindCommand();
                        accessibilityCommand = settingViewModel.getAccessibilityCommand();
                        noVolumeCommand = settingViewModel.getNoVolumeCommand();
                        // Unlike the getters around it, this call receives the root view's context
                        // and is made on every pass that enters this branch.
                        apkPathCommand = settingViewModel.createApkPathCommand(getRoot().getContext());
                        wifiAutoPlayCommand = settingViewModel.getWifiAutoPlayCommand();
                    }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                    if (settingViewModel != null) {
                        option3 = settingViewModel.getWifiRemind();
                    }
                    updateRegistration(3, option3);


                    if (option3 != null) {
                        option3JavaLangObjectNull = option3.get();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    if (settingViewModel != null) {
                        option4 = settingViewModel.getNotifyAppUpdate();
                    }
                    updateRegistration(4, option4);


                    if (option4 != null) {
                        option4JavaLangObjectNull = option4.get();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                    if (settingViewModel != null) {
                        option5 = settingViewModel.getDownloadRetry();
                    }
                    updateRegistration(5, option5);


                    if (option5 != null) {
                        option5JavaLangObjectNull = option5.get();
                    }
            }
            // A String field. Its value goes to labelSecond through
            // TextViewBindingAdapter.setText.
            if ((dirtyFlags & 0x6040L) != 0) {
                    if (settingViewModel != null) {
                        option6 = settingViewModel.getApkPath();
                    }
                    updateRegistration(6, option6);


                    if (option6 != null) {
                        oPTION6JavaLangStringNull = option6.get();
                    }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                    if (settingViewModel != null) {
                        option7 = settingViewModel.getDeleteApk();
                    }
                    updateRegistration(7, option7);


                    if (option7 != null) {
                        option7JavaLangObjectNull = option7.get();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                    if (settingViewModel != null) {
                        option8 = settingViewModel.getThreadCount();
                    }
                    updateRegistration(8, option8);


                    if (option8 != null) {
                        oPTION8JavaLangStringNull = option8.get();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                    if (settingViewModel != null) {
                        option9 = settingViewModel.getNoVolume();
                    }
                    updateRegistration(9, option9);


                    if (option9 != null) {
                        option9JavaLangObjectNull = option9.get();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    if (settingViewModel != null) {
                        option10 = settingViewModel.getInstallPermission();
                    }
                    updateRegistration(10, option10);


                    if (option10 != null) {
                        option10JavaLangObjectNull = option10.get();
                    }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                    if (settingViewModel != null) {
                        option11 = settingViewModel.getDownloadMultasks();
                    }
                    updateRegistration(11, option11);


                    if (option11 != null) {
                        option11JavaLangObjectNull = option11.get();
                    }
            }
            // Mask 0x7000 is 0x6000 plus bit 0x1000, for local id 12.
            if ((dirtyFlags & 0x7000L) != 0) {
                    if (settingViewModel != null) {
                        option12 = settingViewModel.getWifiAutoPlay();
                    }
                    updateRegistration(12, option12);


                    if (option12 != null) {
                        option12JavaLangObjectNull = option12.get();
                    }
            }
        }
        // Links each view to its command through ViewBindings.setOnClick and hands the model to
        // the included binding. These pairs are the only place view and command meet; for example,
        // nameText gets threadCountUpCommand and versionText gets threadCountDownCommand.
        if ((dirtyFlags & 0x6000L) != 0) {

            ViewBindings.setOnClick(this.btnFirst, clearCacheCommand, false);
            ViewBindings.setOnClick(this.btnSecond, feedbackCommand, false);
            ViewBindings.setOnClick(this.btnThird, resetDataCommand, false);
            ViewBindings.setOnClick(this.switchFirst, accessibilityCommand, false);
            ViewBindings.setOnClick(this.switchSecond, autoInstallCommand, false);
            ViewBindings.setOnClick(this.switchThird, noVolumeCommand, false);
            ViewBindings.setOnClick(this.switchFourth, deleteApkCommand, false);
            ViewBindings.setOnClick(this.switchFifth, downloadMultasksCommand, false);
            ViewBindings.setOnClick(this.switchSixth, downloadRetryCommand, false);
            ViewBindings.setOnClick(this.switchSeventh, newAppCommand, false);
            ViewBindings.setOnClick(this.switchEighth, notifyAppUpdateCommand, false);
            ViewBindings.setOnClick(this.switchNinth, wifiAutoPlayCommand, false);
            ViewBindings.setOnClick(this.switchTenth, wifiRemindCommand, false);
            ViewBindings.setOnClick(this.buttonFirst, checkUpdateCommand, false);
            ViewBindings.setOnClick(this.buttonSecond, aboutCommand, false);
            ViewBindings.setOnClick(this.nameText, threadCountUpCommand, false);
            ViewBindings.setOnClick(this.versionText, threadCountDownCommand, false);
            ViewBindings.setOnClick(this.layoutSecond, apkPathCommand, false);
            this.includedBinding.setViewModel(settingViewModel);
        }
        // Each switch's opened state comes from one Boolean field, tested with the mask that read
        // it. switchFirst uses id 10 (getInstallPermission), switchSecond id 0, switchThird id 9,
        // switchFourth id 7, switchFifth id 11, switchSixth id 5, switchSeventh id 1, switchEighth
        // id 4, switchNinth id 12 and switchTenth id 3.
        if ((dirtyFlags & 0x6400L) != 0) {

            SwitchViewAttr.setOpened(this.switchFirst, option10JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            SwitchViewAttr.setOpened(this.switchSecond, option0JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            SwitchViewAttr.setOpened(this.switchThird, option9JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            SwitchViewAttr.setOpened(this.switchFourth, option7JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            SwitchViewAttr.setOpened(this.switchFifth, option11JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            SwitchViewAttr.setOpened(this.switchSixth, option5JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6002L) != 0) {

            SwitchViewAttr.setOpened(this.switchSeventh, option1JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            SwitchViewAttr.setOpened(this.switchEighth, option4JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            SwitchViewAttr.setOpened(this.switchNinth, option12JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            SwitchViewAttr.setOpened(this.switchTenth, option3JavaLangObjectNull);
        }
        // labelFirst shows the getThreadCount field (id 8) and labelSecond shows the getApkPath
        // field (id 6).
        if ((dirtyFlags & 0x6100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelFirst, oPTION8JavaLangStringNull);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelSecond, oPTION6JavaLangStringNull);
        }
        // Runs the included binding's pending work last, so the model handed to it above is bound
        // in this same pass.
        executeBindingsOn(this.includedBinding);
    }
}
