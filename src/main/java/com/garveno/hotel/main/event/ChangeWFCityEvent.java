/*
 * Empty event type that carries no data, so only its class identifies it.
 */
package com.garveno.hotel.main.event;

public class ChangeWFCityEvent
{
}
