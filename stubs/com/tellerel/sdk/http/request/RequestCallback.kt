/* Stand-in for the channel library's account server (not this project's code): how a request
 * answers. */
package com.tellerel.sdk.http.request

interface RequestCallback {
    fun onSuccess(data: String)

    fun onError(msg: String)
}
