/* Stand-in for the IM SDK's message manager (not served here): the registry of message
   content types, which turns a received content (type and JSON) into its registered class. */
package com.xinbida.wukongim.manager;

import com.xinbida.wukongim.msgmodel.WKMessageContent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MsgManager {

    private final Map<Integer, Class<? extends WKMessageContent>> contentTypes = new HashMap<>();

    /**
     * The type number is read from a new instance (its constructor sets type).
     */
    public synchronized void registerContentMsg(Class<? extends WKMessageContent> contentClass) {
        try {
            contentTypes.put(contentClass.newInstance().type, contentClass);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(contentClass.getName() + " needs a public no-arg constructor", e);
        }
    }

    /**
     * The content of a message of this type, or null when no class is registered for it.
     */
    public synchronized WKMessageContent getMsgContentModel(int type, JSONObject json) {
        Class<? extends WKMessageContent> contentClass = contentTypes.get(type);
        if (contentClass == null) {
            return null;
        }
        try {
            return contentClass.newInstance().decodeMsg(json);
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
