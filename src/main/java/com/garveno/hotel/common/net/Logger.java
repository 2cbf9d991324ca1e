package com.garveno.hotel.common.net;

/**
 * A simple callback for HTTP log messages.
 */
 public interface Logger {
    /**
     * Default instance, created once and shared by all users of the interface.
     */
    Logger DEFAULT = new PlatformLogger();

    void log(String message);
  }
