package com.tellerel.sdk.ui.usercenter.verify

import android.widget.Toast
import com.tellerel.sdk.http.request.RequestCallback

/**
 * Shows the result of the real-name verification; a success ends the screen.
 */
class VerifyCallback(
        val listener: VerifyClickListener
) : RequestCallback {
    override fun onSuccess(data: String) {
        Toast.makeText(listener.activity, data, Toast.LENGTH_SHORT).show()
        listener.activity.finish()
    }

    override fun onError(msg: String) {
        Toast.makeText(listener.activity, msg, Toast.LENGTH_SHORT).show()
    }
}
