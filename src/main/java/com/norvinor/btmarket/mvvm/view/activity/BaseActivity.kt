/*
 * Provides a base for data-bound screens. onCreate sets up swipe-back, inflates the layout through
 * data binding, gets a view model either from initViewModel or from the second generic argument,
 * and binds it. It then subscribes to the view model's event hub, so that view-model events turn
 * into navigation, state-view switches, loading dialogs, dialogs and notifications. Subclasses
 * supply the layout id and the binding variable id. They may also opt into four sibling state
 * views, and the view model's page field records which of them is showing. A package-change
 * receiver lives from onCreate to onDestroy, and refresh-layout events are wired only once
 * initRefreshViewObservable is called.
 */
package com.norvinor.btmarket.mvvm.view.activity

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.norvinor.btmarket.AiWuApplication
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.interfaces.Initializable
import com.norvinor.btmarket.databinding.EmptyViewBinding
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.ui.home.HomeActivity
import com.norvinor.btmarket.ui.splash.SplashActivity
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.Notifier
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.receiver.AppStatusReceiver
import com.gyf.barlibrary.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import java.lang.reflect.ParameterizedType

/**
 * V is the generated binding type and VM the view model type. The reflection fallback in
 * initViewModelAndBinding reads VM as the second type argument of the subclass's direct
 * superclass.
 */
abstract class BaseActivity<V : ViewDataBinding, VM : BaseViewModel> :
    AppCompatActivity(), BGASwipeBackHelper.Delegate, Initializable {

    /**
     * Set to this in onCreate and used as the context for dialogs, executed events and new-game
     * notifications inside the observers.
     */
    lateinit var mBaseActivity: Activity
    /**
     * The binding.
     */
    lateinit var binding: V
        /**
         * Assigned in onCreate from DataBindingUtil.setContentView, so reading it before onCreate
         * throws UninitializedPropertyAccessException.
         */
        protected set
    /**
     * The Swipe back helper.
     */
    protected lateinit var swipeBackHelper: BGASwipeBackHelper
    /**
     * Non-null from initViewModelAndBinding until onDestroy sets it to null, and the show methods
     * return early when it is null.
     */
    protected var viewModel: VM? = null
    /**
     * Zero means no binding variable, in which case the view model is neither set on the binding
     * nor added as a lifecycle observer.
     */
    private var variableId = 0
    private var statusBarView: View? = null
    private var normalView: ViewGroup? = null
    private var errorView: View? = null
    private var loadingView: View? = null
    private var loadingIcon: ImageView? = null
    private var emptyView: View? = null
    private var emptyBinding: EmptyViewBinding? = null
    private var loadingAnimation: RotateAnimation? = null
    private var loadingDialog: AlertDialog? = null
    private var refreshLayout: RefreshLayout? = null
    private var statusReceiver: AppStatusReceiver? = null
    /**
     * Becomes true only in setImmersionBarColor. While it is true, onCreate and initStatusBarView
     * skip their default ImmersionBar setup so a custom color is not overwritten. For onCreate to
     * skip its setup, the call must happen before that check, for example from initContentView.
     */
    private var immersionBarSet = false

    /**
     * Sets content view.
     *
     * @return the content view
     */
    abstract fun initContentView(savedInstanceState: Bundle?): Int

    /**
     * Init variable id int.
     *
     * @return the int
     */
    abstract fun initVariableId(): Int

    /**
     * Init view model vm.
     *
     * @return the vm
     */
    open fun initViewModel(): VM? = null

    /**
     * 初始化参数
     */
    open fun initParam() {
        //子类实现
    }

    /**
     * 初始化界面观察者的监听
     */
    open fun initViewObservable() {
        //子类实现
    }

    /**
     * Order matters here. Binding and view model come first, and state views are built before
     * bindLiveData because the state observers and the show methods depend on them. Subclass hooks
     * run next, and viewModel!!.onRefresh() runs last, once initParam and initData have run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBack()
        super.onCreate(savedInstanceState)

        // SplashActivity and HomeActivity skip the application's initPlatforms call, and every
        // other subclass triggers it on each creation.
        if (this !is SplashActivity && this !is HomeActivity) {
            AiWuApplication.getInstance().initPlatforms()
        }

        mBaseActivity = this
        // savedInstanceState is passed along so the subclass can choose the layout id based on
        // restored state.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState))
        initViewModelAndBinding(false)

        if (layoutOfDifferentStates()) initStateViews()
        if (immersionBar()) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            if (!immersionBarSet) {
                ImmersionBar.with(this).init()
            }
        }
        if (initStatusBar()) {
            initStatusBarView()
        }
        bindLiveData()
        initViewObservable()

        initParam()
        initData()
        viewModel!!.onRefresh()

        // Listens for package added, removed, replaced and changed broadcasts. These broadcasts
        // carry a package: data URI, so without the data scheme the filter would match none of
        // them.
        val filter = IntentFilter()
        filter.addAction("android.intent.action.PACKAGE_ADDED")
        filter.addAction("android.intent.action.PACKAGE_REMOVED")
        filter.addAction("android.intent.action.PACKAGE_REPLACED")
        filter.addAction("android.intent.action.PACKAGE_CHANGED")
        filter.addDataScheme("package")
        statusReceiver = AppStatusReceiver()
        registerReceiver(statusReceiver, filter)
    }

    public override fun onNewIntent(intent: Intent) {
        super<AppCompatActivity>.onNewIntent(intent)
    }

    /**
     * 是否初始化状态栏占位View
     */
    open fun initStatusBar(): Boolean = true

    /**
     * Tears down in this order: receiver, ImmersionBar, then onReload on the view model while it
     * is still set, then both bindings, and finally the loading dialog is cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver)
        }
        ImmersionBar.with(this).destroy()
        viewModel!!.onReload()
        //解除Databinding绑定
        binding.unbind()
        if (emptyBinding != null) {
            emptyBinding!!.unbind()
        }
        if (viewModel != null) {
            viewModel = null
        }
        if (loadingDialog != null) {
            loadingDialog!!.cancel()
        }
    }

    /**
     * releaseViewModel true makes the reflection path replace even a view model returned by
     * initViewModel, whereas onCreate passes false. Example: FooActivity :
     * BaseActivity<FooBinding, FooViewModel>() resolves actualTypeArguments[1] to FooViewModel. A
     * subclass of an intermediate non-generic activity has a non-parameterized superclass and gets
     * BaseViewModel.
     */
    private fun initViewModelAndBinding(releaseViewModel: Boolean) {
        //私有的初始化Databinding和ViewModel方法
        variableId = initVariableId()
        viewModel = initViewModel()
        if (viewModel == null || viewModel != null && releaseViewModel) {
            //如果没有指定VM类型，则尝试去获取泛型中的VM类型
            val modelType = javaClass.genericSuperclass
            val c: Class<VM> = if (modelType is ParameterizedType) {
                modelType.actualTypeArguments[1] as Class<VM>
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                BaseViewModel::class.java as Class<VM>
            }
            // ViewModelProviders keeps the instance per activity, so a recreated activity of the
            // same kind receives the same view model across configuration changes.
            viewModel = ViewModelProviders.of(this).get(c)
        }
        if (viewModel != null && variableId != 0) {
            //解决ViewModel,DataBinding,View的绑定问题
            binding.setVariable(variableId, viewModel)
            // The cast requires VM to implement LifecycleObserver, and otherwise it throws
            // ClassCastException.
            lifecycle.addObserver(viewModel!! as LifecycleObserver)
        }
    }

    /**
     * 注入绑定
     */
    private fun bindLiveData() {
        //跳入新的Activity
        viewModel?.liveEventHub?.startActivityEvent?.observe(this, Observer {
            // The payload is a map holding "CLASS" and an optional "BUNDLE". A null payload throws
            // here because of it!!.
            val c = it!!["CLASS"] as Class<*>?
            val bundle = it["BUNDLE"] as Bundle?
            val intent = Intent(this, c)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        })
        viewModel?.liveEventHub?.startActivityByIntentEvent?.observe(this, Observer {
            startActivity(it)
        })
        // Besides "CLASS" and "BUNDLE", the map may hold "TRANVIEW", an array of view and
        // transition-name pairs for shared-element transitions. Below Lollipop the pairs are
        // ignored and the activity starts plainly.
        viewModel?.liveEventHub?.startActivityByScene?.observe(this,Observer {
            val c = it!!["CLASS"] as Class<*>?
            val bundle = it["BUNDLE"] as Bundle?
            val viewList = it["TRANVIEW"] as Array<Pair<View,String>>?
            val intent = Intent(this, c)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                // Zero to three shared-element pairs are spelled out; a null list starts plainly
                // and a longer list is spread into the call.
                when(viewList?.size){
                    0, null->{
                        startActivity(intent)
                    }
                    1->startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(this,viewList!![0]).toBundle()
                    )
                    2->startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(this,viewList!![0],viewList[1]).toBundle()
                    )
                    3->startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(this,viewList!![0],viewList[1],viewList[2]).toBundle()
                    )
                    else->startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(this,*viewList!!).toBundle()
                    )
                }
            }else{
                startActivity(intent)
            }
        })
        //启动一个ContainerActivity
        viewModel?.liveEventHub?.startContainerActivityEvent?.observe(this, Observer {
            // A null payload is ignored. "CANONICAL_NAME" is cast as a non-null String, and
            // "BUNDLE" may be absent.
            if (it != null) {
                val canonicalName = it["CANONICAL_NAME"] as String
                val bundle = it["BUNDLE"] as Bundle?
                startContainerActivity(canonicalName, bundle)
            }
        })
        //关闭界面
        viewModel?.liveEventHub?.finishActivityEvent?.observe(this, Observer { finish() })
        // These four events are observed only when the subclass opts into state views, because the
        // show methods dereference views that only initStateViews creates.
        if (layoutOfDifferentStates()) {
            //正常
            viewModel?.liveEventHub?.showNormalEvent?.observe(this, Observer {
                showNormal()
            })
            //拉取数据失败
            viewModel?.liveEventHub?.showErrorEvent?.observe(this, Observer {
                showError()
            })
            //拉取数据开始
            viewModel?.liveEventHub?.showLoadingEvent?.observe(this, Observer {
                showLoading()
            })
            //数据为空
            viewModel?.liveEventHub?.showEmptyEvent?.observe(this, Observer {
                showEmpty()
            })
        }
        //加载框显示
        viewModel?.liveEventHub?.showLoadingDialogEvent?.observe(this, Observer {
            // A null payload counts as cancelable.
            showLoadingDialog(it?:true)
        })
        //加载框结束
        viewModel?.liveEventHub?.dismissLoadingDialogEvent?.observe(this, Observer {
            dismissLoadingDialog()
        })
        //显示AiWu Dialog
        viewModel?.liveEventHub?.showDialogEvent?.observe(this, Observer {
            if (it != null) {
                // The dialog entity gets this activity as its context before it is shown.
                it.dialogContext = mBaseActivity
                UiUtils.showDialogEntity(mBaseActivity, it)
            }
        })
        viewModel?.liveEventHub?.executeEvent?.observe(this, Observer {
            if (it != null) {
                // Both overloads run on each event, first without and then with the activity.
                it.execute()
                it.execute(mBaseActivity)
            }
        })
        // 消息事件：与 BaseMvvmFragment 相同，新游推荐交给 Notifier
        viewModel?.liveEventHub?.notificationEvent?.observe(this, Observer {
            // Only CommonEntity payloads are forwarded, and any other value is ignored.
            if (it is CommonEntity) Notifier.notifyNewGame(it, mBaseActivity)
        })
    }

    /**
     * Marks the bar as customised before applying the color and font, so that later default setups
     * in onCreate and initStatusBarView leave it alone.
     */
    fun setImmersionBarColor(color: Int, useBlackFont: Boolean) {
        immersionBarSet = true
        ImmersionBar.with(this)
            .statusBarColor(color)
            .statusBarDarkFont(useBlackFont)
            .init()
        Log.e("ImmersionBar", "init")
    }

    /*
     * 启动一个新的ContainerActivity 并启动对应的Fragment
     */
    fun startContainerActivity(canonicalName: String, bundle: Bundle? = null) {
        // ContainerActivity receives the fragment's class name under "fragment" and, if given, the
        // arguments under "bundle".
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra("fragment", canonicalName)
        if (bundle != null) {
            intent.putExtra("bundle", bundle)
        }
        startActivity(intent)
    }

    /**
     * Looks up two optional placeholder views, statusBar and statusBar_game. Each one found gets
     * the status bar's height and, when dark font is supported and no custom color was set, a dark
     * status bar font.
     */
    private fun initStatusBarView() {
        statusBarView = findViewById(R.id.statusBar)
        if (statusBarView != null) {
            val mLayoutParams = statusBarView!!.layoutParams
            mLayoutParams.height = ImmersionBar.getStatusBarHeight(this)
            Log.e("ImmersionBar", "height")
            if (ImmersionBar.isSupportStatusBarDarkFont() && !immersionBarSet) {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            }
        }
        val gameStatusBarView = findViewById<View>(R.id.statusBar_game)
        if (gameStatusBarView != null) {
            val mLayoutParams = gameStatusBarView.layoutParams
            mLayoutParams.height = ImmersionBar.getStatusBarHeight(this)
            if (ImmersionBar.isSupportStatusBarDarkFont() && !immersionBarSet) {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
            }
        }
    }

    /**
     * 布局显示为普通状态，如果需要显示不同状态的布局，子类需要覆写该属性为true才生效
     */
    open fun layoutOfDifferentStates(): Boolean {
        return false
    }

    /**
     * 是否使用沉浸状态栏
     */
    open fun immersionBar(): Boolean {
        return true
    }

    /**
     * 空布局显示的内容
     */
    open fun initEmptyViewEntity(): EmptyViewEntity? = EmptyViewEntity()

    fun setEmptyViewEntity(emptyViewEntity: EmptyViewEntity) {
        emptyBinding?.setVariable(BR.entity, emptyViewEntity)
    }

    /**
     * 初始化不同状态的布局，除了 normal_view 布局，其他 normal_view 的姊妹布局（除了root布局），意思是其他布局的parent布局就是root布局，且都是root布局的直接子布局
     */
    private fun initStateViews() {
        // Requires a normal_view whose parent is a ViewGroup, and throws otherwise. The loading,
        // error and empty layouts are appended to that same parent, so they are siblings of
        // normal_view.
        normalView = findViewById(R.id.normal_view)
        if (normalView == null) {
            throw IllegalStateException("布局必须包含 normal_view")
        }
        if (normalView!!.parent !is ViewGroup) {
            throw IllegalStateException("normal_view 的父布局必须是 ViewGroup.")
        }
        val root = normalView!!.parent as ViewGroup
        View.inflate(this, R.layout.view_loading, root)
        View.inflate(this, R.layout.view_error, root)
        // The empty layout is inflated through data binding so that its entity can be replaced
        // later by setEmptyViewEntity.
        emptyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.view_empty, root, true
        )
        emptyBinding?.setVariable(BR.entity, initEmptyViewEntity())
        loadingView = root.findViewById(R.id.layout_loading)
        loadingIcon = loadingView!!.findViewById(R.id.iv_loading)
        // Spins the icon about its own center from 0 to 360 degrees every 1500 ms, without end.
        // showLoadingDialog reuses the same animation object.
        loadingAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        loadingAnimation?.apply {
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()//不停顿
            fillAfter = true
            duration = 1500
        }
        errorView = root.findViewById(R.id.layout_error)
        emptyView = root.findViewById(R.id.layout_empty)
        // Tapping the error view calls reload, which subclasses override to retry.
        errorView!!.setOnClickListener {
            reload()
        }
        // The visible views start in the normal state, but vm.page is not set here, so the page
        // value is whatever the view model already holds.
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        normalView?.visibility = View.VISIBLE
    }

    /**
     * All four show methods follow one pattern, using page codes 0 normal, 1 loading, 2 error and
     * 3 empty. A show method does nothing when the requested page is already current; otherwise it
     * hides the current view, stores the new code and reveals the new view. Example: with page 1,
     * showError stops the spinner, hides loading, sets 2 and shows the error view.
     */
    open fun showNormal() {
        val vm = viewModel ?: return
        if (vm.page == 0) {
            return
        }
        hideCurrentState()
        vm.page = 0
        normalView!!.visibility = View.VISIBLE
    }

    open fun showError() {
        val vm = viewModel ?: return
        if (vm.page == 2) {
            return
        }
        hideCurrentState()
        vm.page = 2
        errorView!!.visibility = View.VISIBLE
    }

    open fun showLoading() {
        val vm = viewModel ?: return
        if (vm.page == 1) {
            return
        }
        hideCurrentState()
        vm.page = 1
        loadingView!!.visibility = View.VISIBLE
        // Clearing first restarts the rotation from zero instead of leaving a stale animation
        // attached.
        loadingIcon!!.clearAnimation()
        loadingIcon!!.startAnimation(loadingAnimation)
    }

    open fun showEmpty() {
        val vm = viewModel ?: return
        if (vm.page == 3) {
            return
        }
        hideCurrentState()
        vm.page = 3
        emptyView!!.visibility = View.VISIBLE
    }

    /**
     * Hides whichever view the current page code names, and stops the spinner when leaving
     * loading. A null view model or an unknown code hides nothing.
     */
    private fun hideCurrentState() {
        when (viewModel?.page) {
            0 -> {
                if (normalView != null) {
                    normalView?.visibility= View.GONE
                }
            }
            1 -> {
                loadingIcon!!.clearAnimation()
                loadingView!!.visibility = View.GONE
            }
            2 -> {
                errorView!!.visibility = View.GONE
            }
            3 -> {
                emptyView!!.visibility = View.GONE
            }
            else ->{}
        }
    }

    /**
     * 网络请求错误，重新加载
     */
    open fun reload() {
        //子类实现
    }

    /**
     * The dialog is created once and reused, but a fresh content view is inflated on every call.
     * The rotation is created here when initStateViews never ran.
     */
    protected fun showLoadingDialog(cancelable:Boolean = true) {
        if (loadingDialog == null) {
            loadingDialog = AlertDialog.Builder(this).create()
        }
        val view = View.inflate(this, R.layout.dialog_loading, null)
        if (loadingAnimation == null) {
            loadingAnimation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            loadingAnimation?.apply {
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()//不停顿
                fillAfter = true
                duration = 1500
            }
        }
        val imageView = view.findViewById<ImageView>(R.id.iv_loading)
        imageView.startAnimation(loadingAnimation)
        loadingDialog?.let {
            it.setCancelable(cancelable)
            // Content, background and size are applied after show(), because the AlertDialog has
            // installed its own layout by then and this view replaces it.
            it.show()
            val window = it.window
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                window.setContentView(view)
                // A fully transparent background leaves only the inflated loading view visible.
                window.setBackgroundDrawable(ColorDrawable(0x00000000))
                val layoutParams = window.attributes
                // Fixes the dialog at 140 by 50 dp, converted to pixels.
                layoutParams.width = DimensionUtils.dpToPx(140f)
                layoutParams.height = DimensionUtils.dpToPx(50f)
                window.attributes = layoutParams
            }
        }
    }

    /**
     * Dismissing keeps the dialog object for the next showLoadingDialog, and onDestroy cancels it.
     */
    protected fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    private fun initSwipeBack() {
        // The activity acts both as the host and as the delegate that receives the swipe callbacks
        // below.
        swipeBackHelper = BGASwipeBackHelper(this, this)
        swipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow)
    }

    /**
     * 是否支持滑动返回
     */
    override fun isSupportSwipeBack(): Boolean {
        return true
    }

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {

    }

    override fun onSwipeBackLayoutCancel() {

    }

    /**
     * Once a swipe completes, the helper carries out the backward navigation.
     */
    override fun onSwipeBackLayoutExecuted() {
        swipeBackHelper.swipeBackward()
    }

    /**
     * With swipe-back on, a back press during a slide is dropped and otherwise handed to the
     * helper. super.onBackPressed runs only when isSupportSwipeBack returns false.
     */
    override fun onBackPressed() {
        if (isSupportSwipeBack()) {
            if (swipeBackHelper.isSliding) {
                return
            }
            swipeBackHelper.backward()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 初始化刷新控件的观察者监听
     *
     * @param refreshLayout：刷新控件
     */
    fun initRefreshViewObservable(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        // Each event maps to one of the methods below; both last-page events share finishLoadMore.
        // The layout is stored so those methods can reach it; they do nothing before this is called.
        viewModel?.noMoreDataEvent?.observe(this, Observer<Unit> {
            finishRefreshing()
        })
        // Each observer calls the method named after its event, except noMoreDataEvent, which maps
        // to finishRefreshing, and refreshEndEvent, which maps to finishLoadMore.
        viewModel?.refreshEvent?.observe(this, Observer{
            startRefreshing()
        })
        viewModel?.refreshEndEvent?.observe(this, Observer {
            finishLoadMore()
        })
        viewModel?.loadMoreEvent?.observe(this, Observer  {
            startLoadMore()
        })
        viewModel?.loadMoreEndEvent?.observe(this, Observer  {
            finishLoadMore()
        })
    }

    /**
     * Marks whichever of refresh or load-more is in progress as failed, and an idle layout is left
     * unchanged.
     */
    protected fun finishRefreshing() {
        if (refreshLayout != null) {
            val state = refreshLayout!!.state
            if (state == RefreshState.Refreshing) {
                refreshLayout!!.finishRefresh(false)
            }
            if (state == RefreshState.Loading) {
                refreshLayout!!.finishLoadMore(false)
            }
        }
    }

    /**
     * Ends any refresh as successful and clears the no-more-data flag so that load-more can run
     * again.
     */
    protected fun startRefreshing() {
        if (refreshLayout != null) {
            refreshLayout!!.finishRefresh(true)
            refreshLayout!!.resetNoMoreData()
        }
    }

    /**
     * Load-more is re-enabled unless a refresh is in progress at that moment.
     */
    protected fun finishLoadMore() {
        if (refreshLayout != null) {
            val state = refreshLayout!!.state
            if (state != RefreshState.Refreshing) {
                refreshLayout!!.setEnableLoadMore(true)
            }
            // The refresh or load-more that got the last page ends, and no more data is marked.
            refreshLayout!!.finishRefresh(true)
            refreshLayout!!.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Ends any load-more as successful, and it does nothing before initRefreshViewObservable has
     * stored a layout.
     */
    protected fun startLoadMore() {
        if (refreshLayout != null) {
            refreshLayout!!.finishLoadMore(true)
        }
    }

    /**
     * Clears the layout's no-more-data flag, and it does nothing when no refresh layout has been
     * stored.
     */
    protected fun resetNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout!!.resetNoMoreData()
        }
    }
}
