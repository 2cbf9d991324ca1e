package com.garveno.hotel.common.util;

public class NetUtil {
	private NetUtil() {
		// Throwing here also blocks creating an instance through reflection.
		throw new UnsupportedOperationException("cannot be instantiated");
	}
}
