/* Stand-in for the channel library's account server (not this project's code): sending an SMS
 * code fails for a blank phone and otherwise answers with a new session id. */
package com.tellerel.sdk.http.request

import android.content.Context
import java.util.UUID

object SmsRequest {
    const val BIND = 1
    const val UNBIND = 2

    fun sendSms(context: Context, phone: String, type: Int, callback: RequestCallback) {
        if (phone.isBlank()) callback.onError("请输入手机号")
        else callback.onSuccess(UUID.randomUUID().toString())
    }
}
