/*
 * Passes the signed-in days and status to SignInWeekView.
 */
package com.norvinor.btmarket.htmlattr.signin

import com.norvinor.btmarket.widget.SignInWeekView

class SignInWeekBindings {

    companion object SignInWeekHelper {

        @JvmStatic
        fun bindSignInWeek(signInWeekView: SignInWeekView, signDays: List<Int>?, status: Int?) {
            // The view is updated only when both values are present, so it keeps its previous
            // state otherwise.
            if (signDays != null && status != null) {
                signInWeekView.setSignIn(signDays, status)
            }
        }
    }

}
