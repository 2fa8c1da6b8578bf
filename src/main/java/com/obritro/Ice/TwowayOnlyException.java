package com.obritro.Ice;

/**
 * Raised at once, with nothing sent, when an operation that needs a reply is called on a proxy that is not twoway.
 **/
public class TwowayOnlyException extends RuntimeException
{
    /**
     * The message is the operation name.
     */
    public TwowayOnlyException(String message)
    {
        super(message);
    }
}
