/*
 * Holds the single TagViewFactory that TagViewFactory.getInstance returns.
 */
package com.garveno.hotel.main.adapter;

class TagViewFactoryHolder {
  static TagViewFactory instance = new TagViewFactory();
}
