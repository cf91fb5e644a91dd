package com.tellerel.sdk.ui.usercenter.phone.bind

import com.tellerel.sdk.base.KyzhRequestCallback

/**
 * Shows the result of the bind; a success ends the screen.
 */
class BindPhoneCallback(
        val listener: BindphoneSubmitListener
) : KyzhRequestCallback(listener.activity)
