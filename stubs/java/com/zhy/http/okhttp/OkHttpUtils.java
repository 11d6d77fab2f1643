/* Stand-in for zhy's OkHttpUtils (not served here): a form POST, sent through the OkGo stand-in's PostRequest
 * (OkHttp 3) and answered on the main thread. */
package com.zhy.http.okhttp;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.http.okhttp.callback.StringCallback;

public class OkHttpUtils {

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private PostRequest<String> request;

        public PostFormBuilder url(String url) {
            request = OkGo.post(url);
            return this;
        }

        /** A null value is left out. */
        public PostFormBuilder addParams(String key, String value) {
            request.params(key, value);
            return this;
        }

        public PostFormBuilder build() {
            return this;
        }

        /** The answer body on success (2xx); otherwise onError (without the Call). The id passed back is always 0. */
        public void execute(StringCallback callback) {
            request.execute(new com.lzy.okgo.callback.StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    callback.onResponse(response.body(), 0);
                }

                @Override
                public void onError(Response<String> response) {
                    callback.onError(null, response.getException(), 0);
                }
            });
        }
    }
}
