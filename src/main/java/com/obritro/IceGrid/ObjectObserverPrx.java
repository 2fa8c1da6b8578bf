package com.obritro.IceGrid;

import com.obritro.Ice.ObjectPrx;

/**
 * The proxy of an object observer (see AdminSessionPrx.setObservers).
 **/
public interface ObjectObserverPrx extends ObjectPrx
{
    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @return A proxy for this type.
     **/
    static ObjectObserverPrx uncheckedCast(ObjectPrx obj)
    {
        // No remote call: obj's settings are copied into a new _ObjectObserverPrxI; null gives
        // null.
        return ObjectPrx._uncheckedCast(obj, ObjectObserverPrx.class, _ObjectObserverPrxI.class);
    }
}
