package com.obritro.Ice;

/**
 * A TCP endpoint: the host and port where a server listens.
 **/
public class Endpoint
{
    public final String host;
    public final int port;

    /**
     * Nothing is checked here; a port outside 0 to 65535 fails only when a call connects.
     */
    public Endpoint(String host, int port)
    {
        this.host = host;
        this.port = port;
    }
}
