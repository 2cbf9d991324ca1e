/*
 * Empty class whose nested permission class declares no members.
 */
package com.garveno.hotel;

public final class Manifest {
	public static final class permission {
	}
}
