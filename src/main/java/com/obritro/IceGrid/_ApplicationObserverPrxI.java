package com.obritro.IceGrid;

/**
 * The class of the proxies that ApplicationObserverPrx.uncheckedCast makes.
 **/
public class _ApplicationObserverPrxI extends com.obritro.Ice._ObjectPrxI implements ApplicationObserverPrx
{
}
