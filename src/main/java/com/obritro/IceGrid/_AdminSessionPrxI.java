package com.obritro.IceGrid;

/**
 * The class of the proxies that the casts of AdminSessionPrx make.
 **/
public class _AdminSessionPrxI extends com.obritro.Ice._ObjectPrxI implements AdminSessionPrx
{
}
