package com.tellerel.sdk

import android.app.Application

/**
 * The channel library's Application: it keeps the running application for [instance].
 */
open class KyzhApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private lateinit var app: KyzhApplication

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has run.
         */
        @JvmStatic
        fun instance(): KyzhApplication = app
    }
}
