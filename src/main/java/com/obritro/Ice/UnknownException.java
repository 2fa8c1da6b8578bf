package com.obritro.Ice;

/**
 * Raised when the server failed to carry out the call for a reason other than a user exception.
 **/
public class UnknownException extends RuntimeException
{
    /**
     * The message is the text the server sent with reply status 3.
     */
    public UnknownException(String message)
    {
        super(message);
    }
}
