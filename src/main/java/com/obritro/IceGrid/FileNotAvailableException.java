package com.obritro.IceGrid;

/**
 * Raised when the requested file is not available.
 **/
public class FileNotAvailableException extends com.obritro.Ice.UserException
{
    @Override
    public String ice_id()
    {
        // Compared exactly, leading "::" included, with a status-1 reply's type id.
        return "::IceGrid::FileNotAvailableException";
    }
}
