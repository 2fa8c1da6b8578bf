package com.obritro.IceGrid;

import com.obritro.Ice.ObjectPrx;

/**
 * The proxy of a node observer (see AdminSessionPrx.setObservers).
 **/
public interface NodeObserverPrx extends ObjectPrx
{
    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @return A proxy for this type.
     **/
    static NodeObserverPrx uncheckedCast(ObjectPrx obj)
    {
        // Nothing is sent; null gives null, else a copy as _NodeObserverPrxI.
        return ObjectPrx._uncheckedCast(obj, NodeObserverPrx.class, _NodeObserverPrxI.class);
    }
}
