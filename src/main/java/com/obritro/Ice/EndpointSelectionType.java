package com.obritro.Ice;

/**
 * The order in which a proxy tries its endpoints: shuffled for each call, or as given.
 **/
public enum EndpointSelectionType
{
    /**
     * Random shuffles a copy of the endpoints on each call; the proxy's array keeps its order.
     */
    Random,
    Ordered
}
