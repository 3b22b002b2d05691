package com.qw.ddnote.me.api;

import com.dorrolia.core.axis.ServiceProvider;
import com.qw.ddnote.me.MeServiceApi;

/**
 * Ignores serviceInterface and builds a new MeServiceApi on every call; nothing is cached.
 */
public final class IMeServiceApi$$Proxy implements ServiceProvider<IMeServiceApi> {
    @Override
    public IMeServiceApi buildService(Class<IMeServiceApi> serviceInterface) {
      return new MeServiceApi();
    }
}
