package com.obritro.IceGrid;

import com.obritro.Ice.ObjectPrx;

/**
 * The proxy of the registry's <code>Admin</code> object (see AdminSessionPrx.getAdmin).
 **/
public interface AdminPrx extends ObjectPrx
{
    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @return A proxy for this type.
     **/
    static AdminPrx uncheckedCast(ObjectPrx obj)
    {
        // Nothing is sent; null gives null, else a copy as _AdminPrxI.
        return ObjectPrx._uncheckedCast(obj, AdminPrx.class, _AdminPrxI.class);
    }
}
