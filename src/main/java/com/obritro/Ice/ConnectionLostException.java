package com.obritro.Ice;

/**
 * Raised when the connection fails while a call is sent or its reply awaited.
 **/
public class ConnectionLostException extends RuntimeException
{
    /**
     * The cause is the IOException from writing the request or reading the reply.
     */
    public ConnectionLostException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
