/*
 * A Message with no body; the identifier, provider and delay go to Message unchanged.
 */
package com.bosch.tt.talneren;

/**
 * A DELETE of a resource.
 */
public class DeleteMessage extends Message {

    public DeleteMessage(final String identifier, final TalneRen provider, final long delay) {
        super(identifier, null, provider, delay);
    }
}
