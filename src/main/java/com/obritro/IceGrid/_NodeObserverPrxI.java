package com.obritro.IceGrid;

/**
 * The class of the proxies that NodeObserverPrx.uncheckedCast makes.
 **/
public class _NodeObserverPrxI extends com.obritro.Ice._ObjectPrxI implements NodeObserverPrx
{
}
