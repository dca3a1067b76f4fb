package com.bosch.tt.icomdata.block.listeners;

/**
 * Receives the answer to a request for a gateway block.
 */
public interface BlockListener {
}
