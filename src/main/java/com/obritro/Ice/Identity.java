package com.obritro.Ice;

/**
 * The identity of a remote object: a name within a category.
 **/
public class Identity
{
    public String name;
    public String category;

    public Identity(String name, String category)
    {
        this.name = name;
        this.category = category;
    }

    /**
     * Writes the name, then the category. A null identity goes out as two empty strings.
     **/
    public static void ice_write(OutputStream ostr, Identity v)
    {
        // The null case keeps the wire shape; readProxy reads the empty name back as a null proxy.
        ostr.writeString(v == null ? "" : v.name);
        ostr.writeString(v == null ? "" : v.category);
    }

    /**
     * Reads an identity written by ice_write.
     **/
    public static Identity ice_read(InputStream istr)
    {
        // A local fixes the order: name first, then category, as ice_write wrote them.
        String name = istr.readString();
        return new Identity(name, istr.readString());
    }
}
