package com.obritro.Ice;

/**
 * The encoding version a proxy carries.
 **/
public class EncodingVersion
{
    public final int major;
    public final int minor;

    /**
     * _ObjectPrxI gives every new proxy major 1, minor 1.
     */
    public EncodingVersion(int major, int minor)
    {
        this.major = major;
        this.minor = minor;
    }
}
