/*
 * Implemented by the Realm mappers; D is the result type, R the record type.
 */
package com.bosch.de.tt.heathub.service.data;

/**
 * Turns a stored record into its domain object.
 */
public interface Mapper<D, R> {

    D fromTo(R record);
}
