package com.obritro.IceGrid;

import com.obritro.Ice.ObjectPrx;

/**
 * The proxy of an iterator over a log file (see the open operations of AdminSessionPrx).
 **/
public interface FileIteratorPrx extends ObjectPrx
{
    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @return A proxy for this type.
     **/
    static FileIteratorPrx uncheckedCast(ObjectPrx obj)
    {
        // No remote call: obj's settings are copied into a new _FileIteratorPrxI; null gives null.
        return ObjectPrx._uncheckedCast(obj, FileIteratorPrx.class, _FileIteratorPrxI.class);
    }
}
