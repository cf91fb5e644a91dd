/*
 * On click, submits the trimmed etPhone and etPhoneCode text plus the activity's sessionId to
 * UserRequest.bindPhone, with a callback holding this listener.
 */
package com.tellerel.sdk.ui.usercenter.phone.bind

import android.view.View
import com.tellerel.sdk.http.request.UserRequest

class BindphoneSubmitListener(
        val activity: KyzhBindphoneActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UserRequest.bindPhone(activity.context, activity.etPhone.text.toString().trim(),
                activity.etPhoneCode.text.toString().trim(), activity.sessionId,
                BindPhoneCallback(this))
    }
}
