/*
 * Builds one shared HttpRequestAspect when the class loads and returns it from getInstance, which
 * throws NoAspectBoundException, carrying any creation error, if no instance exists.
 */
package com.garveno.hotel.aspect;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class HttpRequestAspect {
    public static HttpRequestAspect instance = null;

    /** Init error. */
    private static Throwable initError;

    static {
        try {
            bindInstance();
        } catch (Throwable e) {
            // The error is stored rather than rethrown, so class loading still succeeds and
            // getInstance reports it later.
            initError = e;
        }
    }

    public static HttpRequestAspect getInstance() {
        if (instance == null) {
            throw new NoAspectBoundException("com.garveno.hotel.aspect.HttpRequestAspect", HttpRequestAspect.initError);
        } else {
            return instance;
        }
    }

    private static void bindInstance() {
        instance = new HttpRequestAspect();
    }
}
