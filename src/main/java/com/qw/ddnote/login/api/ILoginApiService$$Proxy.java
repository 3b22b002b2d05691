/*
 * Supplies ILoginApiService to the service registry, returning a new LoginApiService on each
 * buildService call whatever interface is passed.
 */
package com.qw.ddnote.login.api;

import com.dorrolia.core.axis.ServiceProvider;
import com.qw.ddnote.login.LoginApiService;

public final class ILoginApiService$$Proxy implements ServiceProvider<ILoginApiService> {
  @Override
  public ILoginApiService buildService(Class<ILoginApiService> serviceInterface) {
    return new LoginApiService();
  }
}
