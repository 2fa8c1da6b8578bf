/*
 * Carries a proxy's target and call settings as public fields, which OutgoingAsync reads directly,
 * and makes every changed proxy as a fresh copy. _copy builds an instance of the requested class
 * through its no-argument constructor and copies each field declared here by reflection. The casts
 * call it with a new class, while with() keeps the runtime class and then applies one assignment.
 * Copies are shallow, so a proxy and its copies share the identity, endpoint array and context
 * map.
 */
package com.obritro.Ice;

/**
 * The proxy class that every typed proxy class extends: the target (identity, facet, endpoints)
 * and every setting a call is made with. OutgoingAsync reads them to carry a call.
 **/
public class _ObjectPrxI implements ObjectPrx
{
    public Identity identity;
    public String facet = "";
    public Endpoint[] endpoints = new Endpoint[0];
    public java.util.Map<String, String> context = java.util.Collections.emptyMap();
    public String adapterId = "";
    public int locatorCacheTimeout = -1;
    /**
     * OutgoingAsync raises this to at least 0 for the socket read timeout, so -1 and 0 both mean
     * waiting for the reply without limit.
     */
    public int invocationTimeout = -1;
    public boolean connectionCached = true;
    public EndpointSelectionType endpointSelection = EndpointSelectionType.Random;
    public boolean secure;
    public EncodingVersion encodingVersion = new EncodingVersion(1, 1);
    public boolean preferSecure;
    public RouterPrx router;
    public LocatorPrx locator;
    public boolean collocationOptimized = true;
    /**
     * How a call goes out: 0 twoway, 1 oneway, 2 batch oneway, 3 datagram, 4 batch datagram.
     **/
    public int mode;
    public boolean compress;
    /**
     * Raised to at least 0 in the same way for the connect timeout, so the default -1 gives an
     * unbounded connect.
     */
    public int timeout = -1;
    /**
     * Part of the connection cache key host:port/connectionId, so proxies with different ids never
     * share a cached socket.
     */
    public String connectionId = "";

    /**
     * @hidden
     * Copies this proxy's target and settings into a new proxy of proxyClass, for the casts. A
     * null newFacet keeps this proxy's facet.
     **/
    public _ObjectPrxI _copy(Class<?> proxyClass, String newFacet)
    {
        try
        {
            _ObjectPrxI proxy = (_ObjectPrxI)proxyClass.getDeclaredConstructor().newInstance();
            // Only fields declared on this class are copied, so a subclass that added its own
            // fields would see them at their defaults in every copy.
            for(java.lang.reflect.Field field : _ObjectPrxI.class.getDeclaredFields())
            {
                field.set(proxy, field.get(this));
            }
            if(newFacet != null)
            {
                proxy.facet = newFacet;
            }
            return proxy;
        }
        catch(ReflectiveOperationException ex)
        {
            // An abstract class, an interface, or a class without an accessible no-argument
            // constructor ends here, reported under the class name.
            throw new IllegalArgumentException(proxyClass.getName(), ex);
        }
    }

    private ObjectPrx with(java.util.function.Consumer<_ObjectPrxI> change)
    {
        // getClass keeps the typed class, so an _AdminPrxI given a new timeout is still an
        // _AdminPrxI and casts back to AdminPrx.
        _ObjectPrxI proxy = _copy(getClass(), null);
        change.accept(proxy);
        return proxy;
    }

    @Override
    public ObjectPrx _ice_context(java.util.Map<String, String> newContext)
    {
        return with(p -> p.context = newContext);
    }

    @Override
    public ObjectPrx _ice_adapterId(String newAdapterId)
    {
        return with(p -> p.adapterId = newAdapterId);
    }

    @Override
    public ObjectPrx _ice_endpoints(Endpoint[] newEndpoints)
    {
        // Stores the caller's array itself, so changing that array afterwards changes this proxy's
        // endpoints.
        return with(p -> p.endpoints = newEndpoints);
    }

    @Override
    public ObjectPrx _ice_locatorCacheTimeout(int newTimeout)
    {
        return with(p -> p.locatorCacheTimeout = newTimeout);
    }

    @Override
    public ObjectPrx _ice_invocationTimeout(int newTimeout)
    {
        return with(p -> p.invocationTimeout = newTimeout);
    }

    @Override
    public ObjectPrx _ice_connectionCached(boolean newCache)
    {
        return with(p -> p.connectionCached = newCache);
    }

    @Override
    public ObjectPrx _ice_endpointSelection(EndpointSelectionType newType)
    {
        return with(p -> p.endpointSelection = newType);
    }

    @Override
    public ObjectPrx _ice_secure(boolean b)
    {
        return with(p -> p.secure = b);
    }

    @Override
    public ObjectPrx _ice_encodingVersion(EncodingVersion e)
    {
        return with(p -> p.encodingVersion = e);
    }

    @Override
    public ObjectPrx _ice_preferSecure(boolean b)
    {
        return with(p -> p.preferSecure = b);
    }

    @Override
    public ObjectPrx _ice_router(RouterPrx router)
    {
        return with(p -> p.router = router);
    }

    @Override
    public ObjectPrx _ice_locator(LocatorPrx locator)
    {
        return with(p -> p.locator = locator);
    }

    @Override
    public ObjectPrx _ice_collocationOptimized(boolean b)
    {
        return with(p -> p.collocationOptimized = b);
    }

    @Override
    public ObjectPrx _ice_twoway()
    {
        return with(p -> p.mode = 0);
    }

    @Override
    public ObjectPrx _ice_oneway()
    {
        return with(p -> p.mode = 1);
    }

    @Override
    public ObjectPrx _ice_batchOneway()
    {
        return with(p -> p.mode = 2);
    }

    @Override
    public ObjectPrx _ice_datagram()
    {
        // Modes 3 and 4 make OutgoingAsync.exchange throw NoEndpointException, since it only sends
        // modes up to 2.
        return with(p -> p.mode = 3);
    }

    @Override
    public ObjectPrx _ice_batchDatagram()
    {
        return with(p -> p.mode = 4);
    }

    @Override
    public ObjectPrx _ice_compress(boolean co)
    {
        return with(p -> p.compress = co);
    }

    @Override
    public ObjectPrx _ice_timeout(int t)
    {
        return with(p -> p.timeout = t);
    }

    @Override
    public ObjectPrx _ice_connectionId(String connectionId)
    {
        return with(p -> p.connectionId = connectionId);
    }
}
