/*
 * Holds the viewer's image list, the current page index and the pager adapter, and builds the
 * command that saves the current image. Saving loads the URL at position through Glide into a
 * cached File, checks write permission, then copies the file on a pool thread into a directory
 * under DeviceInfo.cacheDirPath and asks the media scanner to index it. Results are shown as
 * toasts posted back to the main looper. myFinishEvent links item taps to ImageActivity, which
 * observes it to close.
 */
package com.norvinor.btmarket.ui.image

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.content.ContextCompat
import com.norvinor.btmarket.BR
import com.norvinor.btmarket.R
import com.norvinor.btmarket.adapter.DataHolder
import com.norvinor.btmarket.executor.ThreadPoolManager
import com.norvinor.btmarket.livadata.SingleLiveEvent
import com.norvinor.btmarket.mvvm.command.BindingAction
import com.norvinor.btmarket.mvvm.command.BindingCommand
import com.norvinor.btmarket.mvvm.view.activity.BaseActivity
import com.norvinor.btmarket.mvvm.viewmodel.BaseViewModel
import com.norvinor.btmarket.util.DeviceInfo
import com.norvinor.btmarket.util.FileUtils
import com.norvinor.btmarket.util.FormatUtils
import com.norvinor.btmarket.util.ImageLoader
import com.norvinor.btmarket.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class ImageViewModel : BaseViewModel() {
    /**
     * Assigned by ImageActivity.initData from the split extra; read by the download command.
     */
    var images: List<String>? = null
    /**
     * Index of the visible page, kept current by ImageActivity's page listener.
     */
    var position: Int = 0
    /**
     * This model is passed as owner; item clickEvent acts only when an item's parent is an
     * ImageViewModel.
     */
    val adapter: DataHolder<String, ImageItemViewModel> =
        DataHolder(R.layout.item_image, BR.detailText, this, ImageItemViewModel::class.java)

    /**
     * The context is used for Glide, the permission check and, cast to BaseActivity, the scan
     * broadcast; each call builds a new command.
     */
    fun createDownloadCommand(context: Context): BindingCommand<Any> = BindingCommand(object :
        BindingAction {
        @SuppressLint("CheckResult")
        override fun call() {
            // Uses the page shown; images is set in initData before the command can run.
            var imageUrl = images?.get(position)
            // Guards against a missing or empty path, such as the single empty entry from a
            // missing extra.
            if (FormatUtils.helper.isEmpty(imageUrl)) {
                ToastUtils.showLongFormat("图片读取失败")
                return
            }
            // downloadOnly leaves the decoded image aside and delivers the downloaded file, which
            // is then copied rather than re-encoded.
            Glide.with(context).load(ImageLoader.buildGlideUrl(imageUrl!!))
                .downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?
                    ) {
                        // Permission is checked only once the file is ready; when denied, nothing
                        // is copied.
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_DENIED
                        ) {
                            dismissLoadingDialog()
                            ToastUtils.showLongFormat("文件写入失败")
                        } else {
                            // Copying runs off the main thread, which is why each toast below is
                            // posted to the main looper.
                            ThreadPoolManager.getInstance().execute {
                                val dairy = "${DeviceInfo.cacheDirPath}/DCIM/aiwuBTMarket/"
                                val dirFile = File(dairy)
                                if (!dirFile.exists()) {
                                    // Creates the whole directory chain on first save.
                                    dirFile.mkdirs()
                                }
                                // Named by the current millisecond count, so a value of 123456789
                                // gives 123456789.jpg.
                                val fileName = System.currentTimeMillis().toString() + ".jpg"
                                val file = File(dirFile, fileName)
                                if (FileUtils.copyFile(
                                        resource.absolutePath,
                                        file.absolutePath
                                    )
                                ) {
                                    // Notifies the media scanner of the new file; any exception,
                                    // including a failed cast, is printed and the success toast
                                    // still follows.
                                    try {
                                        (context as BaseActivity<*, *>).sendBroadcast(
                                            Intent(
                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(
                                                    file
                                                )
                                            )
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    Handler(Looper.getMainLooper()).post {
                                        ToastUtils.showLongFormat("图片已保存到${file.absolutePath}")
                                    }
                                } else {
                                    Handler(Looper.getMainLooper()).post {
                                        ToastUtils.showLongFormat("图片保存失败")
                                    }
                                }
                            }
                        }
                    }

                    // Glide failure to fetch the URL ends the command with the read-failure toast.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ToastUtils.showLongFormat("图片读取失败")
                    }
                })
        }

    })

    /**
     * Created on first access; items call it and ImageActivity observes it.
     */
    val myFinishEvent: SingleLiveEvent<Any> by lazy { SingleLiveEvent<Any>() }

}
