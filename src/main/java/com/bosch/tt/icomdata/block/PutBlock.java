/*
 * Declares serialisation of a block into the string a write sends.
 */
package com.bosch.tt.icomdata.block;

/**
 * A block that can be written to the gateway as the JSON body of a PUT.
 */
public interface PutBlock {

    String toJSON();
}
