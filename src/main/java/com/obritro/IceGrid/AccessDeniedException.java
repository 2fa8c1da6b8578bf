package com.obritro.IceGrid;

/**
 * Raised when another admin session holds the registry update, or this one holds none.
 **/
public class AccessDeniedException extends com.obritro.Ice.UserException
{
    @Override
    public String ice_id()
    {
        // Compared exactly, leading "::" included, with a status-1 reply's type id.
        return "::IceGrid::AccessDeniedException";
    }
}
