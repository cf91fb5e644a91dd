/*
 * Reads a value stored in the name of a META-INF entry in the installed APK: the first entry whose
 * name contains the prefix, with that prefix removed. The APK is opened from
 * applicationInfo.sourceDir and closed in a finally block; an IOException or no matching entry
 * returns the fallback.
 */
package com.tellerel.sdk.utils

import android.content.Context
import java.io.Closeable
import java.io.IOException
import java.util.zip.ZipFile

object ManifestUtil {
    /**
     * 从APK的META-INF条目中读取代理值
     */
    fun getAuthor(context: Context) = readEntrySuffix(context, "META-INF/author_", "0")

    /**
     * 从APK的META-INF条目中读取渠道id
     */
    fun getChannel(context: Context) = readEntrySuffix(context, "META-INF/coid_", "")

    private fun readEntrySuffix(context: Context, prefix: String, fallback: String): String {
        val appInfo = context.applicationInfo
        var result: String? = null
        var file: ZipFile? = null
        try {
            file = ZipFile(appInfo.sourceDir)
            result = findSuffix(file, prefix)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            closeQuietly(file)
        }

        return result ?: fallback
    }

    private fun findSuffix(zipFile: ZipFile, prefix: String): String? {
        for (entry in zipFile.entries()) {
            val name = entry.name
            // For example, "META-INF/coid_123" with prefix "META-INF/coid_" yields "123"; the
            // prefix is used as a regex.
            if (name.contains(prefix)) return name.replace(prefix.toRegex(), "")
        }
        return null
    }

    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
