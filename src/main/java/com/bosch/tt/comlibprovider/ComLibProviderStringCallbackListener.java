package com.bosch.tt.comlibprovider;

import com.bosch.de.tt.comlib.StringCallback;
import com.bosch.tt.talneren.TalneRenCallback;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

/**
 * This class is a Java Call-Back Listener for the Java SWIG which
 * encapsulate a Consumer of NotifierEvents to provide an Java Interface
 * to a Java Call-Back-Listener which returns String values.
 *
 * @see StringCallback
 */
public class ComLibProviderStringCallbackListener extends StringCallback {
    private static final Logger LOGGER;
    private TalneRenCallback callback;

    static {
        LOGGER = Logger.getLogger("ComLibProviderStringCallbackListener");
    }

    /**
     * Creates a {@link StringCallback} that will disown its wrapped C++ pointer.
     * Thus it will NOT delete the C object when this object is deleted, but only this object.
     * <p>
     *     Use this type of {@link StringCallback} if the observer lives longer then the subject.
     * </p>
     *
     * @param callback - a TalneRenCallback instance
     *
     * @see StringCallback
     */
    public ComLibProviderStringCallbackListener(final TalneRenCallback callback) {
        // Ownership is released first, so the native side keeps the C++ object alive while it is
        // registered. Provider.unregisterMDNSGatewayEventCallback takes ownership back after a
        // successful unregister.
        this.swigReleaseOwnership();
        this.callback = callback;
    }

    @Override
    public void handle(String notifierEvent) {
        LOGGER.fine("Handle called: " + notifierEvent);

        // Exceptions from the wrapped callback are caught and logged here, so none propagate back
        // into the native caller of handle.
        try {
            this.callback.handle(notifierEvent);
        } catch (final Exception e) {
            final ByteArrayOutputStream os = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(os));

            try {
                // The stack trace is captured into a byte buffer so it can go into a single
                // warning entry.
                LOGGER.warning("An exception is caught from TalneRenCallback, with the following stacktrace: "
                        + os.toString("UTF8"));
            } catch (final UnsupportedEncodingException e1) {
                LOGGER.warning("Error in decoding of the caught exception: " + e1.getMessage());
            }
        }
    }
}
