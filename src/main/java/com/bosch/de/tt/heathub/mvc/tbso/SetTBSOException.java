package com.bosch.de.tt.heathub.mvc.tbso;

/**
 * The tariff-based optimisation setting could not be written to the gateway.
 */
public class SetTBSOException extends Exception {
}
