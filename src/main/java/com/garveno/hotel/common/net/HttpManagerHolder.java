/*
 * Creates the shared HttpManager when this class is first used, which HttpManager.getInstance
 * triggers.
 */
package com.garveno.hotel.common.net;

class HttpManagerHolder {
    static HttpManager INSTANCE = new HttpManager();
}
