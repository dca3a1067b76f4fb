package com.bosch.tt.icomdata.pojo.exception;

/**
 * Thrown when a template's values break the rules of its type.
 */
public class SemanticException extends Exception {
}
