package com.obritro.Ice;

/**
 * An exception that an operation declares and the server raises, known by its type id.
 **/
public abstract class UserException extends Exception
{
    /**
     * @return The type id of this exception.
     **/
    public abstract String ice_id();
}
