package com.obritro.Ice;

/**
 * The proxy type of a router, as a proxy setting (see ice_router).
 **/
public interface RouterPrx extends ObjectPrx
{
}
