package com.obritro.Ice;

/**
 * Writes the values of one message into a buffer: an int as four bytes, high byte first; a string
 * as the int length of its UTF-8 bytes, then those bytes; a proxy as writeProxy says.
 **/
public class OutputStream
{
    private final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();

    public void writeInt(int v)
    {
        // write keeps only the low eight bits, so 258 comes out as 00 00 01 02.
        bytes.write(v >>> 24);
        bytes.write(v >>> 16);
        bytes.write(v >>> 8);
        bytes.write(v);
    }

    public void writeString(String v)
    {
        // The length counts UTF-8 bytes, not chars: "é" writes length 2. A null string throws
        // NullPointerException.
        byte[] utf8 = v.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeInt(utf8.length);
        bytes.writeBytes(utf8);
    }

    /**
     * Writes the proxy's identity; then, unless the proxy is null (written as an empty identity),
     * its facet and its endpoints: their count, then each host and port.
     **/
    public void writeProxy(ObjectPrx v)
    {
        _ObjectPrxI proxy = (_ObjectPrxI)v;
        // A null proxy writes only an empty identity, which readProxy turns back into null.
        Identity.ice_write(this, proxy == null ? null : proxy.identity);
        if(proxy != null)
        {
            writeString(proxy.facet);
            writeInt(proxy.endpoints.length);
            for(Endpoint endpoint : proxy.endpoints)
            {
                writeString(endpoint.host);
                writeInt(endpoint.port);
            }
        }
    }

    /**
     * Sends what was written as one frame, in one write: its length as an int, then its bytes.
     **/
    public void writeTo(java.io.OutputStream out) throws java.io.IOException
    {
        // The length and body go into one buffer so the socket gets the whole frame in a single
        // write.
        OutputStream frame = new OutputStream();
        frame.writeInt(bytes.size());
        bytes.writeTo(frame.bytes);
        frame.bytes.writeTo(out);
        out.flush();
    }
}
