/*
 * On click, submits the trimmed etName and etNum text to UserRequest.verify, with a callback that
 * holds this listener.
 */
package com.tellerel.sdk.ui.usercenter.verify

import android.view.View
import com.tellerel.sdk.http.request.UserRequest

class VerifyClickListener(
        val activity: KyzhVerifyActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        UserRequest.verify(activity, activity.etName.text.toString()
                .trim(), activity.etNum.text.toString().trim(), VerifyCallback(this))
    }
}
