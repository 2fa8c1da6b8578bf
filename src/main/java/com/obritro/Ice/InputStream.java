package com.obritro.Ice;

/**
 * Reads the values of one message in the order and form that OutputStream wrote them.
 **/
public class InputStream
{
    private final java.nio.ByteBuffer buffer;

    /**
     * Reads one frame, as OutputStream.writeTo sent it, from the connection.
     **/
    public InputStream(java.io.InputStream in) throws java.io.IOException
    {
        java.io.DataInputStream data = new java.io.DataInputStream(in);
        // The first int is the frame length; a negative one throws NegativeArraySizeException, and
        // a stream that ends early throws EOFException.
        byte[] frame = new byte[data.readInt()];
        data.readFully(frame);
        buffer = java.nio.ByteBuffer.wrap(frame);
    }

    public int readInt()
    {
        return buffer.getInt();
    }

    public String readString()
    {
        // Reading past the end of the frame throws BufferUnderflowException.
        byte[] utf8 = new byte[readInt()];
        buffer.get(utf8);
        return new String(utf8, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Reads a proxy written by OutputStream.writeProxy: a plain proxy with default settings, or
     * null.
     **/
    public ObjectPrx readProxy()
    {
        Identity identity = Identity.ice_read(this);
        // An empty name is how writeProxy marks null, so an object whose name is empty cannot be
        // passed as a proxy.
        if(identity.name.isEmpty())
        {
            return null;
        }
        _ObjectPrxI proxy = new _ObjectPrxI();
        proxy.identity = identity;
        proxy.facet = readString();
        proxy.endpoints = new Endpoint[readInt()];
        for(int i = 0; i < proxy.endpoints.length; i++)
        {
            String host = readString();
            // Host before port, in writeProxy's order.
            proxy.endpoints[i] = new Endpoint(host, readInt());
        }
        return proxy;
    }
}
