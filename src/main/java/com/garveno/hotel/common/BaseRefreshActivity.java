/*
 * Empty subclass of BaseActivity that adds no behavior of its own.
 */
package com.garveno.hotel.common;

public class BaseRefreshActivity extends BaseActivity {
}
