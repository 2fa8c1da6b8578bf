package com.obritro.Ice;

/**
 * How an operation changes its object. Nonmutating and Idempotent calls may be resent after a
 * connection failure; Normal ones (and null, which means Normal) are not.
 **/
public enum OperationMode
{
    /**
     * The ordinal goes on the wire: Normal 0, Nonmutating 1, Idempotent 2. Reordering changes the
     * protocol.
     */
    Normal,
    Nonmutating,
    Idempotent
}
