package com.tellerel.sdk.ui.usercenter.verify

import com.tellerel.sdk.base.KyzhRequestCallback

/**
 * Shows the result of the real-name verification; a success ends the screen.
 */
class VerifyCallback(
        val listener: VerifyClickListener
) : KyzhRequestCallback(listener.activity)
