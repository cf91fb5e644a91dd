package com.tellerel.sdk.ui.usercenter.phone.bind

import android.widget.Toast
import com.tellerel.sdk.http.request.RequestCallback

/**
 * Keeps the session id that the SMS request returned, for the submit that follows.
 */
class SmsSendCallback(
        val listener: BindphoneSmsListener
) : RequestCallback {
    override fun onSuccess(data: String) {
        listener.activity.sessionId = data
        Toast.makeText(listener.activity, "验证码已发送", Toast.LENGTH_SHORT).show()
    }

    override fun onError(msg: String) {
        Toast.makeText(listener.activity, msg, Toast.LENGTH_SHORT).show()
    }
}
