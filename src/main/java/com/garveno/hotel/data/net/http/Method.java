/*
 * Holds Methoder, an annotation marking int parameters that carry HTTP method codes.
 */
package com.garveno.hotel.data.net.http;

public interface Method {
  @interface Methoder {
  }
}
