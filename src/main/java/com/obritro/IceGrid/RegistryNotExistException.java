package com.obritro.IceGrid;

/**
 * Raised when the registry does not exist.
 **/
public class RegistryNotExistException extends com.obritro.Ice.UserException
{
    @Override
    public String ice_id()
    {
        // Compared exactly, leading "::" included, with a status-1 reply's type id.
        return "::IceGrid::RegistryNotExistException";
    }
}
