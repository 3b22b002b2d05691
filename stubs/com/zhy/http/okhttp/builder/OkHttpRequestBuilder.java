/* Part of the okhttputils replacement (see OkHttpUtils): what both builders share. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String name, String value) {
        // A repeated name adds a second header here, whereas okhttputils keeps headers in a map,
        // so the last value wins.
        headers.add(name, value);
        return (T) this;
    }

    public T addParams(String name, String value) {
        params.put(name, value);
        return (T) this;
    }

    public abstract RequestCall build();
}
