/* Stand-in for OkGo's Response (OkGo 3 is not served here): the answer body, and the failure if there was one. */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Exception exception;

    public Response(T body, Exception exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Exception getException() {
        return exception;
    }
}
