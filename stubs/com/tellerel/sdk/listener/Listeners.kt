/* Stand-in for the channel library's listeners (not this project's code): what its sign-in,
 * billing and account calls answer through. */
package com.tellerel.sdk.listener

interface initListener {
    fun success()

    fun error()
}

interface AccountListener {
    fun success(username: String, uid: String)

    fun error(msg: String)
}

interface LogoutListener {
    fun success()

    fun error(e: String)
}

interface PushRoleListener {
    fun success()

    fun error(msg: String)
}

interface PayListener {
    fun success(s: String)

    fun error(s: String)
}
