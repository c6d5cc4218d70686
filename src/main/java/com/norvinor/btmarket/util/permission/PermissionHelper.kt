package com.norvinor.btmarket.util.permission

import android.content.pm.PackageManager
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat

/**
 * Runtime permissions: request() answers onGranted at once when every permission is held, and
 * otherwise asks the user and answers with the result.
 */
class PermissionHelper private constructor() {

    interface PermissionCallback {
        fun onGranted()

        fun onDenied()
    }

    fun request(activity: FragmentActivity?, callback: PermissionCallback, vararg permissions: String) {
        // A null activity gets neither callback.
        if (activity == null) return
        // With no permissions given, all() is true and onGranted fires at once.
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
            return
        }
        val fragment = RequestFragment()
        fragment.callback = callback
        // commitNow attaches the fragment before returning, because requestPermissions needs it
        // attached to its activity.
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        fragment.requestPermissions(permissions, REQUEST_CODE)
    }

    /** Headless fragment that receives the answer to its own permission request. */
    class RequestFragment : Fragment() {
        var callback: PermissionCallback? = null

        /**
         * One RequestFragment is made per request, and it answers only its own callback.
         */
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // Answers carrying any other request code are ignored.
            if (requestCode != REQUEST_CODE) return
            // An empty result, as from an interrupted request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                callback?.onGranted()
            } else {
                callback?.onDenied()
            }
            // The fragment removes itself once it has answered. Allowing state loss lets removal
            // go ahead even if the answer arrives after state was saved.
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "PermissionHelper"
        private const val REQUEST_CODE = 0x50

        private val instance = PermissionHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
