package com.obritro.IceGrid;

/**
 * The class of the proxies that AdminPrx.uncheckedCast makes.
 **/
public class _AdminPrxI extends com.obritro.Ice._ObjectPrxI implements AdminPrx
{
}
