package com.obritro.IceGrid;

/**
 * Raised when a server log path is not found or names a directory.
 **/
public class DeploymentException extends com.obritro.Ice.UserException
{
    @Override
    public String ice_id()
    {
        // Compared exactly, leading "::" included, with a status-1 reply's type id.
        return "::IceGrid::DeploymentException";
    }
}
