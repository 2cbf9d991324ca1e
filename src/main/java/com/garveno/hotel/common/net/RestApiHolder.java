/*
 * Creates the shared OkRestApi, built by its no-argument constructor, when OkRestApi.getInstance
 * first touches this class.
 */
package com.garveno.hotel.common.net;

class RestApiHolder {
    static RestApi INSTANCE = new OkRestApi();
}
