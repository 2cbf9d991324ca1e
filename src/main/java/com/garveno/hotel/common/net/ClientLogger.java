package com.garveno.hotel.common.net;

import com.garveno.hotel.common.util.LogUtil;

/**
 * Sends interceptor output to LogUtil under the networkInterceptors tag.
 */
class ClientLogger implements Logger {
    final HttpManager outer;

    ClientLogger(HttpManager calledFromHere){
        outer = calledFromHere;
    }

    @Override
    public void log2(String message) {
        LogUtil.logError("networkInterceptors", message);
    }
}
