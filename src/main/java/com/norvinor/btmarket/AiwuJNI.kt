package com.norvinor.btmarket

class AiwuJNI {
    /**
     * Declared with no Kotlin body, so it resolves only after the native library is loaded.
     */
    external fun wlbHt(input: String, seed: Long): String

    companion object {
        private var aiwuJni: AiwuJNI? = null

        // Loads the native library on every access, then hands out the shared instance
        internal val instance: AiwuJNI
            get() {
                // Repeated loads of the same library are no-ops, so the native method binds before
                // first use.
                System.loadLibrary("SubAiwuSo")
                if (aiwuJni == null) {
                    aiwuJni = AiwuJNI()
                }
                return aiwuJni!!
            }
    }
}
