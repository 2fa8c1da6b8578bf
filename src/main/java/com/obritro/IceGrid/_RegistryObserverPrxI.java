package com.obritro.IceGrid;

/**
 * The class of the proxies that RegistryObserverPrx.uncheckedCast makes.
 **/
public class _RegistryObserverPrxI extends com.obritro.Ice._ObjectPrxI implements RegistryObserverPrx
{
}
