/*
 * GET variants of Message: every constructor passes a null body, and the grouped ones tag the
 * message with a groupID.
 */
package com.bosch.tt.talneren;

/**
 * A GET of a resource. Messages of one group (a screen's requests, say) can be dropped together.
 */
public class GetMessage extends Message {

    public GetMessage(final String identifier, final TalneRen provider, final long delay) {
        super(identifier, null, provider, delay);
    }

    public GetMessage(final String identifier, final TalneRen provider, final long delay, final String groupID) {
        super(identifier, null, provider, delay, groupID);
    }

    /**
     * A GET sent once, in the given group.
     */
    public GetMessage(final String identifier, final TalneRen provider, final String groupID) {
        // A delay of -1 is what marks this message as sent once rather than repeated.
        this(identifier, provider, -1L, groupID);
    }
}
