/* Stand-in for the channel library's sign-in and billing services (not this project's code):
 * init fails on an empty app id; sign-in succeeds only for the account its caller set; pay
 * answers unpaid unless a test's own call sets paid. */
package com.tellerel.sdk.init

import android.app.Activity
import com.tellerel.sdk.listener.AccountListener
import com.tellerel.sdk.listener.LogoutListener
import com.tellerel.sdk.listener.PayListener
import com.tellerel.sdk.listener.PushRoleListener
import com.tellerel.sdk.listener.initListener

object KyzhLib {
    private var account: Pair<String, String>? = null
    private var signedInUid: String? = null
    private var floatViewLoggedOut = false

    /** Whether the float view is shown for a signed-in user. */
    @JvmStatic
    var floatViewBound = false
        private set

    /** How many role reports the channel has received. */
    @JvmStatic
    var pushCount = 0
        private set

    /** Only a test's own call sets this; the billing service otherwise answers unpaid. */
    @JvmStatic
    var paid = false

    /** The account that the sign-in dialog accepts; null accepts none. */
    @JvmStatic
    fun setAccount(username: String?, uid: String?) {
        account = if (username == null || uid == null) null else Pair(username, uid)
    }

    @JvmStatic
    fun init(activity: Activity, appId: String?, loginKey: String?, payKey: String?,
             debug: Boolean, listener: initListener) {
        if (appId.isNullOrBlank()) listener.error() else listener.success()
    }

    @JvmStatic
    fun startLoginDialog(autoLogin: Boolean, listener: AccountListener) {
        val signedIn = account
        if (signedIn == null) {
            listener.error("no account")
            return
        }
        signedInUid = signedIn.second
        listener.success(signedIn.first, signedIn.second)
    }

    @JvmStatic
    fun bindFloatView(activity: Activity) {
        floatViewBound = signedInUid != null
    }

    @JvmStatic
    fun logOut(listener: LogoutListener) {
        if (signedInUid == null) {
            listener.error("not signed in")
            return
        }
        signedInUid = null
        listener.success()
    }

    @JvmStatic
    fun logOutFloatView(activity: Activity) {
        floatViewBound = false
        floatViewLoggedOut = true
    }

    /** Tells the listener once about a logout made from the float view. */
    @JvmStatic
    fun onResume(activity: Activity, listener: LogoutListener) {
        if (floatViewLoggedOut) {
            floatViewLoggedOut = false
            listener.success()
        }
    }

    @JvmStatic
    fun pushRoleInfo(roleName: String?, roleId: String?, roleLevel: String?, rolePower: String?,
                     serverId: String?, serverName: String?, listener: PushRoleListener) {
        pushCount++
        listener.success()
    }

    @JvmStatic
    fun startPay(activity: Activity, orderId: String?, serverId: String?, amount: String?,
                 cpOrderId: String?, listener: PayListener) {
        if (paid) listener.success(orderId ?: "") else listener.error("unpaid")
    }
}
