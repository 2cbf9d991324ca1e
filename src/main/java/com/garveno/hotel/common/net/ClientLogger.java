package com.garveno.hotel.common.net;

import com.garveno.hotel.common.util.LogUtil;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

/**
 * Sends interceptor output to LogUtil under the networkInterceptors tag.
 */
class ClientLogger implements HttpLoggingInterceptor.Logger {
    final HttpManager outer;

    ClientLogger(HttpManager calledFromHere){
        outer = calledFromHere;
    }

    @Override
    public void log(String message) {
        LogUtil.logError("networkInterceptors", message);
    }
}
