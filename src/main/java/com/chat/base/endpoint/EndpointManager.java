package com.chat.base.endpoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets modules reach each other by key: a module registers handlers, another invokes the key
 * without knowing who answers. A key may have several handlers; they run in the order set.
 */
public class EndpointManager {

    private final Map<String, List<EndpointHandler>> handlers = new LinkedHashMap<>();

    private EndpointManager() {
    }

    private static class EndpointManagerBinder {
        static final EndpointManager manager = new EndpointManager();
    }

    public static EndpointManager getInstance() {
        return EndpointManagerBinder.manager;
    }

    public synchronized void setMethod(String key, EndpointHandler handler) {
        List<EndpointHandler> list = handlers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(key, list);
        }
        list.add(handler);
    }

    /**
     * Runs every handler of the key and returns the first result that is not null (null when the
     * key has no handler).
     */
    public Object invoke(String key, Object object) {
        Object result = null;
        for (EndpointHandler handler : handlersOf(key)) {
            Object value = handler.invoke(object);
            if (result == null) {
                result = value;
            }
        }
        return result;
    }

    /**
     * Runs every handler of the key and collects their results that are not null.
     */
    public List<Object> invokes(String key, Object object) {
        List<Object> results = new ArrayList<>();
        for (EndpointHandler handler : handlersOf(key)) {
            Object value = handler.invoke(object);
            if (value != null) {
                results.add(value);
            }
        }
        return results;
    }

    private synchronized List<EndpointHandler> handlersOf(String key) {
        List<EndpointHandler> list = handlers.get(key);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
