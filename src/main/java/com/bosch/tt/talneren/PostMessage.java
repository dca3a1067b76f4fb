/*
 * A Message carrying jsonString as its body; the identifier, provider and delay go to Message
 * unchanged.
 */
package com.bosch.tt.talneren;

/**
 * A POST of a JSON body to a resource.
 */
public class PostMessage extends Message {

    public PostMessage(final String identifier, final String jsonString, final TalneRen provider, final long delay) {
        super(identifier, jsonString, provider, delay);
    }
}
