/*
 * On click, sends the activity's phone, the trimmed etPhoneCode text and sessionId to
 * UserRequest.unbindPhone, with a callback holding this listener.
 */
package com.tellerel.sdk.ui.usercenter.phone.unbind

import android.view.View
import com.tellerel.sdk.http.request.UserRequest

class UnbindphoneSubmitListener(
        val activity: KyzhUnbindphoneActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UserRequest.unbindPhone(activity, activity.phone, activity.etPhoneCode.text.toString()
                .trim(), activity.sessionId, UnbindPhoneCallback(this))
    }
}
