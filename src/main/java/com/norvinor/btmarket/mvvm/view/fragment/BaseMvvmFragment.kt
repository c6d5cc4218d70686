/*
 * Base fragment that inflates a data-binding layout, gets a view model for it, and turns the view
 * model's event hub into navigation, dialogs, notifications, page-state switches and
 * pull-to-refresh updates. The lifecycle runs in a fixed order. onCreate calls initBeforeView.
 * onCreateView inflates the binding, picks or creates the view model and binds it. onViewCreated
 * adds the state views, subscribes to events, calls initViews and initData, and last asks the view
 * model to refresh. The view model's page field records which of the four state views is showing:
 * 0 normal, 1 loading, 2 error, 3 empty.
 */
package com.norvinor.btmarket.mvvm.view.fragment

import android.app.ActivityOptions
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.base.VFragmentLive
import com.norvinor.btmarket.databinding.EmptyViewBinding
import com.norvinor.btmarket.entity.AiWuDialogEntity
import com.norvinor.btmarket.entity.CommonEntity
import com.norvinor.btmarket.entity.EmptyViewEntity
import com.norvinor.btmarket.livadata.UiEvents
import com.norvinor.btmarket.mvvm.view.activity.ContainerActivity
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.network.c.ApiService
import com.norvinor.btmarket.ui.commentDetail.CommentDetailActivity
import com.norvinor.btmarket.ui.commentWall.CommentWallActivity
import com.norvinor.btmarket.ui.custom.CustomFragment
import com.norvinor.btmarket.ui.downLoad.DownLoadActivity
import com.norvinor.btmarket.ui.gameDetail.GameDetailActivity
import com.norvinor.btmarket.ui.gameList.GameListActivity
import com.norvinor.btmarket.ui.gift.GiftActivity
import com.norvinor.btmarket.ui.openServer.OpenServerActivity
import com.norvinor.btmarket.ui.web.WebActivity
import com.norvinor.btmarket.util.UiUtils
import com.norvinor.btmarket.util.AppPrefs
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.DimensionUtils
import com.norvinor.btmarket.util.Notifier
import com.alibaba.fastjson.JSONObject
import com.gyf.barlibrary.ImmersionBar
import com.gyf.barlibrary.ImmersionFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * MVVM 框架 Fragment 基类
 *
 * 在 [ImmersionFragment] 基础上增加：
 * - ViewModel 自动初始化（未提供时按泛型参数创建）
 * - 四态视图（Normal / Loading / Error / Empty）管理
 * - LiveEventHub 事件订阅（Activity 启动、页面跳转、Dialog、Loading 等）
 * - ViewDataBinding 自动建立与绑定
 * - 状态栏占位高度与颜色设置
 * - SmartRefreshLayout 刷新状态绑定
 *
 * @param V  DataBinding 生成的绑定类
 * @param VM ViewModel 子类
 */
abstract class BaseMvvmFragment<V : ViewDataBinding, VM : BaseViewModel> : ImmersionFragment(), VFragmentLive {

    /** ViewModel 实例 */
    @get:JvmName("viewModelValue")
    protected var viewModel: VM? = null

    /** 绑定的 DataBinding 实例 */
    protected lateinit var binding: V

    /** SmartRefreshLayout 引用（仅在 [bindRefreshLayout] 后有效） */
    private var refreshLayout: RefreshLayout? = null

    /** 标记是否已自定义状态栏 */
    private var bSetStatusBar = false

    /** 自定义状态栏颜色 */
    private var iStatusBarColor = -0x1

    /** 状态栏字体是否为深色 */
    private var bStatusBarFontDark = false

    /** 由刷新/加载结束回调更新的状态，初始为 true */
    private var isRefreshEnable = true

    /** 加载动画（1500ms 循环旋转） */
    private var loadingAnimation: RotateAnimation? = null

    /** 加载动画 ImageView */
    private var ivLoading: ImageView? = null

    /** 布局中的状态栏占位 View */
    private var statusBar: View? = null

    /** ViewDataBinding 中 ViewModel 的变量 ID，为 0 时不绑定 */
    private var viewModelId: Int = 0

    // ==================== 生命周期回调 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBeforeView runs before the binding or view model exists, so an override must not
        // touch binding, which is still uninitialized, or viewModel, which is still null.
        initBeforeView()
    }

    /**
     * 业务层自定义状态栏颜色。
     *
     * @param statusBarColor  状态栏颜色
     * @param statusBarFontDark 状态栏文字/图标是否为深色
     */
    fun setStatusBarColor(statusBarColor: Int, statusBarFontDark: Boolean) {
        // This only records the choice; setupStatusBar applies it. Calling this from initViews
        // still takes effect, because onViewCreated runs setupStatusBar again after initViews.
        bSetStatusBar = true
        iStatusBarColor = statusBarColor
        bStatusBarFontDark = statusBarFontDark
    }

    /**
     * When a custom colour was recorded, this applies nothing, and the colour is applied in
     * setupStatusBar instead.
     */
    override fun immersionInit() {
        // 未自定义状态栏时使用默认的 ImmersionBar 设置
        if (ImmersionBar.isSupportStatusBarDarkFont() && !bSetStatusBar) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onReload runs while the view model is still referenced. Once viewModel is set to null
        // below, the show methods and bindRefreshLayout return early until a new view is created.
        viewModel!!.onReload()
        binding.unbind()
        // emptyBinding exists only if initStateViews ran, so it is released only in that case.
        if (emptyBinding != null) {
            emptyBinding!!.unbind()
        }
        viewModel = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container; the root is returned at
        // the end of this method.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false)
        // A subclass can supply its own instance through createViewModel; null falls back to the
        // reflective lookup below.
        val tmpVM: VM? = createViewModel()
        if (tmpVM != null) {
            viewModel = tmpVM
        } else {
            // 通过反射获取泛型中的 ViewModel 类型，避免手动传入
            val type: Type? = javaClass.genericSuperclass
            @Suppress("UNCHECKED_CAST")
            val modelClass: Class<VM> = if (type is ParameterizedType) {
                // Index 1 is VM because V is the first type argument. For a subclass declared as
                // Foo : BaseMvvmFragment<FooBinding, FooViewModel>(), this yields FooViewModel.
                // Only the direct superclass is read, so when it is not a parameterized type the
                // plain BaseViewModel class is used.
                type.actualTypeArguments[1] as Class<VM>
            } else {
                BaseViewModel::class.java as Class<VM>
            }
            // The ViewModel is scoped to this fragment, so sibling fragments of the same class each
            // get their own instance and state.
            viewModel = ViewModelProviders.of(this).get(modelClass)
        }
        // 设置状态栏
        if (useStatusBar()) {
            setupStatusBar()
        }
        // 绑定变量到布局
        viewModelId = getBindingVariableId()
        // With a variable id of 0, the layout gets no view model and the view model is not added
        // as a lifecycle observer either.
        if (viewModel != null && viewModelId != 0) {
            binding.setVariable(viewModelId, viewModel)
            // The view model is registered on this fragment's lifecycle, so it receives the
            // fragment's lifecycle callbacks from here on.
            lifecycle.addObserver(viewModel!!)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State views are built before observerModel subscribes, because showContent dereferences
        // viewNormal and the other handlers need their views in place.
        if (hasStateViews()) {
            initStateViews()
        }
        observerModel()
        initViews()
        immersionInit()
        // This second pass runs after initViews and immersionInit, so a colour set through
        // setStatusBarColor in initViews is applied now.
        if (useStatusBar()) {
            setupStatusBar()
        }
        initData()
        // The first refresh request is made last, after every observer and view is set up, so
        // events it posts reach the handlers.
        viewModel!!.onRefresh()
    }

    // ==================== LiveEventHub 事件订阅 ====================

    /**
     * 订阅 ViewModel 的各类 LiveData 事件。
     * 包括页面跳转、Dialog、状态切换、Loading 等。
     */
    private fun observerModel() {
        // Without an event hub, no subscription is made at all, including the state, dialog and
        // refresh-unrelated events below.
        val linkBus: UiEvents? = viewModel?.liveEventHub
        if (linkBus == null) return

        // 启动 Activity
        linkBus.startActivityEvent?.observe(this, Observer(fun(t: Map<String, Any?>?) {
            // The payload map must be non-null. CLASS holds the target activity class and BUNDLE
            // the optional extras.
            @Suppress("UNCHECKED_CAST")
            val activity: Class<*>? = t!!["CLASS"] as Class<*>?
            val bundle: Bundle? = t["BUNDLE"] as Bundle?
            val intent = Intent(getActivity(), activity)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            startActivity(intent)
        }))

        // 启动 Activity（直接传 Intent）
        linkBus.startActivityByIntentEvent?.observe(this, Observer(fun(intent: Intent?) {
            startActivity(intent)
        }))

        // 启动 Activity 并附带共享元素动画
        linkBus.startActivityByScene?.observe(this, Observer(fun(t: Map<String, Any?>?) {
            // Same CLASS and BUNDLE keys as above, plus TRANVIEW, an array of view and
            // transition-name pairs used for shared-element animation.
            val activity: Class<*>? = t!!["CLASS"] as Class<*>?
            val bundle: Bundle? = t["BUNDLE"] as Bundle?
            @Suppress("UNCHECKED_CAST")
            val pairArray: Array<Pair<View, String>>? = t["TRANVIEW"] as Array<Pair<View, String>>?
            val intent = Intent(getActivity(), activity)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            when {
                // Scene transitions through ActivityOptions need Lollipop, so older devices take
                // the plain start in the else branch.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                    // With no pair array the size is null and the plain start is used; any
                    // number of shared elements launches an activity.
                    when (pairArray?.size) {
                        0 -> startActivity(intent)
                        // makeSceneTransitionAnimation takes varargs; counts up to three are
                        // spelled out and larger lists are spread into the call.
                        1 -> startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(getActivity()!!, pairArray!![0]).toBundle()
                        )
                        2 -> startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(getActivity()!!, pairArray!![0], pairArray[1]).toBundle()
                        )
                        3 -> startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(getActivity()!!, pairArray!![0], pairArray[1], pairArray[2]).toBundle()
                        )
                        null -> startActivity(intent)
                        else -> startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(getActivity()!!, *pairArray!!).toBundle()
                        )
                    }
                }
                else -> startActivity(intent)
            }
        }))

        // 启动 ContainerActivity（通过 Fragment 类名）
        linkBus.startContainerActivityEvent?.observe(this, Observer(fun(t: Map<String, Any?>?) {
            // A null payload is ignored. CANONICAL_NAME is cast to a non-null String, so it must
            // be present.
            if (t != null) {
                val canonicalName: String = t["CANONICAL_NAME"] as String
                val bundle: Bundle? = t["BUNDLE"] as Bundle?
                openContainer(canonicalName, bundle)
            }
        }))

        // 统一页面跳转（根据 jumpType 跳转到不同页面）
        if (shouldHandleJump()) {
            // Subscribed only when a subclass overrides shouldHandleJump to return true.
            linkBus.jumpByTypeEvent?.observe(this, Observer(fun(t: Map<String, Any?>?) {
                if (t == null) return
                // The value is compared by equality with Int literals, so it must arrive as an
                // Int. A Long such as 1L matches no branch and nothing opens, as for any unlisted
                // type.
                when (t["jumpType"]) {
                    0 -> {} // 不做任何跳转
                    1 -> {
                        // 跳转到游戏详情页
                        val intent = Intent(activity, GameDetailActivity::class.java)
                        // Missing gameId and gameIcon entries are replaced with defaults rather
                        // than left out of the intent.
                        intent.putExtra("gameId", t["gameId"] as Int? ?: 0)
                        intent.putExtra("gameIcon", t["gameIcon"] as String? ?: "")
                        @Suppress("UNCHECKED_CAST")
                        val pairArray: Array<Pair<View, String>>? = t["TRANVIEW"] as Array<Pair<View, String>>?
                        if (view != null) {
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                                    if (pairArray == null) {
                                        startActivity(intent)
                                    } else {
                                        when (pairArray.size) {
                                            0 -> startActivity(intent)
                                            1 -> startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()!!, pairArray[0]).toBundle())
                                            2 -> startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()!!, pairArray[0], pairArray[1]).toBundle())
                                            3 -> startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(getActivity()!!, pairArray[0], pairArray[1], pairArray[2]).toBundle())
                                        }
                                    }
                                }
                                else -> startActivity(intent)
                            }
                        } else {
                            startActivity(intent)
                        }
                    }
                    // Types 2, 3 and 4 share one target. title is cast to a non-null String, so it
                    // must be present. param is added as a Serializable extra only when present.
                    2, 3, 4 -> {
                        // 跳转到游戏列表页
                        val intent = Intent(activity, GameListActivity::class.java)
                        intent.putExtra("title", t["title"] as String)
                        val param: JSONObject? = t["param"] as JSONObject?
                        if (param != null) {
                            intent.putExtra("param", param as Serializable)
                        }
                        startActivity(intent)
                    }
                    11 -> {
                        // 跳转到礼包页
                        startActivity(Intent(activity, GiftActivity::class.java))
                    }
                    13 -> {
                        // 跳转到评论详情
                        val param: JSONObject? = t["param"] as JSONObject?
                        if (param != null && param.containsKey("CommentId")) {
                            val intent = Intent(activity, CommentDetailActivity::class.java)
                            // The value is read from param, where its presence was checked.
                            intent.putExtra("commentId", param.getLongValue("CommentId"))
                            startActivity(intent)
                        }
                    }
                    14 -> {
                        // 跳转到开服表
                        val intent = Intent(activity, OpenServerActivity::class.java)
                        startActivity(intent)
                    }
                    21 -> {
                        // 跳转到在线客服 Web 页
                        val intent = Intent(activity, WebActivity::class.java)
                        intent.putExtra("titleText", "在线客服")
                        // The link appends the user id, device model and app version to
                        // ApiService.kefuUrl as query parameters.
                        intent.putExtra(
                            "url",
                            ApiService.kefuUrl +
                                    "?UserId=" + AppPrefs.userId +
                                    "&GameName=客户端首页" +
                                    "&Phone=" + android.os.Build.MODEL +
                                    "&AppVersion=" + DeviceInfo.versionName
                        )
                        startActivity(intent)
                    }
                    23 -> {
                        // 跳转到下载管理
                        val intent = Intent(activity, DownLoadActivity::class.java)
                        startActivity(intent)
                    }
                    24 -> {
                        // 跳转到评论墙
                        val intent = Intent(activity, CommentWallActivity::class.java)
                        startActivity(intent)
                    }
                    25 -> {
                        // 跳转到 Web 页
                        val param: JSONObject? = t["param"] as JSONObject?
                        if (param != null && param.containsKey("Url")) {
                            val intent = Intent(activity, WebActivity::class.java)
                            intent.putExtra("titleText", t["title"] as String)
                            // As with type 13, Url is checked in and read from param.
                            intent.putExtra("url", param.getString("Url"))
                            startActivity(intent)
                        }
                    }
                    99 -> {
                        // 跳转为自定义 Fragment
                        val action: Any? = t["action"]
                        // Only a non-empty String action opens a page. It becomes the url argument
                        // of CustomFragment, which is hosted in ContainerActivity together with
                        // the title and param.
                        if (action != null && action is String && action.isNotEmpty()) {
                            val canonicalName: String = CustomFragment::class.java.canonicalName
                            val bundle = Bundle()
                            bundle.putString("url", action)
                            bundle.putString("title", t["title"] as String?)
                            bundle.putSerializable("param", t["param"] as JSONObject?)
                            openContainer(canonicalName, bundle)
                        }
                    }
                }
            }))
        }

        // 关闭当前 Activity
        linkBus.finishActivityEvent?.observe(this, Observer<Void> { activity?.finish() })

        // 状态切换事件（仅在启用状态视图时订阅）
        if (hasStateViews()) {
            // These handlers rely on the views built in initStateViews, which is why they share
            // the hasStateViews check.
            linkBus.showNormalEvent?.observe(this, Observer<Void> { showContent() })
            linkBus.showErrorEvent?.observe(this, Observer<Void> { showError() })
            linkBus.showLoadingEvent?.observe(this, Observer<Void> { showLoading() })
            linkBus.showEmptyEvent?.observe(this, Observer<Void> { showEmpty() })
        }

        // 加载弹窗事件
        linkBus.showLoadingDialogEvent?.observe(this, Observer(fun(cancelable: Boolean?) {
            // A null flag gives a cancelable dialog.
            showLoadingDialog(cancelable ?: true)
        }))
        linkBus.dismissLoadingDialogEvent?.observe(this, Observer<Void> { dismissLoadingDialog() })

        // AiWu Dialog 事件
        linkBus.showDialogEvent?.observe(this, Observer(fun(aiWuDialogEntity: AiWuDialogEntity?) {
            // The entity gets the host activity as its dialog context before it is shown. Without
            // an attached activity, the event is dropped.
            if (aiWuDialogEntity != null && activity != null) {
                aiWuDialogEntity.dialogContext = activity!!
                UiUtils.showDialogEntity(activity!!, aiWuDialogEntity)
            }
        }))

        // 消息事件（根据对象类型分发到 Notifier）
        linkBus.notificationEvent?.observe(this, Observer<Any> { `object` ->
            if (`object` != null) {
                // Dispatch goes by simple class name. Only objects whose class is named exactly
                // ArrayList or CommonEntity are handled; subclasses and other list types are
                // ignored.
                when (`object`.javaClass.simpleName) {
                    "ArrayList" -> {
                        @Suppress("UNCHECKED_CAST")
                        Notifier.notifyAppUpdate(`object` as ArrayList<String>, activity!!)
                    }
                    "CommonEntity" -> Notifier.notifyNewGame(`object` as CommonEntity, activity!!)
                }
            }
        })

        // 执行命令事件
        linkBus.executeEvent?.observe(this, Observer { command ->
            if (command != null) {
                // Both execute overloads are called: the one without arguments first, then the one
                // that takes the host activity.
                command.execute()
                command.execute(activity!!)
            }
        })
    }

    /**
     * 打开 ContainerActivity 承载指定 Fragment。
     *
     * @param canonicalName Fragment 全限定类名
     * @param bundle        传递给 Fragment 的参数
     */
    fun openContainer(canonicalName: String, bundle: Bundle?) {
        // The target fragment's class name travels in the fragment extra, and its arguments travel
        // under bundle only when non-null.
        val intent = Intent(context, ContainerActivity::class.java)
        intent.putExtra("fragment", canonicalName)
        if (bundle != null) {
            intent.putExtra("bundle", bundle)
        }
        startActivity(intent)
    }

    // ==================== 状态栏管理 ====================

    /**
     * 子类可在此覆写以控制是否设置状态栏占位高度及颜色，默认 true。
     */
    open fun useStatusBar(): Boolean = true

    /**
     * 设置状态栏占位 View 的高度，并在自定义时设置状态栏颜色。
     */
    private fun setupStatusBar() {
        // The layout may lack a view with id statusBar. In that case nothing is done, including
        // applying a custom colour.
        statusBar = binding.root.findViewById(R.id.statusBar)
        val tmpView: View? = statusBar
        if (tmpView != null) {
            val activity = activity
            if (activity != null) {
                val barLayoutParams = tmpView.layoutParams
                // The placeholder's height is made equal to the system status bar height, so
                // content below it is not covered by the bar.
                barLayoutParams.height = ImmersionBar.getStatusBarHeight(activity)
                // -0x1 is the value the field starts with and is treated as no colour chosen. The
                // custom colour applies only after setStatusBarColor is called with any other
                // value.
                if (bSetStatusBar && iStatusBarColor != -0x1) {
                    ImmersionBar.with(activity)
                        .statusBarColor(iStatusBarColor)
                        .statusBarDarkFont(bStatusBarFontDark)
                        .init()
                }
            }
        }
    }

    // ==================== 抽象 / 开放方法 ====================

    /** 返回布局文件 ID */
    abstract fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int

    /** 返回 ViewDataBinding 中 ViewModel 的变量 ID，返回 0 时不绑定 */
    abstract fun getBindingVariableId(): Int

    /**
     * 创建或获取 ViewModel。
     * 返回 null 时由基类自动通过反射创建。
     */
    open fun createViewModel(): VM? = null

    /** 附加初始化，默认空实现 */
    open fun initBeforeView() {}

    /** 初始化 UI 组件，默认空实现 */
    open fun initViews() {}

    // ==================== 四态视图管理 ====================

    /** 空视图的 DataBinding */
    private var emptyBinding: EmptyViewBinding? = null
    /** 正常内容视图 */
    private var viewNormal: ViewGroup? = null
    /** 加载中视图 */
    private var viewLoading: View? = null
    /** 错误视图 */
    private var viewError: View? = null
    /** 空视图 */
    private var viewEmpty: View? = null
    /** 是否启用状态视图，子类可覆写返回 false */
    open fun hasStateViews(): Boolean = true

    /**
     * 为页面提供空视图实体，用于在构建空视图时展示图标和文字。
     */
    open fun getEmptyViewEntity(): EmptyViewEntity = EmptyViewEntity()

    /**
     * 初始化状态视图（normal_view → loading → error → empty）。
     * 在 [hasStateViews] 为 true 时调用。
     */
    private fun initStateViews() {
        // This is called only from onViewCreated, where view has already been set.
        if (view == null) return
        viewNormal = view!!.findViewById(R.id.normal_view)
        // normal_view is required because its parent hosts all state views.
        check(viewNormal != null) { "布局必须包含 normal_view" }
        if (viewNormal!!.parent !is ViewGroup) {
            throw IllegalStateException("normal_view 的父布局必须是 ViewGroup.")
        }
        // The loading, error and empty layouts are added as extra children of this parent, after
        // its existing children. The parent's layout type therefore decides how they sit relative
        // to the content.
        val viewAll = viewNormal!!.parent as ViewGroup

        // 1. 加载视图
        View.inflate(activity, R.layout.view_loading, viewAll)
        // 2. 错误视图
        View.inflate(activity, R.layout.view_error, viewAll)
        // 3. 空视图（DataBinding）
        emptyBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_empty, viewAll, true)
        // The empty view shows the entity that getEmptyViewEntity returns; it is read once, at
        // this point.
        emptyBinding?.setVariable(BR.entity, getEmptyViewEntity())

        // 获取加载动画 View
        viewLoading = viewAll.findViewById(R.id.layout_loading)
        ivLoading = viewLoading!!.findViewById(R.id.iv_loading)
        // The animation turns a full circle around the image centre (0.5 of its own width and
        // height). It repeats without end at a constant rate, taking 1500 ms per turn.
        loadingAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        loadingAnimation!!.repeatCount = Animation.INFINITE
        loadingAnimation!!.interpolator = LinearInterpolator() as Interpolator
        loadingAnimation!!.fillAfter = true
        loadingAnimation!!.duration = 1500L

        viewError = viewAll.findViewById(R.id.layout_error)
        viewEmpty = emptyBinding?.root

        // 错误视图点击重试
        viewError?.setOnClickListener { onErrorRetry() }

        // Only the content is visible at first. Each show method later switches views according to
        // the page value.
        viewError!!.visibility = View.GONE
        viewEmpty!!.visibility = View.GONE
        viewLoading!!.visibility = View.GONE
        viewNormal!!.visibility = View.VISIBLE
    }

    /** 错误视图点击重试回调，默认空实现 */
    open fun onErrorRetry() {}

    /** 显示正常视图 */
    open fun showContent() {
        // Each show method returns early when page already names its state, so a repeated event
        // does no work. Otherwise resetState hides the view for the old page before page is
        // updated.
        val vm = viewModel ?: return
        if (vm.page == 0) return
        resetState()
        vm.page = 0
        viewNormal!!.visibility = View.VISIBLE
    }

    /** 显示错误视图 */
    open fun showError() {
        val vm = viewModel ?: return
        if (vm.page == 2) return
        resetState()
        vm.page = 2
        viewError?.visibility = View.VISIBLE
    }

    /** 显示加载中视图 */
    open fun showLoading() {
        val vm = viewModel ?: return
        if (vm.page == 1) return
        resetState()
        vm.page = 1
        viewLoading?.visibility = View.VISIBLE
        // Clearing first restarts the rotation from zero each time loading is shown.
        ivLoading?.clearAnimation()
        ivLoading?.startAnimation(loadingAnimation)
    }

    /** 显示空页面视图 */
    open fun showEmpty() {
        val vm = viewModel ?: return
        if (vm.page == 3) return
        resetState()
        vm.page = 3
        viewEmpty?.visibility = View.VISIBLE
    }

    /** 隐藏当前状态对应的视图 */
    private fun resetState() {
        val vm = viewModel ?: return
        // This hides the view for the current page value; a value outside 0 to 3 hides nothing.
        // Example: going from loading (1) to empty (3) stops the spinner and hides the loading
        // view, then showEmpty shows the empty view.
        when (vm.page) {
            0 -> {
                if (viewNormal == null) return
                viewNormal!!.visibility = View.GONE
            }
            1 -> {
                ivLoading?.clearAnimation()
                viewLoading?.visibility = View.GONE
            }
            2 -> viewError?.visibility = View.GONE
            3 -> viewEmpty?.visibility = View.GONE
        }
    }

    // ==================== 加载弹窗 ====================

    /** AlertDialog 实例，用于显示加载弹窗 */
    private var alertDialog: AlertDialog? = null

    /**
     * 显示加载弹窗，使用 1500ms 旋转动画。
     *
     * @param isCancelable 是否可取消
     */
    protected fun showLoadingDialog(isCancelable: Boolean = true) {
        // One dialog is created and reused across calls, while each call inflates fresh content
        // for it.
        if (alertDialog == null) {
            alertDialog = AlertDialog.Builder(context).create()
        }
        val localView = View.inflate(context, R.layout.dialog_loading, null)
        // The rotation does not exist yet when state views were not built, so it is created here
        // with the same settings.
        if (loadingAnimation == null) {
            loadingAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            loadingAnimation?.repeatCount = Animation.INFINITE
            loadingAnimation?.interpolator = LinearInterpolator() as Interpolator
            loadingAnimation?.fillAfter = true
            loadingAnimation?.duration = 1500L
        }
        val iv = localView.findViewById<ImageView>(R.id.iv_loading)
        iv.startAnimation(loadingAnimation)
        alertDialog?.let { dialog ->
            dialog.setCancelable(isCancelable)
            // The window's content and size are set after show, replacing the dialog's own content
            // with the inflated loading layout.
            dialog.show()
            val window = dialog.window
            if (window != null) {
                window.clearFlags(131072)
                window.setContentView(localView)
                window.setBackgroundDrawable(ColorDrawable(0))
                val layoutParams = window.attributes
                // The window is sized to 140 by 50 dp, converted to pixels for this device.
                layoutParams.width = DimensionUtils.dpToPx(140f)
                layoutParams.height = DimensionUtils.dpToPx(50f)
                window.attributes = layoutParams
            }
        }
    }

    /** 关闭加载弹窗 */
    protected fun dismissLoadingDialog() {
        // This does nothing if the dialog was never created.
        alertDialog?.dismiss()
    }

    // ==================== 刷新状态绑定 ====================

    /**
     * 绑定 SmartRefreshLayout 到本 Fragment，并订阅 ViewModel 的刷新相关事件，
     * 收到事件时更新 SmartRefreshLayout 的刷新或加载状态。
     *
     * @param refreshLayout 页面布局中的 SmartRefreshLayout 引用
     */
    fun bindRefreshLayout(refreshLayout: RefreshLayout) {
        // The layout is stored even without a view model, but events are subscribed only when one
        // exists, so call this after onCreateView. Each call adds another set of observers.
        this.refreshLayout = refreshLayout
        if (viewModel == null) return

        // Mapping: noMoreDataEvent ends any running refresh or load as failed; refreshEvent goes
        // to onRefreshFinished, refreshEndEvent to onRefreshStarted, loadMoreEvent to
        // onLoadMoreFinished, and loadMoreEndEvent to onLoadMoreFailed.
        viewModel!!.noMoreDataEvent.observe(this, Observer { finishRefreshOrLoad() })
        viewModel!!.refreshEvent?.observe(this, Observer { onRefreshFinished() })
        viewModel!!.refreshEndEvent?.observe(this, Observer { onRefreshStarted() })
        viewModel!!.loadMoreEvent?.observe(this, Observer { onLoadMoreFinished() })
        viewModel!!.loadMoreEndEvent?.observe(this, Observer { onLoadMoreFailed() })
    }

    // ==================== 下拉刷新 / 上拉加载 ====================

    /** 返回由刷新/加载回调维护的状态 */
    fun isRefreshEnable() = isRefreshEnable

    /**
     * 是否订阅 jumpType 统一跳转事件，默认 false，子类可覆写。
     */
    open fun shouldHandleJump(): Boolean = false

    /** 完成刷新或加载（如果当前正在刷新则结束刷新，如果正在加载则结束加载） */
    protected fun finishRefreshOrLoad() {
        if (refreshLayout == null) return
        // The state is read once, so only the operation running at that moment is ended, and it is
        // reported as unsuccessful.
        val state = refreshLayout!!.getState()
        if (state == RefreshState.Refreshing) {
            refreshLayout!!.finishRefresh(false)
        }
        if (state == RefreshState.Loading) {
            refreshLayout!!.finishLoadMore(false)
        }
    }

    /** 刷新完成事件处理，并将 [isRefreshEnable] 置为 true */
    fun onRefreshFinished() {
        if (refreshLayout == null) return
        // The refresh ends as successful, and the no-more-data mark is cleared so load-more can
        // run again on the reloaded list.
        refreshLayout!!.finishRefresh(true)
        refreshLayout!!.resetNoMoreData()
        refreshLayout!!.setEnableRefresh(true)
        isRefreshEnable = true
    }

    /** 刷新结束事件处理，并将 [isRefreshEnable] 置为 false */
    fun onRefreshStarted() {
        if (refreshLayout == null) return
        // Load-more is enabled again unless a refresh is running; the refresh that got the last
        // page then ends, no more data is marked and the state is set to false.
        if (refreshLayout!!.getState() != RefreshState.Refreshing) {
            refreshLayout!!.setEnableLoadMore(true)
        }
        refreshLayout!!.finishRefresh(true)
        refreshLayout!!.finishLoadMoreWithNoMoreData()
        isRefreshEnable = false
    }

    /** 加载更多完成事件处理，并将 [isRefreshEnable] 置为 true */
    open fun onLoadMoreFinished() {
        // Without a bound layout this call does nothing, but the flag below still changes.
        refreshLayout?.finishLoadMore(true)
        isRefreshEnable = true
    }

    /** 加载更多结束事件处理，并将 [isRefreshEnable] 置为 false */
    open fun onLoadMoreFailed() {
        // The load-more that got the last page ends, and no more data is marked.
        refreshLayout?.finishLoadMoreWithNoMoreData()
        isRefreshEnable = false
    }

    /**
     * 获取当前页面的 ViewModel 实例。
     */
    protected fun getViewModel(): VM? = viewModel
}
