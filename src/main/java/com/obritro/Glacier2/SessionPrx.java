package com.obritro.Glacier2;

/**
 * The proxy type of a session, which AdminSessionPrx extends.
 **/
public interface SessionPrx extends com.obritro.Ice.ObjectPrx
{
}
