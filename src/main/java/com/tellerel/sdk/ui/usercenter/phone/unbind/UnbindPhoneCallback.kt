package com.tellerel.sdk.ui.usercenter.phone.unbind

import android.widget.Toast
import com.tellerel.sdk.http.request.RequestCallback

/**
 * Shows the result of the unbind; a success ends the screen.
 */
class UnbindPhoneCallback(
        val listener: UnbindphoneSubmitListener
) : RequestCallback {
    override fun onSuccess(data: String) {
        Toast.makeText(listener.activity, data, Toast.LENGTH_SHORT).show()
        listener.activity.finish()
    }

    override fun onError(msg: String) {
        Toast.makeText(listener.activity, msg, Toast.LENGTH_SHORT).show()
    }
}
