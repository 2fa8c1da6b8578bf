package com.obritro.Ice;

/**
 * A user exception that the operation does not declare. The message is its type id.
 **/
public class UnknownUserException extends RuntimeException
{
    /**
     * The cause is the declared exception when waitForResponse rethrows one; otherwise it is null.
     */
    public UnknownUserException(String unknown, Throwable cause)
    {
        super(unknown, cause);
    }
}
