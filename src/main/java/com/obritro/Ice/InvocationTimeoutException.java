package com.obritro.Ice;

/**
 * Raised when no reply arrives within the proxy's invocation timeout.
 **/
public class InvocationTimeoutException extends RuntimeException
{
    /**
     * The message is the operation name.
     */
    public InvocationTimeoutException(String message)
    {
        super(message);
    }
}
