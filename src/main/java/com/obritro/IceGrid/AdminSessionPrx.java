package com.obritro.IceGrid;

import com.obritro.Ice.EncodingVersion;
import com.obritro.Ice.Endpoint;
import com.obritro.Ice.EndpointSelectionType;
import com.obritro.Ice.Identity;
import com.obritro.Ice.ObjectPrx;
import com.obritro.Ice.OperationMode;
import com.obritro.Ice.UnknownUserException;
import com.obritro.Ice.UserException;
import com.obritro.IceInternal.OutgoingAsync;

/**
 * Session management for admin sessions.
 *
 **/
public interface AdminSessionPrx extends com.obritro.Glacier2.SessionPrx
{
    /**
     * Keep the session alive. Clients should call this method
     * periodically to prevent this session from being destroyed
     * due to inactivity.
     **/
    default void keepAlive()
    {
        // noExplicitContext means no per-call context map is sent, leaving whatever context the
        // proxy itself carries.
        keepAlive(ObjectPrx.noExplicitContext);
    }

    /**
     * Keep the session alive. Clients should call this method
     * periodically to prevent this session from being destroyed
     * due to inactivity.
     * @param context The Context map to send with the invocation.
     **/
    default void keepAlive(java.util.Map<String, String> context)
    {
        // true selects the synchronous path. The caller blocks in waitForResponse and any failure
        // is thrown here instead of completing a future.
        _iceI_keepAliveAsync(context, true).waitForResponse();
    }

    /**
     * Keep the session alive. Clients should call this method
     * periodically to prevent this session from being destroyed
     * due to inactivity.
     * @return A future that will be completed successfully when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<Void> keepAliveAsync()
    {
        // false selects the asynchronous path. Failures complete the returned future exceptionally
        // instead of being thrown.
        return _iceI_keepAliveAsync(ObjectPrx.noExplicitContext, false);
    }

    /**
     * Keep the session alive. Clients should call this method
     * periodically to prevent this session from being destroyed
     * due to inactivity.
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed successfully when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<Void> keepAliveAsync(java.util.Map<String, String> context)
    {
        return _iceI_keepAliveAsync(context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<Void> _iceI_keepAliveAsync(java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // The first argument to invoke is false here, unlike every other operation in this
        // interface. keepAlive returns nothing and declares no user exceptions, so it does not
        // insist on a twoway proxy and can also go out through a oneway proxy.
        OutgoingAsync<Void> f = new OutgoingAsync<>(this, "keepAlive", OperationMode.Idempotent, iceP_sync, null);
        // There is no marshal or unmarshal callback because keepAlive has no parameters and no
        // result. The future completes with null.
        f.invoke(false, iceP_ctx, null, null, null);
        return f;
    }

    /**
     * Get the <code>Admin</code> object.
     * @return The <code>Admin</code> object.
     **/
    default AdminPrx getAdmin()
    {
        return getAdmin(ObjectPrx.noExplicitContext);
    }

    /**
     * Get the <code>Admin</code> object.
     * @param context The Context map to send with the invocation.
     * @return The <code>Admin</code> object.
     **/
    default AdminPrx getAdmin(java.util.Map<String, String> context)
    {
        return _iceI_getAdminAsync(context, true).waitForResponse();
    }

    /**
     * Get the <code>Admin</code> object.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<AdminPrx> getAdminAsync()
    {
        return _iceI_getAdminAsync(ObjectPrx.noExplicitContext, false);
    }

    /**
     * Get the <code>Admin</code> object.
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<AdminPrx> getAdminAsync(java.util.Map<String, String> context)
    {
        return _iceI_getAdminAsync(context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<AdminPrx> _iceI_getAdminAsync(java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // Nonmutating is accepted by the runtime like Idempotent, so a failed getAdmin may be
        // resent.
        OutgoingAsync<AdminPrx> f = new OutgoingAsync<>(this, "getAdmin", OperationMode.Nonmutating, iceP_sync, null);
        f.invoke(true, iceP_ctx, null, null, istr -> {
            // uncheckedCast does not contact the server. The returned AdminPrx is trusted to be an
            // Admin without a round trip.
            return AdminPrx.uncheckedCast(istr.readProxy());
        });
        return f;
    }

    /**
     * Get the <code>Admin</code> object callback template. The callback template
     * for server dynamic registration. This can be used to create access
     * <code>Admin</code> objects associated with servers identity with
     * ice_newIdentity. The object identifier itself doesn't have
     * any particular meaning.
     * @return The <code>Admin</code> callback object.
     **/
    default ObjectPrx getAdminCallbackTemplate()
    {
        return getAdminCallbackTemplate(ObjectPrx.noExplicitContext);
    }

    /**
     * Get the <code>Admin</code> object callback template. The callback template
     * for server dynamic registration. This can be used to create access
     * <code>Admin</code> objects associated with servers identity with
     * ice_newIdentity. The object identifier itself doesn't have
     * any particular meaning.
     * @param context The Context map to send with the invocation.
     * @return The <code>Admin</code> callback object.
     **/
    default ObjectPrx getAdminCallbackTemplate(java.util.Map<String, String> context)
    {
        return _iceI_getAdminCallbackTemplateAsync(context, true).waitForResponse();
    }

    /**
     * Get the <code>Admin</code> object callback template. The callback template
     * for server dynamic registration. This can be used to create access
     * <code>Admin</code> objects associated with servers identity with
     * ice_newIdentity. The object identifier itself doesn't have
     * any particular meaning.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<ObjectPrx> getAdminCallbackTemplateAsync()
    {
        return _iceI_getAdminCallbackTemplateAsync(ObjectPrx.noExplicitContext, false);
    }

    /**
     * Get the <code>Admin</code> object callback template. The callback template
     * for server dynamic registration. This can be used to create access
     * <code>Admin</code> objects associated with servers identity with
     * ice_newIdentity. The object identifier itself doesn't have
     * any particular meaning.
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<ObjectPrx> getAdminCallbackTemplateAsync(java.util.Map<String, String> context)
    {
        return _iceI_getAdminCallbackTemplateAsync(context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<ObjectPrx> _iceI_getAdminCallbackTemplateAsync(java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // Idempotent lets the runtime resend this call after a failure.
        OutgoingAsync<ObjectPrx> f = new OutgoingAsync<>(this, "getAdminCallbackTemplate", OperationMode.Idempotent, iceP_sync, null);
        f.invoke(true, iceP_ctx, null, null, istr -> {
            // The template comes back as a plain ObjectPrx, with no typed cast. Callers derive
            // per-server proxies from it, for example with ice_newIdentity, as the interface
            // comment describes.
            return istr.readProxy();
        });
        return f;
    }

    /**
     * Set the observers for this session.
     * @param registryObs The proxy of the registry observer.
     * @param nodeObs The proxy of the node observer.
     * @param appObs The proxy of the application observer.
     * @param adptObs The proxy of the adapter observer.
     * @param objObs The proxy of the object observer.
     * @throws ObserverAlreadyRegisteredException Raised if an observer is already
     * registered with this proxy. The same observer can only be registered
     * once.
     **/
    default void setObservers(RegistryObserverPrx registryObs, NodeObserverPrx nodeObs, ApplicationObserverPrx appObs, AdapterObserverPrx adptObs, ObjectObserverPrx objObs)
        throws ObserverAlreadyRegisteredException
    {
        setObservers(registryObs, nodeObs, appObs, adptObs, objObs, ObjectPrx.noExplicitContext);
    }

    /**
     * Set the observers for this session.
     * @param registryObs The proxy of the registry observer.
     * @param nodeObs The proxy of the node observer.
     * @param appObs The proxy of the application observer.
     * @param adptObs The proxy of the adapter observer.
     * @param objObs The proxy of the object observer.
     * @param context The Context map to send with the invocation.
     * @throws ObserverAlreadyRegisteredException Raised if an observer is already
     * registered with this proxy. The same observer can only be registered
     * once.
     **/
    default void setObservers(RegistryObserverPrx registryObs, NodeObserverPrx nodeObs, ApplicationObserverPrx appObs, AdapterObserverPrx adptObs, ObjectObserverPrx objObs, java.util.Map<String, String> context)
        throws ObserverAlreadyRegisteredException
    {
        // waitForResponseOrUserEx lets checked user exceptions escape, whereas waitForResponse in
        // the calls above does not. The catch clauses below sort those exceptions.
        try
        {
            _iceI_setObserversAsync(registryObs, nodeObs, appObs, adptObs, objObs, context, true).waitForResponseOrUserEx();
        }
        catch(ObserverAlreadyRegisteredException ex)
        {
            // The exception declared by setObservers is rethrown unchanged so callers can catch it
            // by its own type.
            throw ex;
        }
        catch(UserException ex)
        {
            // Any other user exception is wrapped as the unchecked UnknownUserException, keeping
            // its type id and cause. This is because the method's throws clause cannot name it.
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Set the observers for this session.
     * @param registryObs The proxy of the registry observer.
     * @param nodeObs The proxy of the node observer.
     * @param appObs The proxy of the application observer.
     * @param adptObs The proxy of the adapter observer.
     * @param objObs The proxy of the object observer.
     * @return A future that will be completed successfully when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<Void> setObserversAsync(RegistryObserverPrx registryObs, NodeObserverPrx nodeObs, ApplicationObserverPrx appObs, AdapterObserverPrx adptObs, ObjectObserverPrx objObs)
    {
        return _iceI_setObserversAsync(registryObs, nodeObs, appObs, adptObs, objObs, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Set the observers for this session.
     * @param registryObs The proxy of the registry observer.
     * @param nodeObs The proxy of the node observer.
     * @param appObs The proxy of the application observer.
     * @param adptObs The proxy of the adapter observer.
     * @param objObs The proxy of the object observer.
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed successfully when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<Void> setObserversAsync(RegistryObserverPrx registryObs, NodeObserverPrx nodeObs, ApplicationObserverPrx appObs, AdapterObserverPrx adptObs, ObjectObserverPrx objObs, java.util.Map<String, String> context)
    {
        return _iceI_setObserversAsync(registryObs, nodeObs, appObs, adptObs, objObs, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<Void> _iceI_setObserversAsync(RegistryObserverPrx iceP_registryObs, NodeObserverPrx iceP_nodeObs, ApplicationObserverPrx iceP_appObs, AdapterObserverPrx iceP_adptObs, ObjectObserverPrx iceP_objObs, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // The five proxies are written in a fixed order that the receiving side reads back in the
        // same order. Reordering these writes, or the parameters, breaks the wire contract even
        // though it still compiles.
        OutgoingAsync<Void> f = new OutgoingAsync<>(this, "setObservers", OperationMode.Idempotent, iceP_sync, _iceE_setObservers);
        f.invoke(true, iceP_ctx, null, ostr -> {
            ostr.writeProxy(iceP_registryObs);
            ostr.writeProxy(iceP_nodeObs);
            ostr.writeProxy(iceP_appObs);
            ostr.writeProxy(iceP_adptObs);
            ostr.writeProxy(iceP_objObs);
        }, null);
        return f;
    }
    /**
     * This array must match the throws clause of setObservers. Adding an exception to one without
     * the other either leaves it wrapped as unknown or leaves a declared exception that can never
     * be raised.
     */
    static final Class<?>[] _iceE_setObservers = { ObserverAlreadyRegisteredException.class };

    /**
     * Set the observers for this session, given by their identities.
     **/
    default void setObserversByIdentity(Identity registryObs, Identity nodeObs, Identity appObs, Identity adptObs, Identity objObs)
        throws ObserverAlreadyRegisteredException
    {
        setObserversByIdentity(registryObs, nodeObs, appObs, adptObs, objObs, ObjectPrx.noExplicitContext);
    }

    /**
     * Set the observers for this session, given by their identities.
     **/
    default void setObserversByIdentity(Identity registryObs, Identity nodeObs, Identity appObs, Identity adptObs, Identity objObs, java.util.Map<String, String> context)
        throws ObserverAlreadyRegisteredException
    {
        try
        {
            _iceI_setObserversByIdentityAsync(registryObs, nodeObs, appObs, adptObs, objObs, context, true).waitForResponseOrUserEx();
        }
        catch(ObserverAlreadyRegisteredException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Set the observers for this session, given by their identities.
     **/
    default java.util.concurrent.CompletableFuture<Void> setObserversByIdentityAsync(Identity registryObs, Identity nodeObs, Identity appObs, Identity adptObs, Identity objObs)
    {
        return _iceI_setObserversByIdentityAsync(registryObs, nodeObs, appObs, adptObs, objObs, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Set the observers for this session, given by their identities.
     **/
    default java.util.concurrent.CompletableFuture<Void> setObserversByIdentityAsync(Identity registryObs, Identity nodeObs, Identity appObs, Identity adptObs, Identity objObs, java.util.Map<String, String> context)
    {
        return _iceI_setObserversByIdentityAsync(registryObs, nodeObs, appObs, adptObs, objObs, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<Void> _iceI_setObserversByIdentityAsync(Identity iceP_registryObs, Identity iceP_nodeObs, Identity iceP_appObs, Identity iceP_adptObs, Identity iceP_objObs, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // This uses the same idempotent mode and exception list as setObservers, but sends
        // identities instead of proxies.
        OutgoingAsync<Void> f = new OutgoingAsync<>(this, "setObserversByIdentity", OperationMode.Idempotent, iceP_sync, _iceE_setObserversByIdentity);
        f.invoke(true, iceP_ctx, null, ostr -> {
            // Identities are written in the same order as the parameters, and the receiver reads
            // them back in that order.
            Identity.ice_write(ostr, iceP_registryObs);
            Identity.ice_write(ostr, iceP_nodeObs);
            Identity.ice_write(ostr, iceP_appObs);
            Identity.ice_write(ostr, iceP_adptObs);
            Identity.ice_write(ostr, iceP_objObs);
        }, null);
        return f;
    }
    /**
     * This must stay in step with the throws clause of setObserversByIdentity.
     */
    static final Class<?>[] _iceE_setObserversByIdentity = { ObserverAlreadyRegisteredException.class };

    /**
     * Allows registry updates by this admin session. This method
     * returns the serial at the moment the session has been updated.
     * @return The registry serial number.
     * @throws AccessDeniedException Raised if another admin session
     * already started an update.
     **/
    default int startUpdate()
        throws AccessDeniedException
    {
        return startUpdate(ObjectPrx.noExplicitContext);
    }

    /**
     * Allows registry updates by this admin session. This method
     * returns the serial at the moment the session has been updated.
     * @param context The Context map to send with the invocation.
     * @return The registry serial number.
     * @throws AccessDeniedException Raised if another admin session
     * already started an update.
     **/
    default int startUpdate(java.util.Map<String, String> context)
        throws AccessDeniedException
    {
        try
        {
            return _iceI_startUpdateAsync(context, true).waitForResponseOrUserEx();
        }
        catch(AccessDeniedException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Allows registry updates by this admin session. This method
     * returns the serial at the moment the session has been updated.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<Integer> startUpdateAsync()
    {
        return _iceI_startUpdateAsync(ObjectPrx.noExplicitContext, false);
    }

    /**
     * Allows registry updates by this admin session. This method
     * returns the serial at the moment the session has been updated.
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<Integer> startUpdateAsync(java.util.Map<String, String> context)
    {
        return _iceI_startUpdateAsync(context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<Integer> _iceI_startUpdateAsync(java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // The last constructor argument lists the user exceptions this operation may raise. The
        // runtime checks a reply against it, so a user exception outside the list reaches the
        // caller as UnknownUserException rather than as its own type.
        OutgoingAsync<Integer> f = new OutgoingAsync<>(this, "startUpdate", null, iceP_sync, _iceE_startUpdate);
        f.invoke(true, iceP_ctx, null, null, istr -> {
            // The result is a 32-bit int, matching the int returned by startUpdate.
            return istr.readInt();
        });
        return f;
    }
    /**
     * This must stay in step with the throws clause of startUpdate.
     */
    static final Class<?>[] _iceE_startUpdate = { AccessDeniedException.class };

    /**
     * Allows other admin sessions to update the registry.
     * @throws AccessDeniedException Raised if this admin session
     * didn't started an update.
     **/
    default void finishUpdate()
        throws AccessDeniedException
    {
        finishUpdate(ObjectPrx.noExplicitContext);
    }

    /**
     * Allows other admin sessions to update the registry.
     * @param context The Context map to send with the invocation.
     * @throws AccessDeniedException Raised if this admin session
     * didn't started an update.
     **/
    default void finishUpdate(java.util.Map<String, String> context)
        throws AccessDeniedException
    {
        try
        {
            _iceI_finishUpdateAsync(context, true).waitForResponseOrUserEx();
        }
        catch(AccessDeniedException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Allows other admin sessions to update the registry.
     * @return A future that will be completed successfully when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<Void> finishUpdateAsync()
    {
        return _iceI_finishUpdateAsync(ObjectPrx.noExplicitContext, false);
    }

    /**
     * Allows other admin sessions to update the registry.
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed successfully when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<Void> finishUpdateAsync(java.util.Map<String, String> context)
    {
        return _iceI_finishUpdateAsync(context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<Void> _iceI_finishUpdateAsync(java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // finishUpdate is also sent with mode null, so it is not retried automatically. It passes
        // true for invoke even without a result, because AccessDeniedException can only be
        // reported back over a twoway call.
        OutgoingAsync<Void> f = new OutgoingAsync<>(this, "finishUpdate", null, iceP_sync, _iceE_finishUpdate);
        f.invoke(true, iceP_ctx, null, null, null);
        return f;
    }
    /**
     * This must stay in step with the throws clause of finishUpdate.
     */
    static final Class<?>[] _iceE_finishUpdate = { AccessDeniedException.class };

    /**
     * Get the name of the registry replica that this session is connected to.
     * @return The replica name.
     **/
    default String getReplicaName()
    {
        return getReplicaName(ObjectPrx.noExplicitContext);
    }

    /**
     * Get the name of the registry replica that this session is connected to.
     * @param context The Context map to send with the invocation.
     * @return The replica name.
     **/
    default String getReplicaName(java.util.Map<String, String> context)
    {
        return _iceI_getReplicaNameAsync(context, true).waitForResponse();
    }

    /**
     * Get the name of the registry replica that this session is connected to.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<String> getReplicaNameAsync()
    {
        return _iceI_getReplicaNameAsync(ObjectPrx.noExplicitContext, false);
    }

    /**
     * Get the name of the registry replica that this session is connected to.
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<String> getReplicaNameAsync(java.util.Map<String, String> context)
    {
        return _iceI_getReplicaNameAsync(context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<String> _iceI_getReplicaNameAsync(java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // getReplicaName is idempotent, so the runtime may resend it after a failure.
        OutgoingAsync<String> f = new OutgoingAsync<>(this, "getReplicaName", OperationMode.Idempotent, iceP_sync, null);
        f.invoke(true, iceP_ctx, null, null, istr -> {
            // The replica name comes back as a single string.
            return istr.readString();
        });
        return f;
    }

    /**
     * Opens a file that allows to read the server logs.
     * @param id The server ID.
     * @param path server relative path of the log file to read.
     * @param count number of lines to display (negative for the whole file).
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws DeploymentException Raised if the given path is not found or if the
     * given path references a directory.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     * @throws NodeUnreachableException Raised if the node where the server is running
     * is not reachable.
     * @throws ServerNotExistException Raised if the server doesn't exist.
     **/
    default FileIteratorPrx openServerLog(String id, String path, int count)
        throws DeploymentException, FileNotAvailableException, NodeUnreachableException, ServerNotExistException
    {
        return openServerLog(id, path, count, ObjectPrx.noExplicitContext);
    }

    /**
     * Opens a file that allows to read the server logs.
     * @param id The server ID.
     * @param path server relative path of the log file to read.
     * @param count number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws DeploymentException Raised if the given path is not found or if the
     * given path references a directory.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     * @throws NodeUnreachableException Raised if the node where the server is running
     * is not reachable.
     * @throws ServerNotExistException Raised if the server doesn't exist.
     **/
    default FileIteratorPrx openServerLog(String id, String path, int count, java.util.Map<String, String> context)
        throws DeploymentException, FileNotAvailableException, NodeUnreachableException, ServerNotExistException
    {
        // Each declared exception is rethrown as is. Any other user exception is wrapped, as in
        // setObservers.
        try
        {
            return _iceI_openServerLogAsync(id, path, count, context, true).waitForResponseOrUserEx();
        }
        catch(DeploymentException ex)
        {
            throw ex;
        }
        catch(FileNotAvailableException ex)
        {
            throw ex;
        }
        catch(NodeUnreachableException ex)
        {
            throw ex;
        }
        catch(ServerNotExistException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Opens a file that allows to read the server logs.
     * @param id The server ID.
     * @param path server relative path of the log file to read.
     * @param count number of lines to display (negative for the whole file).
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openServerLogAsync(String id, String path, int count)
    {
        return _iceI_openServerLogAsync(id, path, count, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Opens a file that allows to read the server logs.
     * @param id The server ID.
     * @param path server relative path of the log file to read.
     * @param count number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openServerLogAsync(String id, String path, int count, java.util.Map<String, String> context)
    {
        return _iceI_openServerLogAsync(id, path, count, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<FileIteratorPrx> _iceI_openServerLogAsync(String iceP_id, String iceP_path, int iceP_count, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // Mode null means a failed openServerLog is not resent automatically, because each call
        // opens a new file iterator on the server.
        OutgoingAsync<FileIteratorPrx> f = new OutgoingAsync<>(this, "openServerLog", null, iceP_sync, _iceE_openServerLog);
        f.invoke(true, iceP_ctx, null, ostr -> {
            // The id, then the path, then the count must be written in this order, matching the
            // parameter order.
            ostr.writeString(iceP_id);
            ostr.writeString(iceP_path);
            // count goes out as a 32-bit int. For example, -1 asks for the whole file and 100 asks
            // for 100 lines, per the interface comment.
            ostr.writeInt(iceP_count);
        }, istr -> {
            // The returned iterator proxy is cast without a round trip to the server.
            return FileIteratorPrx.uncheckedCast(istr.readProxy());
        });
        return f;
    }
    /**
     * This must match the four exceptions declared by openServerLog and caught above.
     */
    static final Class<?>[] _iceE_openServerLog = { DeploymentException.class, FileNotAvailableException.class, NodeUnreachableException.class, ServerNotExistException.class };

    /**
     * Opens a file that allows to read the server stderr messages.
     * @param id The server ID.
     * @param count number of lines to display (negative for the whole file).
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws DeploymentException Raised if the given path is not found or if the
     * given path references a directory.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     * @throws NodeUnreachableException Raised if the node where the server is running
     * is not reachable.
     * @throws ServerNotExistException Raised if the server doesn't exist.
     **/
    default FileIteratorPrx openServerStdErr(String id, int count)
        throws DeploymentException, FileNotAvailableException, NodeUnreachableException, ServerNotExistException
    {
        return openServerStdErr(id, count, ObjectPrx.noExplicitContext);
    }

    /**
     * Opens a file that allows to read the server stderr messages.
     * @param id The server ID.
     * @param count number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws DeploymentException Raised if the given path is not found or if the
     * given path references a directory.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     * @throws NodeUnreachableException Raised if the node where the server is running
     * is not reachable.
     * @throws ServerNotExistException Raised if the server doesn't exist.
     **/
    default FileIteratorPrx openServerStdErr(String id, int count, java.util.Map<String, String> context)
        throws DeploymentException, FileNotAvailableException, NodeUnreachableException, ServerNotExistException
    {
        try
        {
            return _iceI_openServerStdErrAsync(id, count, context, true).waitForResponseOrUserEx();
        }
        catch(DeploymentException ex)
        {
            throw ex;
        }
        catch(FileNotAvailableException ex)
        {
            throw ex;
        }
        catch(NodeUnreachableException ex)
        {
            throw ex;
        }
        catch(ServerNotExistException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Opens a file that allows to read the server stderr messages.
     * @param id The server ID.
     * @param count number of lines to display (negative for the whole file).
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openServerStdErrAsync(String id, int count)
    {
        return _iceI_openServerStdErrAsync(id, count, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Opens a file that allows to read the server stderr messages.
     * @param id The server ID.
     * @param count number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openServerStdErrAsync(String id, int count, java.util.Map<String, String> context)
    {
        return _iceI_openServerStdErrAsync(id, count, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<FileIteratorPrx> _iceI_openServerStdErrAsync(String iceP_id, int iceP_count, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // Mode null applies here too, since each call opens a new iterator.
        OutgoingAsync<FileIteratorPrx> f = new OutgoingAsync<>(this, "openServerStdErr", null, iceP_sync, _iceE_openServerStdErr);
        f.invoke(true, iceP_ctx, null, ostr -> {
            // The id is written before the count, and the receiver reads them back in that order.
            ostr.writeString(iceP_id);
            ostr.writeInt(iceP_count);
        }, istr -> {
            return FileIteratorPrx.uncheckedCast(istr.readProxy());
        });
        return f;
    }
    /**
     * This must match the throws clause of openServerStdErr.
     */
    static final Class<?>[] _iceE_openServerStdErr = { DeploymentException.class, FileNotAvailableException.class, NodeUnreachableException.class, ServerNotExistException.class };

    /**
     * Opens a file that allows to read the server stdout messages.
     * @param id The server ID.
     * @param count number of lines to display (negative for the whole file).
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws DeploymentException Raised if the given path is not found or if the
     * given path references a directory.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     * @throws NodeUnreachableException Raised if the node where the server is running
     * is not reachable.
     * @throws ServerNotExistException Raised if the server doesn't exist.
     **/
    default FileIteratorPrx openServerStdOut(String id, int count)
        throws DeploymentException, FileNotAvailableException, NodeUnreachableException, ServerNotExistException
    {
        return openServerStdOut(id, count, ObjectPrx.noExplicitContext);
    }

    /**
     * Opens a file that allows to read the server stdout messages.
     * @param id The server ID.
     * @param count number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws DeploymentException Raised if the given path is not found or if the
     * given path references a directory.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     * @throws NodeUnreachableException Raised if the node where the server is running
     * is not reachable.
     * @throws ServerNotExistException Raised if the server doesn't exist.
     **/
    default FileIteratorPrx openServerStdOut(String id, int count, java.util.Map<String, String> context)
        throws DeploymentException, FileNotAvailableException, NodeUnreachableException, ServerNotExistException
    {
        try
        {
            return _iceI_openServerStdOutAsync(id, count, context, true).waitForResponseOrUserEx();
        }
        catch(DeploymentException ex)
        {
            throw ex;
        }
        catch(FileNotAvailableException ex)
        {
            throw ex;
        }
        catch(NodeUnreachableException ex)
        {
            throw ex;
        }
        catch(ServerNotExistException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Opens a file that allows to read the server stdout messages.
     * @param id The server ID.
     * @param count number of lines to display (negative for the whole file).
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openServerStdOutAsync(String id, int count)
    {
        return _iceI_openServerStdOutAsync(id, count, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Opens a file that allows to read the server stdout messages.
     * @param id The server ID.
     * @param count number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openServerStdOutAsync(String id, int count, java.util.Map<String, String> context)
    {
        return _iceI_openServerStdOutAsync(id, count, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<FileIteratorPrx> _iceI_openServerStdOutAsync(String iceP_id, int iceP_count, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // Mode null applies here too, since each call opens a new iterator.
        OutgoingAsync<FileIteratorPrx> f = new OutgoingAsync<>(this, "openServerStdOut", null, iceP_sync, _iceE_openServerStdOut);
        f.invoke(true, iceP_ctx, null, ostr -> {
            // The id is written before the count, and the receiver reads them back in that order.
            ostr.writeString(iceP_id);
            ostr.writeInt(iceP_count);
        }, istr -> {
            return FileIteratorPrx.uncheckedCast(istr.readProxy());
        });
        return f;
    }
    /**
     * This must match the throws clause of openServerStdOut.
     */
    static final Class<?>[] _iceE_openServerStdOut = { DeploymentException.class, FileNotAvailableException.class, NodeUnreachableException.class, ServerNotExistException.class };

    /**
     * Opens a file that allows to read the node stderr messages.
     * @param name The node name.
     * @param count the number of lines to display (negative for the whole file).
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     **/
    default FileIteratorPrx openNodeStdErr(String name, int count)
        throws FileNotAvailableException, NodeNotExistException, NodeUnreachableException
    {
        return openNodeStdErr(name, count, ObjectPrx.noExplicitContext);
    }

    /**
     * Opens a file that allows to read the node stderr messages.
     * @param name The node name.
     * @param count the number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     **/
    default FileIteratorPrx openNodeStdErr(String name, int count, java.util.Map<String, String> context)
        throws FileNotAvailableException, NodeNotExistException, NodeUnreachableException
    {
        // The node variants declare NodeNotExistException rather than ServerNotExistException and
        // DeploymentException. The catch list follows that set.
        try
        {
            return _iceI_openNodeStdErrAsync(name, count, context, true).waitForResponseOrUserEx();
        }
        catch(FileNotAvailableException ex)
        {
            throw ex;
        }
        catch(NodeNotExistException ex)
        {
            throw ex;
        }
        catch(NodeUnreachableException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Opens a file that allows to read the node stderr messages.
     * @param name The node name.
     * @param count the number of lines to display (negative for the whole file).
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openNodeStdErrAsync(String name, int count)
    {
        return _iceI_openNodeStdErrAsync(name, count, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Opens a file that allows to read the node stderr messages.
     * @param name The node name.
     * @param count the number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openNodeStdErrAsync(String name, int count, java.util.Map<String, String> context)
    {
        return _iceI_openNodeStdErrAsync(name, count, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<FileIteratorPrx> _iceI_openNodeStdErrAsync(String iceP_name, int iceP_count, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // The node name is the first field on the wire and the count is the second.
        OutgoingAsync<FileIteratorPrx> f = new OutgoingAsync<>(this, "openNodeStdErr", null, iceP_sync, _iceE_openNodeStdErr);
        f.invoke(true, iceP_ctx, null, ostr -> {
            ostr.writeString(iceP_name);
            ostr.writeInt(iceP_count);
        }, istr -> {
            return FileIteratorPrx.uncheckedCast(istr.readProxy());
        });
        return f;
    }
    /**
     * This must match the throws clause of openNodeStdErr.
     */
    static final Class<?>[] _iceE_openNodeStdErr = { FileNotAvailableException.class, NodeNotExistException.class, NodeUnreachableException.class };

    /**
     * Opens a file that allows to read the node stdout messages.
     * @param name The node name.
     * @param count the number of lines to display (negative for the whole file).
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     **/
    default FileIteratorPrx openNodeStdOut(String name, int count)
        throws FileNotAvailableException, NodeNotExistException, NodeUnreachableException
    {
        return openNodeStdOut(name, count, ObjectPrx.noExplicitContext);
    }

    /**
     * Opens a file that allows to read the node stdout messages.
     * @param name The node name.
     * @param count the number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     **/
    default FileIteratorPrx openNodeStdOut(String name, int count, java.util.Map<String, String> context)
        throws FileNotAvailableException, NodeNotExistException, NodeUnreachableException
    {
        try
        {
            return _iceI_openNodeStdOutAsync(name, count, context, true).waitForResponseOrUserEx();
        }
        catch(FileNotAvailableException ex)
        {
            throw ex;
        }
        catch(NodeNotExistException ex)
        {
            throw ex;
        }
        catch(NodeUnreachableException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Opens a file that allows to read the node stdout messages.
     * @param name The node name.
     * @param count the number of lines to display (negative for the whole file).
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openNodeStdOutAsync(String name, int count)
    {
        return _iceI_openNodeStdOutAsync(name, count, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Opens a file that allows to read the node stdout messages.
     * @param name The node name.
     * @param count the number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openNodeStdOutAsync(String name, int count, java.util.Map<String, String> context)
    {
        return _iceI_openNodeStdOutAsync(name, count, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<FileIteratorPrx> _iceI_openNodeStdOutAsync(String iceP_name, int iceP_count, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // The node name is the first field on the wire and the count is the second.
        OutgoingAsync<FileIteratorPrx> f = new OutgoingAsync<>(this, "openNodeStdOut", null, iceP_sync, _iceE_openNodeStdOut);
        f.invoke(true, iceP_ctx, null, ostr -> {
            ostr.writeString(iceP_name);
            ostr.writeInt(iceP_count);
        }, istr -> {
            return FileIteratorPrx.uncheckedCast(istr.readProxy());
        });
        return f;
    }
    /**
     * This must match the throws clause of openNodeStdOut.
     */
    static final Class<?>[] _iceE_openNodeStdOut = { FileNotAvailableException.class, NodeNotExistException.class, NodeUnreachableException.class };

    /**
     * Opens a file that allows to read the registry stderr messages.
     * @param name The registry name.
     * @param count the number of lines to display (negative for the whole file).
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     **/
    default FileIteratorPrx openRegistryStdErr(String name, int count)
        throws FileNotAvailableException, RegistryNotExistException, RegistryUnreachableException
    {
        return openRegistryStdErr(name, count, ObjectPrx.noExplicitContext);
    }

    /**
     * Opens a file that allows to read the registry stderr messages.
     * @param name The registry name.
     * @param count the number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     **/
    default FileIteratorPrx openRegistryStdErr(String name, int count, java.util.Map<String, String> context)
        throws FileNotAvailableException, RegistryNotExistException, RegistryUnreachableException
    {
        // The registry variants declare RegistryNotExistException and RegistryUnreachableException
        // instead of the node ones.
        try
        {
            return _iceI_openRegistryStdErrAsync(name, count, context, true).waitForResponseOrUserEx();
        }
        catch(FileNotAvailableException ex)
        {
            throw ex;
        }
        catch(RegistryNotExistException ex)
        {
            throw ex;
        }
        catch(RegistryUnreachableException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Opens a file that allows to read the registry stderr messages.
     * @param name The registry name.
     * @param count the number of lines to display (negative for the whole file).
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openRegistryStdErrAsync(String name, int count)
    {
        return _iceI_openRegistryStdErrAsync(name, count, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Opens a file that allows to read the registry stderr messages.
     * @param name The registry name.
     * @param count the number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openRegistryStdErrAsync(String name, int count, java.util.Map<String, String> context)
    {
        return _iceI_openRegistryStdErrAsync(name, count, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<FileIteratorPrx> _iceI_openRegistryStdErrAsync(String iceP_name, int iceP_count, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // The registry name is the first field on the wire and the count is the second.
        OutgoingAsync<FileIteratorPrx> f = new OutgoingAsync<>(this, "openRegistryStdErr", null, iceP_sync, _iceE_openRegistryStdErr);
        f.invoke(true, iceP_ctx, null, ostr -> {
            ostr.writeString(iceP_name);
            ostr.writeInt(iceP_count);
        }, istr -> {
            return FileIteratorPrx.uncheckedCast(istr.readProxy());
        });
        return f;
    }
    /**
     * This must match the throws clause of openRegistryStdErr.
     */
    static final Class<?>[] _iceE_openRegistryStdErr = { FileNotAvailableException.class, RegistryNotExistException.class, RegistryUnreachableException.class };

    /**
     * Opens a file that allows to read the registry stdout messages.
     * @param name The registry name.
     * @param count the number of lines to display (negative for the whole file).
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     **/
    default FileIteratorPrx openRegistryStdOut(String name, int count)
        throws FileNotAvailableException, RegistryNotExistException, RegistryUnreachableException
    {
        return openRegistryStdOut(name, count, ObjectPrx.noExplicitContext);
    }

    /**
     * Opens a file that allows to read the registry stdout messages.
     * @param name The registry name.
     * @param count the number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A file iterator object to read the log file
     * asynchronously.
     * @throws FileNotAvailableException Raised if requested file is not
     * available.
     **/
    default FileIteratorPrx openRegistryStdOut(String name, int count, java.util.Map<String, String> context)
        throws FileNotAvailableException, RegistryNotExistException, RegistryUnreachableException
    {
        try
        {
            return _iceI_openRegistryStdOutAsync(name, count, context, true).waitForResponseOrUserEx();
        }
        catch(FileNotAvailableException ex)
        {
            throw ex;
        }
        catch(RegistryNotExistException ex)
        {
            throw ex;
        }
        catch(RegistryUnreachableException ex)
        {
            throw ex;
        }
        catch(UserException ex)
        {
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Opens a file that allows to read the registry stdout messages.
     * @param name The registry name.
     * @param count the number of lines to display (negative for the whole file).
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openRegistryStdOutAsync(String name, int count)
    {
        return _iceI_openRegistryStdOutAsync(name, count, ObjectPrx.noExplicitContext, false);
    }

    /**
     * Opens a file that allows to read the registry stdout messages.
     * @param name The registry name.
     * @param count the number of lines to display (negative for the whole file).
     * @param context The Context map to send with the invocation.
     * @return A future that will be completed with the operation's result when the invocation completes.
     * If the invocation fails, the future will be completed exceptionally.
     **/
    default java.util.concurrent.CompletableFuture<FileIteratorPrx> openRegistryStdOutAsync(String name, int count, java.util.Map<String, String> context)
    {
        return _iceI_openRegistryStdOutAsync(name, count, context, false);
    }

    /**
     * @hidden
     **/
    default OutgoingAsync<FileIteratorPrx> _iceI_openRegistryStdOutAsync(String iceP_name, int iceP_count, java.util.Map<String, String> iceP_ctx, boolean iceP_sync)
    {
        // The registry name is the first field on the wire and the count is the second.
        OutgoingAsync<FileIteratorPrx> f = new OutgoingAsync<>(this, "openRegistryStdOut", null, iceP_sync, _iceE_openRegistryStdOut);
        f.invoke(true, iceP_ctx, null, ostr -> {
            ostr.writeString(iceP_name);
            ostr.writeInt(iceP_count);
        }, istr -> {
            return FileIteratorPrx.uncheckedCast(istr.readProxy());
        });
        return f;
    }
    /**
     * This must match the throws clause of openRegistryStdOut.
     */
    static final Class<?>[] _iceE_openRegistryStdOut = { FileNotAvailableException.class, RegistryNotExistException.class, RegistryUnreachableException.class };

    /**
     * Contacts the remote server to check the type of the proxy <code>obj</code>. If
     * the target interface has the Slice type id
     * <code>::IceGrid::AdminSession</code>, a proxy for that interface
     * is returned, otherwise a null proxy is returned.
     * @param obj The untyped proxy.
     * @return A proxy for this type, or null if the object does not
     * support this type.
     **/
    static AdminSessionPrx checkedCast(ObjectPrx obj)
    {
        // ice_staticId is the type id the remote object is asked about. A mismatch yields null
        // rather than an exception.
        return ObjectPrx._checkedCast(obj, ice_staticId(), AdminSessionPrx.class, _AdminSessionPrxI.class);
    }

    /**
     * Contacts the remote server to check the type of the proxy <code>obj</code>. If
     * the target interface has the Slice type id
     * <code>::IceGrid::AdminSession</code>, a proxy for that interface
     * is returned, otherwise a null proxy is returned.
     * @param obj The untyped proxy.
     * @param context The Context map to send with the invocation.
     * @return A proxy for this type, or null if the object does not
     * support this type.
     **/
    static AdminSessionPrx checkedCast(ObjectPrx obj, java.util.Map<String, String> context)
    {
        return ObjectPrx._checkedCast(obj, context, ice_staticId(), AdminSessionPrx.class, _AdminSessionPrxI.class);
    }

    /**
     * Contacts the remote server to check the type of the proxy <code>obj</code>. If
     * the target interface has the Slice type id
     * <code>::IceGrid::AdminSession</code>, a proxy for that interface
     * is returned, otherwise a null proxy is returned.
     * @param obj The untyped proxy.
     * @param facet The name of the desired facet.
     * @return A proxy for this type, or null if the object does not
     * support this type.
     **/
    static AdminSessionPrx checkedCast(ObjectPrx obj, String facet)
    {
        return ObjectPrx._checkedCast(obj, facet, ice_staticId(), AdminSessionPrx.class, _AdminSessionPrxI.class);
    }

    /**
     * Contacts the remote server to check the type of the proxy <code>obj</code>. If
     * the target interface has the Slice type id
     * <code>::IceGrid::AdminSession</code>, a proxy for that interface
     * is returned, otherwise a null proxy is returned.
     * @param obj The untyped proxy.
     * @param facet The name of the desired facet.
     * @param context The Context map to send with the invocation.
     * @return A proxy for this type, or null if the object does not
     * support this type.
     **/
    static AdminSessionPrx checkedCast(ObjectPrx obj, String facet, java.util.Map<String, String> context)
    {
        return ObjectPrx._checkedCast(obj, facet, context, ice_staticId(), AdminSessionPrx.class, _AdminSessionPrxI.class);
    }

    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @return A proxy for this type.
     **/
    static AdminSessionPrx uncheckedCast(ObjectPrx obj)
    {
        // No remote check is made, so a wrong target shows up only when an operation is later
        // invoked.
        return ObjectPrx._uncheckedCast(obj, AdminSessionPrx.class, _AdminSessionPrxI.class);
    }

    /**
     * Casts <code>obj</code> to this type without contacting the remote server.
     * @param obj The untyped proxy.
     * @param facet The name of the desired facet.
     * @return A proxy for this type.
     **/
    static AdminSessionPrx uncheckedCast(ObjectPrx obj, String facet)
    {
        return ObjectPrx._uncheckedCast(obj, facet, AdminSessionPrx.class, _AdminSessionPrxI.class);
    }

    /**
     * Returns a new proxy that uses the specified context.
     * @param newContext The context for the new proxy.
     * @return A proxy with the specified context.
     **/
    @Override
    default AdminSessionPrx ice_context(java.util.Map<String, String> newContext)
    {
        // The base method returns an ObjectPrx. The cast restores the AdminSessionPrx type so
        // proxy settings can be chained without recasting.
        return (AdminSessionPrx)_ice_context(newContext);
    }

    /**
     * Returns a new proxy that uses the specified adapter ID.
     * @param newAdapterId The adapter ID for the new proxy.
     * @return A proxy with the specified adapter ID.
     **/
    @Override
    default AdminSessionPrx ice_adapterId(String newAdapterId)
    {
        return (AdminSessionPrx)_ice_adapterId(newAdapterId);
    }

    /**
     * Returns a new proxy that communicates with the specified endpoints.
     * @param newEndpoints The endpoints used by the new proxy.
     * @return A proxy that communicates with the specified endpoints.
     **/
    @Override
    default AdminSessionPrx ice_endpoints(Endpoint[] newEndpoints)
    {
        return (AdminSessionPrx)_ice_endpoints(newEndpoints);
    }

    /**
     * Returns a new proxy that uses the specified locator cache timeout.
     * @param newTimeout The new locator cache timeout.
     * @return A proxy with the specified locator cache timeout.
     **/
    @Override
    default AdminSessionPrx ice_locatorCacheTimeout(int newTimeout)
    {
        return (AdminSessionPrx)_ice_locatorCacheTimeout(newTimeout);
    }

    /**
     * Returns a new proxy that uses the specified invocation timeout.
     * @param newTimeout The new invocation timeout value (-1 means no invocation timeout).
     * @return A proxy with the specified invocation timeout.
     **/
    @Override
    default AdminSessionPrx ice_invocationTimeout(int newTimeout)
    {
        // Passing -1 removes the invocation timeout. This is separate from the connection timeout
        // set by ice_timeout.
        return (AdminSessionPrx)_ice_invocationTimeout(newTimeout);
    }

    /**
     * Returns a new proxy with the specified connection caching setting.
     * @param newCache True if the new proxy should cache its connection, false otherwise.
     * @return A proxy with the specified cache connection setting.
     **/
    @Override
    default AdminSessionPrx ice_connectionCached(boolean newCache)
    {
        return (AdminSessionPrx)_ice_connectionCached(newCache);
    }

    /**
     * Returns a new proxy that uses the specified endpoint selection policy.
     * @param newType The new endpoint selection policy.
     * @return A proxy with the specified endpoint selection policy.
     **/
    @Override
    default AdminSessionPrx ice_endpointSelection(EndpointSelectionType newType)
    {
        return (AdminSessionPrx)_ice_endpointSelection(newType);
    }

    /**
     * Returns a new proxy that will only use secure endpoints for invocations.
     * @param b If <code>b</code> is true, only endpoints that use a secure transport are
     * used by the new proxy. If <code>b</code> is false, the returned proxy uses both secure and
     * insecure endpoints.
     * @return A proxy that uses only secure endpoints if <code>b</code> is true, or both secure and insecure endpoints
     * if <code>b</code> is false.
     **/
    @Override
    default AdminSessionPrx ice_secure(boolean b)
    {
        return (AdminSessionPrx)_ice_secure(b);
    }

    /**
     * Returns a new proxy that uses the specified encoding version.
     * @param e The encoding version to use to marshal request parameters.
     * @return A proxy that uses the specified encoding version.
     **/
    @Override
    default AdminSessionPrx ice_encodingVersion(EncodingVersion e)
    {
        return (AdminSessionPrx)_ice_encodingVersion(e);
    }

    /**
     * Returns a new proxy that will prefer secure endpoints to non-secure endpoints.
     * @param b If <code>b</code> is true, the new proxy will use secure endpoints for invocations
     * and only use insecure endpoints if an invocation cannot be made via secure endpoints. If <code>b</code> is
     * false, the proxy prefers insecure endpoints to secure ones.
     * @return A proxy that prefers secure endpoints if <code>b</code> is true, or that prefers insecure endpoints
     * if <code>b</code> is false.
     **/
    @Override
    default AdminSessionPrx ice_preferSecure(boolean b)
    {
        return (AdminSessionPrx)_ice_preferSecure(b);
    }

    /**
     * Returns a new proxy that uses the specified router.
     * @param router The router the new proxy will use.
     * @return A proxy that uses the specified router.
     **/
    @Override
    default AdminSessionPrx ice_router(com.obritro.Ice.RouterPrx router)
    {
        return (AdminSessionPrx)_ice_router(router);
    }

    /**
     * Returns a new proxy that uses the specified locator.
     * @param locator The locator the new proxy will use.
     * @return A proxy that uses the specified locator.
     **/
    @Override
    default AdminSessionPrx ice_locator(com.obritro.Ice.LocatorPrx locator)
    {
        return (AdminSessionPrx)_ice_locator(locator);
    }

    /**
     * Returns a new proxy with the specified collocation optimization setting.
     * @param b True if the new proxy should use collocation optimization, false otherwise.
     * @return A proxy with the specified collocation optimization setting.
     **/
    @Override
    default AdminSessionPrx ice_collocationOptimized(boolean b)
    {
        return (AdminSessionPrx)_ice_collocationOptimized(b);
    }

    /**
     * Returns a new proxy that uses twoway invocations.
     * @return A proxy that uses twoway invocations.
     **/
    @Override
    default AdminSessionPrx ice_twoway()
    {
        return (AdminSessionPrx)_ice_twoway();
    }

    /**
     * Returns a new proxy that uses oneway invocations.
     * @return A proxy that uses oneway invocations.
     **/
    @Override
    default AdminSessionPrx ice_oneway()
    {
        return (AdminSessionPrx)_ice_oneway();
    }

    /**
     * Returns a new proxy that uses batch oneway invocations.
     * @return A proxy that uses batch oneway invocations.
     **/
    @Override
    default AdminSessionPrx ice_batchOneway()
    {
        return (AdminSessionPrx)_ice_batchOneway();
    }

    /**
     * Returns a new proxy that uses datagram invocations.
     * @return A proxy that uses datagram invocations.
     **/
    @Override
    default AdminSessionPrx ice_datagram()
    {
        return (AdminSessionPrx)_ice_datagram();
    }

    /**
     * Returns a new proxy that uses batch datagram invocations.
     * @return A proxy that uses batch datagram invocations.
     **/
    @Override
    default AdminSessionPrx ice_batchDatagram()
    {
        return (AdminSessionPrx)_ice_batchDatagram();
    }

    /**
     * Returns a new proxy with the specified compression setting.
     * @param co True enables compression for the new proxy, false disables compression.
     * @return A proxy with the specified compression setting.
     **/
    @Override
    default AdminSessionPrx ice_compress(boolean co)
    {
        return (AdminSessionPrx)_ice_compress(co);
    }

    /**
     * Returns a new proxy that uses a connection timeout.
     * @param t The connection timeout for the proxy.
     * @return A proxy that uses the specified timeout.
     **/
    @Override
    default AdminSessionPrx ice_timeout(int t)
    {
        return (AdminSessionPrx)_ice_timeout(t);
    }

    /**
     * Returns a new proxy that overrides the connection Id.
     * @param connectionId The connection Id to use for the proxy.
     * @return A proxy overriding the ConnectionId with connectionId.
     **/
    @Override
    default AdminSessionPrx ice_connectionId(String connectionId)
    {
        return (AdminSessionPrx)_ice_connectionId(connectionId);
    }

    /**
     * Gets the Slice type ID of this interface.
     * @return The Slice type ID.
     **/
    static String ice_staticId()
    {
        // This string must match the type id the server registers. checkedCast and type checks
        // compare against it literally.
        return "::IceGrid::AdminSession";
    }
}
