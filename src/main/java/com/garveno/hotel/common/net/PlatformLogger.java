/*
 * Logger that passes each message to OkHttp's internal Platform log output.
 */
package com.garveno.hotel.common.net;

import com.squareup.okhttp.internal.Platform;

final class PlatformLogger implements Logger {
    @Override
    public void log(String message) {
        Platform.get().log(message);
    }
  }
