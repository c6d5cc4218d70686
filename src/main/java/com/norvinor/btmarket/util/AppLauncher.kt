/*
 * Opens another installed app by package name. Names containing "aiwu." are looked up as given
 * first; if that lookup or launch throws, they are tried again with every "aiwu." removed. Other
 * names are launched directly, and every exception is swallowed, so the caller gets no sign of
 * failure.
 */
package com.norvinor.btmarket.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * 定义一些辅助方法
 */
class AppLauncher {
    companion object LauncherHelper {

        fun launchApp(context: Context, PackageName:String){

            try {
                if(PackageName.contains("aiwu.")){
                    var versionCode:Long= 0
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which sends control to the catch below.
                        val packageInfo= context.packageManager.getPackageInfo(PackageName,PackageManager.GET_UNINSTALLED_PACKAGES)
                        versionCode=packageInfo.versionCode.toLong()
                        if(versionCode>0) {
                            context.startActivity(context.packageManager.getLaunchIntentForPackage(PackageName))
                        }
                    }
                    catch (ex:Exception){
                        // Also reached when the package exists but startActivity throws, for
                        // example when getLaunchIntentForPackage returns null; in either case -1
                        // makes the fallback below run.
                        versionCode=-1
                    }
                    if (versionCode==(-1).toLong()){
                        try {
                            // For example, "aiwu.foo.bar" becomes "foo.bar"; replace removes every
                            // occurrence, not only a prefix.
                            val packageName2=PackageName.replace("aiwu.","")
                            val packageInfo= context.packageManager.getPackageInfo(packageName2,PackageManager.GET_UNINSTALLED_PACKAGES)
                            versionCode=packageInfo.versionCode.toLong()
                            if(versionCode>0) {
                                context.startActivity(context.packageManager.getLaunchIntentForPackage(packageName2))
                            }
                        }
                        catch (ex:Exception){}
                    }
                }
                else {
                    context.startActivity(context.packageManager.getLaunchIntentForPackage(PackageName))
                }
            }
            catch (ex:Exception){}
        }
    }
}
