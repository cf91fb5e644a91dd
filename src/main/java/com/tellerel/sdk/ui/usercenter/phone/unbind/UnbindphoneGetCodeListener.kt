package com.tellerel.sdk.ui.usercenter.phone.unbind

import android.view.View
import android.widget.Toast
import com.tellerel.sdk.http.request.RequestCallback
import com.tellerel.sdk.http.request.SmsRequest

/**
 * Sends the unbind code to the bound phone and keeps the returned session id on the activity.
 */
class UnbindphoneGetCodeListener(
        val activity: KyzhUnbindphoneActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SmsRequest.sendSms(activity, activity.phone, SmsRequest.UNBIND, object : RequestCallback {
            override fun onSuccess(data: String) {
                activity.sessionId = data
                Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show()
            }

            override fun onError(msg: String) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
