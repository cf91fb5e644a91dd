/* Stand-in for the channel library's account server (not this project's code): each request
 * fails when a field it needs is blank, and otherwise succeeds. */
package com.tellerel.sdk.http.request

import android.content.Context

object UserRequest {
    fun bindPhone(context: Context, phone: String, code: String, sessionId: String,
                  callback: RequestCallback) =
            answer(callback, "绑定成功", phone to "请输入手机号", code to "请输入验证码",
                    sessionId to "请先获取验证码")

    fun unbindPhone(context: Context, phone: String, code: String, sessionId: String,
                    callback: RequestCallback) =
            answer(callback, "解绑成功", phone to "请输入手机号", code to "请输入验证码",
                    sessionId to "请先获取验证码")

    fun verify(context: Context, name: String, idNumber: String, callback: RequestCallback) =
            answer(callback, "认证成功", name to "请输入姓名", idNumber to "请输入身份证号")

    private fun answer(callback: RequestCallback, success: String,
                       vararg fields: Pair<String, String>) {
        val blank = fields.firstOrNull { it.first.isBlank() }
        if (blank != null) callback.onError(blank.second) else callback.onSuccess(success)
    }
}
