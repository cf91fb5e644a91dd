package com.tellerel.sdk.ui.usercenter.phone.unbind

import com.tellerel.sdk.base.KyzhRequestCallback

/**
 * Shows the result of the unbind; a success ends the screen.
 */
class UnbindPhoneCallback(
        val listener: UnbindphoneSubmitListener
) : KyzhRequestCallback(listener.activity)
