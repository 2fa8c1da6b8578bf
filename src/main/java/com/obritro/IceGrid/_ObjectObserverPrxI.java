package com.obritro.IceGrid;

/**
 * The class of the proxies that ObjectObserverPrx.uncheckedCast makes.
 **/
public class _ObjectObserverPrxI extends com.obritro.Ice._ObjectPrxI implements ObjectObserverPrx
{
}
