package app.model;

/**
 * An error as the gateway reports it; IComErrorDTO takes one to build the push payload's error.
 */
public class IComError {
}
