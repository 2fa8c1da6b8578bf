package com.obritro.Ice;

/**
 * The proxy type of a locator, as a proxy setting (see ice_locator).
 **/
public interface LocatorPrx extends ObjectPrx
{
}
