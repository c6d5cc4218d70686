package com.norvinor.sdk

class AiwuJNI {
  external fun wlbHt(activity: String,sign:Long): String

  companion object {
    private var aiwuJni: AiwuJNI? = null
    internal val instance: AiwuJNI
      get() {
        // This runs on every access to instance, so the library is loaded before wlbHt can be
        // called.
        System.loadLibrary("SubAiwuSo")
        if (aiwuJni == null) {
          aiwuJni = AiwuJNI()
        }
        return aiwuJni!!
      }

    // Java-style accessor for the callers that ask for getInstance(); the internal property's JVM
    // name is mangled, so the two do not clash.
    fun getInstance(): AiwuJNI = instance
  }
}
