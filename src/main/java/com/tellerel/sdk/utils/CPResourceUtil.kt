package com.tellerel.sdk.utils

import com.tellerel.sdk.KyzhApplication

/**
 * Looks up the app's resource ids by name, so the screens need no generated R class.
 */
object CPResourceUtil {
    fun getLayoutId(name: String) = getIdentifier(name, "layout")

    fun getId(name: String) = getIdentifier(name, "id")

    /**
     * Returns 0 when no resource of that name and type exists; needs KyzhApplication.onCreate to
     * have run.
     */
    private fun getIdentifier(name: String, type: String): Int {
        val app = KyzhApplication.instance()
        return app.resources.getIdentifier(name, type, app.packageName)
    }
}
