/*
 * Empty type with no fields or methods.
 */
package com.garveno.hotel.usercenter.invoice;

public class WFInvoiceEvent {
}
