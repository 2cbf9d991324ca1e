/*
 * Serializable base type with no fields or methods, extended by BasicEntity and used as
 * EmptyModel's item type.
 */
package com.garveno.hotel.common.model.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
