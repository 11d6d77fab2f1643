package com.chat.base.endpoint;

/**
 * What a module registers under a key of EndpointManager.
 */
public interface EndpointHandler {
    Object invoke(Object object);
}
