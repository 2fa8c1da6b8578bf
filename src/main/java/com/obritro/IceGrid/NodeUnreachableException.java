package com.obritro.IceGrid;

/**
 * Raised when the node cannot be reached.
 **/
public class NodeUnreachableException extends com.obritro.Ice.UserException
{
    @Override
    public String ice_id()
    {
        // Compared exactly, leading "::" included, with a status-1 reply's type id.
        return "::IceGrid::NodeUnreachableException";
    }
}
