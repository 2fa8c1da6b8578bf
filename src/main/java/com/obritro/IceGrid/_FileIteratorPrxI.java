package com.obritro.IceGrid;

/**
 * The class of the proxies that FileIteratorPrx.uncheckedCast makes.
 **/
public class _FileIteratorPrxI extends com.obritro.Ice._ObjectPrxI implements FileIteratorPrx
{
}
