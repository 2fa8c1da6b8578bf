package com.obritro.IceGrid;

/**
 * The class of the proxies that AdapterObserverPrx.uncheckedCast makes.
 **/
public class _AdapterObserverPrxI extends com.obritro.Ice._ObjectPrxI implements AdapterObserverPrx
{
}
