package com.obritro.IceInternal;

import com.obritro.Ice.ConnectFailedException;
import com.obritro.Ice.ConnectionLostException;
import com.obritro.Ice.Endpoint;
import com.obritro.Ice.EndpointSelectionType;
import com.obritro.Ice.Identity;
import com.obritro.Ice.InputStream;
import com.obritro.Ice.InvocationTimeoutException;
import com.obritro.Ice.NoEndpointException;
import com.obritro.Ice.ObjectNotExistException;
import com.obritro.Ice.ObjectPrx;
import com.obritro.Ice.OperationMode;
import com.obritro.Ice.OutputStream;
import com.obritro.Ice.TwowayOnlyException;
import com.obritro.Ice.UnknownException;
import com.obritro.Ice.UnknownUserException;
import com.obritro.Ice.UserException;
import com.obritro.Ice._ObjectPrxI;

/**
 * One call of an operation through a proxy. It completes with the result (null for an operation
 * without one), or exceptionally with a user exception or a failure.
 *
 * The framing, over TCP: each message is one frame, an int length and then that many bytes
 * (OutputStream.writeTo). A request holds an int, 1 if a reply is awaited and 0 if not; the target
 * identity; the facet; the operation name; the mode (OperationMode ordinal, Normal for null); the
 * context (an int count, then each key and value); then what the marshal callback writes. A reply
 * holds an int status, then for 0 (success) what the unmarshal callback reads, for 1 (user
 * exception) its type id, for 2 (no such object or facet) nothing, for 3 (any other failure) a
 * message. A connection carries one call at a time.
 **/
public class OutgoingAsync<T> extends java.util.concurrent.CompletableFuture<T>
{
    /**
     * Cached connections, by host, port and connection id (see ice_connectionCached and
     * ice_connectionId).
     **/
    private static final java.util.Map<String, java.net.Socket> connections = new java.util.concurrent.ConcurrentHashMap<>();

    private final _ObjectPrxI proxy;
    private final String operation;
    private final OperationMode mode;
    private final boolean sync;
    private final Class<?>[] userExceptions;

    public OutgoingAsync(ObjectPrx proxy, String operation, OperationMode mode, boolean sync, Class<?>[] userExceptions)
    {
        // A proxy that is not an _ObjectPrxI throws ClassCastException here.
        this.proxy = (_ObjectPrxI)proxy;
        this.operation = operation;
        // Null counts as Normal, so the call is not resent.
        this.mode = mode == null ? OperationMode.Normal : mode;
        this.sync = sync;
        // Null means none declared: every status-1 reply becomes UnknownUserException.
        this.userExceptions = userExceptions == null ? new Class<?>[0] : userExceptions;
    }

    /**
     * Sends the call: in this thread when sync, else in a new one, returning at once.
     * @param requireTwoway Whether the call needs a reply, and so fails at once on a proxy that is
     * not twoway.
     * @param ctx The context to send, or ObjectPrx.noExplicitContext for the proxy's own.
     * @param format Not used.
     * @param marshal Writes the parameters, or null for none.
     * @param unmarshal Reads the result, or null for none.
     **/
    public void invoke(boolean requireTwoway, java.util.Map<String, String> ctx, Object format,
                       java.util.function.Consumer<OutputStream> marshal,
                       java.util.function.Function<InputStream, T> unmarshal)
    {
        // Batch oneway goes out like oneway; the datagram modes have no endpoint and fail in send.
        boolean twoway = proxy.mode == 0;
        // Checked before anything is written, so this failure sends nothing.
        if(requireTwoway && !twoway)
        {
            // Completed rather than thrown, so callers see it through waitForResponse like any
            // other failure.
            completeExceptionally(new TwowayOnlyException(operation));
            return;
        }
        OutputStream request = new OutputStream();
        // 0 tells the other side that no reply is awaited.
        request.writeInt(twoway ? 1 : 0);
        Identity.ice_write(request, proxy.identity);
        request.writeString(proxy.facet);
        request.writeString(operation);
        // Wire values: Normal 0, Nonmutating 1, Idempotent 2.
        request.writeInt(mode.ordinal());
        // Compared by reference: an empty map that equals noExplicitContext is still sent as an
        // explicit, empty context. A null ctx throws NullPointerException in the caller's thread.
        java.util.Map<String, String> context = ctx == ObjectPrx.noExplicitContext ? proxy.context : ctx;
        request.writeInt(context.size());
        // Entries go out in the map's iteration order; a null key or value throws
        // NullPointerException.
        context.forEach((key, value) ->
        {
            request.writeString(key);
            request.writeString(value);
        });
        // The request is complete before any thread starts, so marshal runs in the caller's thread
        // and sees the arguments as they are now.
        if(marshal != null)
        {
            marshal.accept(request);
        }
        if(sync)
        {
            send(request, twoway, unmarshal);
        }
        else
        {
            // A daemon thread, so a call that is still waiting does not keep the JVM alive; the
            // future completes from this thread.
            Thread thread = new Thread(() -> send(request, twoway, unmarshal));
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Waits for the call to complete and returns its result. A user exception, which only an
     * operation that declares none could see here, is thrown as UnknownUserException.
     **/
    public T waitForResponse()
    {
        try
        {
            return waitForResponseOrUserEx();
        }
        catch(UserException ex)
        {
            // The declared exception becomes the cause, and its type id the message.
            throw new UnknownUserException(ex.ice_id(), ex);
        }
    }

    /**
     * Waits for the call to complete and returns its result, or throws its user exception or failure.
     **/
    public T waitForResponseOrUserEx() throws UserException
    {
        try
        {
            // join wraps a failure in CompletionException; the cause is unwrapped so callers get
            // the original exception.
            return join();
        }
        catch(java.util.concurrent.CompletionException ex)
        {
            if(ex.getCause() instanceof UserException)
            {
                throw (UserException)ex.getCause();
            }
            // send and invoke complete only with user exceptions or RuntimeExceptions, so this
            // cast holds for them.
            throw (RuntimeException)ex.getCause();
        }
    }

    private void send(OutputStream request, boolean twoway, java.util.function.Function<InputStream, T> unmarshal)
    {
        // A lost connection may have carried the request out, so only a call that is safe to
        // repeat (Idempotent or Nonmutating) is resent, once.
        for(int attempt = mode == OperationMode.Normal ? 1 : 0; ; attempt++)
        {
            try
            {
                InputStream reply = exchange(request, twoway);
                // A oneway call has no reply and counts as success.
                int status = reply == null ? 0 : reply.readInt();
                if(status == 0)
                {
                    // Null when there is no reply or no unmarshal; unmarshal runs in the sending
                    // thread.
                    complete(reply == null || unmarshal == null ? null : unmarshal.apply(reply));
                }
                else if(status == 1)
                {
                    // Matched by type id against userExceptions, else UnknownUserException.
                    completeExceptionally(userException(reply.readString()));
                }
                else if(status == 2)
                {
                    completeExceptionally(new ObjectNotExistException(proxy.identity.category + "/" + proxy.identity.name));
                }
                else
                {
                    // Any status other than 0, 1 or 2 ends up here and is read as a failure
                    // message.
                    completeExceptionally(new UnknownException(reply.readString()));
                }
                return;
            }
            catch(ConnectionLostException ex)
            {
                // Normal starts at attempt 1 and fails on the first lost connection; Idempotent
                // and Nonmutating start at 0 and get two tries.
                if(attempt > 0)
                {
                    completeExceptionally(ex);
                    return;
                }
            }
            catch(RuntimeException ex)
            {
                // Connect failures, timeouts and errors from unmarshal end the call with no retry.
                completeExceptionally(ex);
                return;
            }
        }
    }

    /**
     * Writes the request to a connection and, for a twoway call, reads the reply.
     **/
    private InputStream exchange(OutputStream request, boolean twoway)
    {
        // Secure proxies, datagram modes 3 and 4, and an empty endpoint list fail before
        // connecting.
        if(proxy.secure || proxy.mode > 2 || proxy.endpoints.length == 0)
        {
            throw new NoEndpointException(operation);
        }
        java.net.Socket socket = connect();
        // The lock keeps one call at a time on a shared cached connection, so each reply is read
        // by the call that sent its request.
        synchronized(socket)
        {
            try
            {
                request.writeTo(socket.getOutputStream());
                if(!twoway)
                {
                    return null;
                }
                // Set on every call because a cached socket keeps the last call's timeout; zero
                // means no limit.
                socket.setSoTimeout(Math.max(proxy.invocationTimeout, 0));
                // Blocks until the whole reply frame has arrived or the timeout fires.
                return new InputStream(socket.getInputStream());
            }
            catch(java.net.SocketTimeoutException ex)
            {
                // Closed and removed from the cache, else the late reply would be read by the next
                // call on this connection.
                close(socket);
                throw new InvocationTimeoutException(operation);
            }
            catch(java.io.IOException ex)
            {
                // Removed from the cache, so the next call, including the retry in send, connects
                // anew.
                close(socket);
                throw new ConnectionLostException(operation, ex);
            }
            finally
            {
                // Runs on success and on failure; closing an already closed socket has no further
                // effect.
                if(!proxy.connectionCached)
                {
                    close(socket);
                }
            }
        }
    }

    /**
     * Returns a connection to the first endpoint, in the proxy's selection order, that has a cached
     * one or accepts a new one within the proxy's timeout.
     **/
    private java.net.Socket connect()
    {
        // A copy, so the shuffle never reorders the proxy's own array.
        java.util.List<Endpoint> endpoints = new java.util.ArrayList<>(java.util.Arrays.asList(proxy.endpoints));
        if(proxy.endpointSelection == EndpointSelectionType.Random)
        {
            java.util.Collections.shuffle(endpoints);
        }
        ConnectFailedException failure = null;
        for(Endpoint endpoint : endpoints)
        {
            // e.g. host localhost, port 10000 and the default empty id give "localhost:10000/".
            String key = endpoint.host + ":" + endpoint.port + "/" + proxy.connectionId;
            java.net.Socket cached = proxy.connectionCached ? connections.get(key) : null;
            if(cached != null)
            {
                // If a cached socket has died, exchange fails with ConnectionLostException and
                // drops it from the cache.
                return cached;
            }
            try
            {
                java.net.Socket socket = new java.net.Socket();
                // Nagle off, so a small request frame goes out at once.
                socket.setTcpNoDelay(true);
                // An unknown host raises UnknownHostException, an IOException, so the next
                // endpoint is tried.
                socket.connect(new java.net.InetSocketAddress(endpoint.host, endpoint.port), Math.max(proxy.timeout, 0));
                // Another call may have cached a connection for this key meanwhile: use that one.
                cached = proxy.connectionCached ? connections.putIfAbsent(key, socket) : null;
                if(cached != null)
                {
                    // The losing socket is closed so only one connection per key stays open.
                    socket.close();
                    return cached;
                }
                return socket;
            }
            catch(java.io.IOException ex)
            {
                // Only the last failure is kept; the loop goes on to the next endpoint.
                failure = new ConnectFailedException(endpoint.host + ":" + endpoint.port, ex);
            }
        }
        // Reached only after every endpoint has failed; the last one's failure is thrown.
        throw failure;
    }

    private static void close(java.net.Socket socket)
    {
        // Removes the socket under whichever key holds it; an uncached socket removes nothing.
        connections.values().remove(socket);
        try
        {
            socket.close();
        }
        catch(java.io.IOException ex)
        {
            // Nothing more to release.
        }
    }

    private Throwable userException(String typeId)
    {
        for(Class<?> type : userExceptions)
        {
            try
            {
                // Each declared class is instantiated to read its type id; one without an
                // accessible no-argument constructor fails the call with IllegalArgumentException.
                UserException ex = (UserException)type.getDeclaredConstructor().newInstance();
                if(ex.ice_id().equals(typeId))
                {
                    return ex;
                }
            }
            catch(ReflectiveOperationException ex)
            {
                throw new IllegalArgumentException(type.getName(), ex);
            }
        }
        // An undeclared type id, such as "::IceGrid::DeploymentException" for an operation that
        // declares only AccessDeniedException, ends up here with no cause.
        return new UnknownUserException(typeId, null);
    }
}
