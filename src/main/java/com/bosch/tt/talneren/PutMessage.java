/*
 * The PUT counterpart of PostMessage, with an extra constructor that places the message in a group
 * so it can be dropped along with that group's other messages.
 */
package com.bosch.tt.talneren;

/**
 * A PUT of a JSON body to a resource.
 */
public class PutMessage extends Message {

    public PutMessage(final String identifier, final String jsonString, final TalneRen provider, final long delay) {
        super(identifier, jsonString, provider, delay);
    }

    public PutMessage(final String identifier, final String jsonString, final TalneRen provider, final long delay, final String groupID) {
        super(identifier, jsonString, provider, delay, groupID);
    }
}
