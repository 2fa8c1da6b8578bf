package com.obritro.Ice;

/**
 * Raised when no endpoint of the proxy accepts a connection in time (see ice_timeout).
 **/
public class ConnectFailedException extends RuntimeException
{
    /**
     * The cause is the IOException from the last endpoint tried.
     */
    public ConnectFailedException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
