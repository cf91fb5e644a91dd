package com.tellerel.sdk.base

import android.app.Activity
import android.content.Context

/**
 * Base of the user-centre screens.
 */
open class KyzhBaseActivity : Activity() {
    /**
     * The activity itself, for code that wants a Context.
     */
    val context: Context
        get() = this
}
