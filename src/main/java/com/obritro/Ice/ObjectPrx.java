package com.obritro.Ice;

import com.obritro.IceInternal.OutgoingAsync;

/**
 * The base interface of every proxy: a remote object, reached through the endpoints and settings
 * the proxy carries. Each ice_* method returns a new proxy of the same typed class with one
 * setting changed, and leaves this one untouched.
 **/
public interface ObjectPrx
{
    /**
     * Passed as the context of a call to send the proxy's own context (see ice_context) instead.
     * Calls compare it by identity.
     **/
    java.util.Map<String, String> noExplicitContext = java.util.Collections.unmodifiableMap(new java.util.HashMap<>());

    /**
     * Makes the first proxy: the object with the given identity, reached over TCP at the given
     * endpoint. Typed proxies are made from it with their checkedCast or uncheckedCast.
     * @param identity The identity of the remote object.
     * @param endpoint The host and port of the server that holds it.
     * @return An untyped twoway proxy with the default settings.
     **/
    static ObjectPrx create(Identity identity, Endpoint endpoint)
    {
        // Only identity and endpoint are set; the rest keep their _ObjectPrxI defaults: twoway,
        // empty facet, cached connections, random selection, no timeouts.
        _ObjectPrxI proxy = new _ObjectPrxI();
        proxy.identity = identity;
        proxy.endpoints = new Endpoint[] { endpoint };
        return proxy;
    }

    /**
     * Returns a new proxy that differs from this one in the setting that ice_context names.
     **/
    default ObjectPrx ice_context(java.util.Map<String, String> newContext)
    {
        // Like every ice_* method, this copies the proxy with its runtime class, so a typed proxy
        // stays typed; only the declared type is ObjectPrx. The map is kept as given and sent with
        // each call whose context is noExplicitContext; a null map makes those calls throw
        // NullPointerException from invoke.
        return _ice_context(newContext);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_context(java.util.Map<String, String> newContext);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_adapterId names.
     **/
    default ObjectPrx ice_adapterId(String newAdapterId)
    {
        return _ice_adapterId(newAdapterId);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_adapterId(String newAdapterId);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_endpoints names.
     **/
    default ObjectPrx ice_endpoints(Endpoint[] newEndpoints)
    {
        // The array is stored as given, not copied, so later changes to it reach the new proxy. An
        // empty array makes every call fail with NoEndpointException.
        return _ice_endpoints(newEndpoints);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_endpoints(Endpoint[] newEndpoints);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_locatorCacheTimeout names.
     **/
    default ObjectPrx ice_locatorCacheTimeout(int newTimeout)
    {
        return _ice_locatorCacheTimeout(newTimeout);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_locatorCacheTimeout(int newTimeout);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_invocationTimeout names.
     **/
    default ObjectPrx ice_invocationTimeout(int newTimeout)
    {
        // Milliseconds, used as the read timeout of a twoway call; on expiry the call fails with
        // InvocationTimeoutException. Zero or negative, as the default -1, waits with no limit.
        return _ice_invocationTimeout(newTimeout);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_invocationTimeout(int newTimeout);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_connectionCached names.
     **/
    default ObjectPrx ice_connectionCached(boolean newCache)
    {
        // False opens a new connection for each call and closes it afterwards; true shares one per
        // host, port and connection id among all proxies.
        return _ice_connectionCached(newCache);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_connectionCached(boolean newCache);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_endpointSelection names.
     **/
    default ObjectPrx ice_endpointSelection(EndpointSelectionType newType)
    {
        // Ordered tries endpoints as given; the first that connects, or has a cached connection,
        // is used.
        return _ice_endpointSelection(newType);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_endpointSelection(EndpointSelectionType newType);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_secure names.
     **/
    default ObjectPrx ice_secure(boolean b)
    {
        // True makes every call fail with NoEndpointException before connecting, since Endpoint is
        // plain TCP.
        return _ice_secure(b);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_secure(boolean b);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_encodingVersion names.
     **/
    default ObjectPrx ice_encodingVersion(EncodingVersion e)
    {
        return _ice_encodingVersion(e);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_encodingVersion(EncodingVersion e);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_preferSecure names.
     **/
    default ObjectPrx ice_preferSecure(boolean b)
    {
        return _ice_preferSecure(b);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_preferSecure(boolean b);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_router names.
     **/
    default ObjectPrx ice_router(RouterPrx router)
    {
        return _ice_router(router);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_router(RouterPrx router);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_locator names.
     **/
    default ObjectPrx ice_locator(LocatorPrx locator)
    {
        return _ice_locator(locator);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_locator(LocatorPrx locator);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_collocationOptimized names.
     **/
    default ObjectPrx ice_collocationOptimized(boolean b)
    {
        return _ice_collocationOptimized(b);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_collocationOptimized(boolean b);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_twoway names.
     **/
    default ObjectPrx ice_twoway()
    {
        // Mode 0: the request asks for a reply and the call waits for it.
        return _ice_twoway();
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_twoway();

    /**
     * Returns a new proxy that differs from this one in the setting that ice_oneway names.
     **/
    default ObjectPrx ice_oneway()
    {
        // Mode 1: the call completes with null once the request is written. Operations that need a
        // reply fail with TwowayOnlyException.
        return _ice_oneway();
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_oneway();

    /**
     * Returns a new proxy that differs from this one in the setting that ice_batchOneway names.
     **/
    default ObjectPrx ice_batchOneway()
    {
        // Mode 2 is sent at once, exactly like oneway.
        return _ice_batchOneway();
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_batchOneway();

    /**
     * Returns a new proxy that differs from this one in the setting that ice_datagram names.
     **/
    default ObjectPrx ice_datagram()
    {
        // Modes 3 and 4 have no usable endpoint, so calls fail with NoEndpointException.
        return _ice_datagram();
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_datagram();

    /**
     * Returns a new proxy that differs from this one in the setting that ice_batchDatagram names.
     **/
    default ObjectPrx ice_batchDatagram()
    {
        return _ice_batchDatagram();
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_batchDatagram();

    /**
     * Returns a new proxy that differs from this one in the setting that ice_compress names.
     **/
    default ObjectPrx ice_compress(boolean co)
    {
        return _ice_compress(co);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_compress(boolean co);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_timeout names.
     **/
    default ObjectPrx ice_timeout(int t)
    {
        // Milliseconds allowed to connect to each endpoint tried; zero or negative, as the default
        // -1, sets no limit of its own.
        return _ice_timeout(t);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_timeout(int t);

    /**
     * Returns a new proxy that differs from this one in the setting that ice_connectionId names.
     **/
    default ObjectPrx ice_connectionId(String connectionId)
    {
        // Part of the connection cache key, so proxies with different ids use separate connections
        // to one endpoint.
        return _ice_connectionId(connectionId);
    }

    /**
     * @hidden
     **/
    ObjectPrx _ice_connectionId(String connectionId);

    /**
     * @hidden
     **/
    static <T> T _checkedCast(ObjectPrx obj, String typeId, Class<T> proxyInterface, Class<?> proxyClass)
    {
        // Null facet keeps the proxy's own; noExplicitContext sends the proxy's context.
        return _checkedCast(obj, null, noExplicitContext, typeId, proxyInterface, proxyClass);
    }

    /**
     * @hidden
     **/
    static <T> T _checkedCast(ObjectPrx obj, java.util.Map<String, String> context, String typeId, Class<T> proxyInterface, Class<?> proxyClass)
    {
        // Null facet keeps the proxy's own facet.
        return _checkedCast(obj, null, context, typeId, proxyInterface, proxyClass);
    }

    /**
     * @hidden
     **/
    static <T> T _checkedCast(ObjectPrx obj, String facet, String typeId, Class<T> proxyInterface, Class<?> proxyClass)
    {
        // noExplicitContext sends the proxy's own context.
        return _checkedCast(obj, facet, noExplicitContext, typeId, proxyInterface, proxyClass);
    }

    /**
     * @hidden
     * Asks the target (the given facet, or the proxy's own when facet is null) whether it has the
     * type typeId, and returns the typed proxy if it has, else null.
     **/
    static <T> T _checkedCast(ObjectPrx obj, String facet, java.util.Map<String, String> context, String typeId, Class<T> proxyInterface, Class<?> proxyClass)
    {
        // A null obj gives null, with nothing sent.
        T proxy = _uncheckedCast(obj, facet, proxyInterface, proxyClass);
        if(proxy == null)
        {
            return null;
        }
        // ice_isA is Nonmutating, so a lost connection lets send resend it once.
        OutgoingAsync<Boolean> f = new OutgoingAsync<>((ObjectPrx)proxy, "ice_isA", OperationMode.Nonmutating, true, null);
        // requireTwoway is true, so a oneway or datagram proxy fails at once with
        // TwowayOnlyException. A nonzero int in the reply means the target has the type.
        f.invoke(true, context, null, ostr -> ostr.writeString(typeId), istr -> istr.readInt() != 0);
        // Only a negative answer gives null; failures such as ObjectNotExistException are thrown.
        // The call is sync, so it has completed by here.
        return f.waitForResponse() ? proxy : null;
    }

    /**
     * @hidden
     **/
    static <T> T _uncheckedCast(ObjectPrx obj, Class<T> proxyInterface, Class<?> proxyClass)
    {
        // Nothing is sent and the target's type is not checked.
        return _uncheckedCast(obj, null, proxyInterface, proxyClass);
    }

    /**
     * @hidden
     * Copies obj into a new proxy of proxyClass, targeting the given facet (null keeps obj's).
     **/
    static <T> T _uncheckedCast(ObjectPrx obj, String facet, Class<T> proxyInterface, Class<?> proxyClass)
    {
        // A non-null obj that is not an _ObjectPrxI throws ClassCastException, as does a
        // proxyClass that does not implement proxyInterface.
        return obj == null ? null : proxyInterface.cast(((_ObjectPrxI)obj)._copy(proxyClass, facet));
    }
}
