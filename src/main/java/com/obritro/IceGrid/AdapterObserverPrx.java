package com.obritro.IceGrid;

import com.obritro.Ice.ObjectPrx;

/**
 * The proxy of an adapter observer (see AdminSessionPrx.setObservers).
 **/
public interface AdapterObserverPrx extends ObjectPrx
{
    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @return A proxy for this type.
     **/
    static AdapterObserverPrx uncheckedCast(ObjectPrx obj)
    {
        // No remote call: obj's settings are copied into a new _AdapterObserverPrxI; null gives
        // null.
        return ObjectPrx._uncheckedCast(obj, AdapterObserverPrx.class, _AdapterObserverPrxI.class);
    }
}
