/* Stand-in for XUpdate's IUpdateParser (the library is not served here): turns the update server's answer into an
 * UpdateEntity, either returned (isAsyncParser false) or handed to the callback. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
