package com.obritro.IceGrid;

/**
 * Raised when an observer is already registered, by any session.
 **/
public class ObserverAlreadyRegisteredException extends com.obritro.Ice.UserException
{
    @Override
    public String ice_id()
    {
        // Compared exactly, leading "::" included, with a status-1 reply's type id.
        return "::IceGrid::ObserverAlreadyRegisteredException";
    }
}
