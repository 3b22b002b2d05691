/*
 * Supplies ICommonApiService through the ServiceProvider contract by constructing a new
 * CommonApiService on each buildService call.
 */
package com.qw.ddnote.appbase.service;

import com.dorrolia.core.axis.ServiceProvider;
import com.qw.ddnote.CommonApiService;

public final class ICommonApiService$$Proxy implements ServiceProvider<ICommonApiService> {
   @Override
   public ICommonApiService buildService(Class<ICommonApiService> serviceInterface) {
      return new CommonApiService();
   }
}
