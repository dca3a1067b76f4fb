/*
 * Declares the check that every gateway JSON value offers; data that fails it throws
 * SemanticException.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * A value the gateway sends or receives as JSON, checked against the rules of its type.
 */
public interface Template {

    void semanticCheck() throws SemanticException;
}
