package com.tellerel.sdk.ui.usercenter.phone.bind

import com.tellerel.sdk.base.KyzhRequestCallback

/**
 * Keeps the session id that the SMS request returned, for the submit that follows.
 */
class SmsSendCallback(
        val listener: BindphoneSmsListener
) : KyzhRequestCallback(listener.activity) {
    /**
     * Unlike the base, success keeps the screen open, since the code still has to be entered.
     */
    override fun onSuccess(data: String) {
        listener.activity.sessionId = data
        toast("验证码已发送")
    }
}
