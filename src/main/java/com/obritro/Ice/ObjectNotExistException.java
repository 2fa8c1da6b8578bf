package com.obritro.Ice;

/**
 * Raised when the server holds no object with the target identity and facet.
 **/
public class ObjectNotExistException extends RuntimeException
{
    /**
     * The message is category/name, e.g. "AdminSession/example" for the example's proxy.
     */
    public ObjectNotExistException(String message)
    {
        super(message);
    }
}
