/*
 * Receives each line from OkHttp's logging interceptor and writes it through LogUtil.logError
 * under the networkInterceptors tag.
 */
package com.garveno.hotel.common.net;

import com.garveno.hotel.common.util.LogUtil;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

class ClientLogger implements HttpLoggingInterceptor.Logger {
    final HttpManager manager;

    ClientLogger(HttpManager manager){
        this.manager = manager;
    }

    @Override
    public void log(String message) {
        LogUtil.logError("networkInterceptors", message);
    }
}
