package com.obritro.Ice;

/**
 * Raised when the proxy has no endpoint that it may use: none at all, no secure one, or no datagram one.
 **/
public class NoEndpointException extends RuntimeException
{
    /**
     * The message is the operation name; nothing has been sent.
     */
    public NoEndpointException(String message)
    {
        super(message);
    }
}
