package com.tellerel.sdk.utils.atools

/**
 * Wall-clock time, so it jumps when the device clock is changed.
 */
object ADate {
    /** The current time in milliseconds. */
    fun getStamp() = System.currentTimeMillis()
}
