package com.tellerel.sdk.ui.usercenter.phone.bind

import android.widget.Toast
import com.tellerel.sdk.http.request.RequestCallback

/**
 * Shows the result of the bind; a success ends the screen.
 */
class BindPhoneCallback(
        val listener: BindphoneSubmitListener
) : RequestCallback {
    override fun onSuccess(data: String) {
        Toast.makeText(listener.activity, data, Toast.LENGTH_SHORT).show()
        listener.activity.finish()
    }

    override fun onError(msg: String) {
        Toast.makeText(listener.activity, msg, Toast.LENGTH_SHORT).show()
    }
}
