package com.tellerel.sdk.base

import android.app.Activity
import android.widget.Toast
import com.tellerel.sdk.http.request.RequestCallback

/**
 * Toasts a screen's request result; by default a success ends the screen.
 */
open class KyzhRequestCallback(private val activity: Activity) : RequestCallback {
    /**
     * The data string is the toast text; subclasses that must keep the screen open override this.
     */
    override fun onSuccess(data: String) {
        toast(data)
        activity.finish()
    }

    /**
     * An error only toasts, so the screen stays open for another try.
     */
    override fun onError(msg: String) = toast(msg)

    protected fun toast(msg: String) = Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
}
