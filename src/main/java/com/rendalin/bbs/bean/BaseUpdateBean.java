package com.rendalin.bbs.bean;

import com.rendalin.bbs.utils.GsonUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * Parses an update-check response for the XUpdate library into an UpdateEntity. Both entry points
 * go through getParseResult, so they yield the same entity, or null when parsing gives null, and
 * isAsyncParser returns false.
 */
public  class BaseUpdateBean implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return getParseResult(json);
    }

    private UpdateEntity getParseResult(String json) {

        UpdateBean result = GsonUtils
                .init().ParseJson(json, UpdateBean.class);
        if (result!= null) {
            // An update is flagged only when versioncode exceeds 3, e.g. 5 gives true and 3 gives
            // false; it cannot be ignored, and the version name and size are fixed values.
            return new UpdateEntity()
                    .setHasUpdate(3 < result.getData().getVersioncode())
                    .setIsIgnorable(false)
                    .setVersionCode(result.getData().getVersioncode())
                    .setVersionName("新")
                    .setUpdateContent(result.getData().getContent())
                    .setDownloadUrl(result.getData().getDownload())
                    .setSize(10000);
        }
        return null;
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        callback.onParseResult(getParseResult(json));
    }

    @Override
    public boolean isAsyncParser() {
        return false;
    }
}
