/*
 * On click, requests an SMS code for the trimmed etPhone text with SmsRequest.BIND, passing a
 * callback that holds this listener.
 */
package com.tellerel.sdk.ui.usercenter.phone.bind

import android.view.View
import com.tellerel.sdk.http.request.SmsRequest

class BindphoneSmsListener(
        val activity: KyzhBindphoneActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SmsRequest.sendSms(activity, activity.etPhone.text.toString().trim(), SmsRequest.BIND,
                SmsSendCallback(
                        this))
    }
}
