package com.obritro.IceGrid;

import com.obritro.Ice.ObjectPrx;

/**
 * The proxy of an application observer (see AdminSessionPrx.setObservers).
 **/
public interface ApplicationObserverPrx extends ObjectPrx
{
    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @return A proxy for this type.
     **/
    static ApplicationObserverPrx uncheckedCast(ObjectPrx obj)
    {
        // No remote call: obj's settings are copied into a new _ApplicationObserverPrxI; null
        // gives null.
        return ObjectPrx._uncheckedCast(obj, ApplicationObserverPrx.class, _ApplicationObserverPrxI.class);
    }
}
