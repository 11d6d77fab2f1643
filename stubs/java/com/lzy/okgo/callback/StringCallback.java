/* Stand-in for OkGo's StringCallback (OkGo 3 is not served here): the answer body as text, on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    /** A failed connection, or an answer outside 2xx (its body, if any, is in the response). */
    public void onError(Response<String> response) {
    }
}
