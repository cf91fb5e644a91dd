/* Stand-in for the host framework (not this project's code): a server reply, its data or its error. */
package com.quicksdk.net;

import org.json.JSONObject;

public class ApiResult<T> {
    private final boolean result;
    private final T data;
    private final JSONObject error;

    public ApiResult(boolean result, T data, JSONObject error) {
        this.result = result;
        this.data = data;
        this.error = error;
    }

    public boolean getResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    public JSONObject getError() {
        return error;
    }
}
