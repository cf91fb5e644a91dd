package com.tellerel.sdk.ui.usercenter.phone.unbind

import android.view.View
import com.tellerel.sdk.base.KyzhRequestCallback
import com.tellerel.sdk.http.request.SmsRequest

/**
 * Sends the unbind code to the bound phone and keeps the returned session id on the activity.
 */
class UnbindphoneGetCodeListener(
        val activity: KyzhUnbindphoneActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each click sends a new request; the latest successful reply overwrites sessionId.
        SmsRequest.sendSms(activity, activity.phone, SmsRequest.UNBIND, object : KyzhRequestCallback(activity) {
            // Success stores and toasts without finishing, so the code can still be entered.
            override fun onSuccess(data: String) {
                activity.sessionId = data
                toast("验证码已发送")
            }
        })
    }
}
