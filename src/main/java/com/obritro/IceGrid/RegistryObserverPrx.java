package com.obritro.IceGrid;

import com.obritro.Ice.ObjectPrx;

/**
 * The proxy of a registry observer (see AdminSessionPrx.setObservers).
 **/
public interface RegistryObserverPrx extends ObjectPrx
{
    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @return A proxy for this type.
     **/
    static RegistryObserverPrx uncheckedCast(ObjectPrx obj)
    {
        // No remote call: obj's settings are copied into a new _RegistryObserverPrxI; null gives
        // null.
        return ObjectPrx._uncheckedCast(obj, RegistryObserverPrx.class, _RegistryObserverPrxI.class);
    }
}
