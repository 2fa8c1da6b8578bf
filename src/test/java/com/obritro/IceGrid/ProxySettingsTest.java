/*
 * Checks the casts and each ice_ setting of AdminSessionPrx against two RegistryStandIn instances
 * named Master and Other, plus FakePeer listeners and raw sockets for the failure cases. It uses
 * the helpers and the shared log of AdminSessionPrxTest through a static import, so log lines from
 * both classes land in one buffer. One test reads the declared fields of _ObjectPrxI by reflection
 * before and after each setting, to show that a setting returns a copy with only its own field
 * changed. The rest make real calls and check the log, result, exception, elapsed time, or the
 * connection and request counts kept by FakePeer.
 */
package com.obritro.IceGrid;

import static com.obritro.IceGrid.AdminSessionPrxTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.obritro.Ice.ConnectFailedException;
import com.obritro.Ice.ConnectionLostException;
import com.obritro.Ice.EncodingVersion;
import com.obritro.Ice.Endpoint;
import com.obritro.Ice.EndpointSelectionType;
import com.obritro.Ice.InvocationTimeoutException;
import com.obritro.Ice.NoEndpointException;
import com.obritro.Ice.ObjectNotExistException;
import com.obritro.Ice.TwowayOnlyException;
import com.obritro.Ice._ObjectPrxI;
import java.util.Map;
import java.util.function.UnaryOperator;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.RegistryStandIn;

/**
 * The casts, and how each proxy setting changes a proxy and the calls made through it.
 **/
class ProxySettingsTest
{
    static RegistryStandIn master;
    static RegistryStandIn other;

    @BeforeAll
    static void start() throws Exception
    {
        // Two replicas on separate ports let getReplicaName show which endpoint a call reached.
        master = startRegistry(0, "Master", 60000);
        other = startRegistry(0, "Other", 60000);
    }

    @AfterAll
    static void stop() throws Exception
    {
        master.close();
        other.close();
    }

    @Test
    void castsSendTheirContextAndFacetAndUncheckedCastsSendNothing() throws Exception
    {
        assertNotNull(AdminSessionPrx.checkedCast(object("AdminSession", "c", master.port()), Map.of("k", "v")));
        assertEquals("AdminSession/c ice_isA {k=v}", lastLine());
        // A checkedCast with facet log still reaches the server, as the -f log part of the line
        // shows, and fails with ObjectNotExistException rather than returning null.
        assertThrows(ObjectNotExistException.class, () -> AdminSessionPrx.checkedCast(object("AdminSession", "c", master.port()), "log"));
        assertEquals("AdminSession/c -f log ice_isA {}", lastLine());
        assertThrows(ObjectNotExistException.class, () -> AdminSessionPrx.checkedCast(object("AdminSession", "c", master.port()), "log", Map.of("k", "v")));
        assertEquals("AdminSession/c -f log ice_isA {k=v}", lastLine());
        int closedPort;
        // Binding a port and closing it at once gives a port that is expected to have no listener.
        try(java.net.ServerSocket closed = new java.net.ServerSocket(0))
        {
            closedPort = closed.getLocalPort();
        }
        // uncheckedCast sets the facet without any request, so it succeeds with nothing listening,
        // and a second uncheckedCast keeps the facet; only keepAlive connects and fails.
        AdminSessionPrx faceted = AdminSessionPrx.uncheckedCast(object("AdminSession", "c", closedPort), "log");
        assertEquals("log", ((_ObjectPrxI)faceted).facet);
        assertEquals("log", ((_ObjectPrxI)AdminSessionPrx.uncheckedCast(faceted)).facet);
        assertThrows(ConnectFailedException.class, faceted::keepAlive);
    }

    @Test
    void everySettingGivesANewProxyWithThatSettingAlone() throws Exception
    {
        AdminSessionPrx original = session("settings", master.port());
        // Each key names, before any space, the _ObjectPrxI field that its setting should change;
        // all four mode entries change the field named mode.
        Map<String, UnaryOperator<AdminSessionPrx>> settings = new java.util.HashMap<>();
        settings.put("context", p -> p.ice_context(Map.of("a", "1")));
        settings.put("adapterId", p -> p.ice_adapterId("adapter"));
        settings.put("endpoints", p -> p.ice_endpoints(new Endpoint[] { new Endpoint("127.0.0.1", master.port()) }));
        settings.put("locatorCacheTimeout", p -> p.ice_locatorCacheTimeout(5));
        settings.put("invocationTimeout", p -> p.ice_invocationTimeout(5000));
        settings.put("connectionCached", p -> p.ice_connectionCached(false));
        settings.put("endpointSelection", p -> p.ice_endpointSelection(EndpointSelectionType.Ordered));
        settings.put("secure", p -> p.ice_secure(true));
        settings.put("encodingVersion", p -> p.ice_encodingVersion(new EncodingVersion(1, 0)));
        settings.put("preferSecure", p -> p.ice_preferSecure(true));
        settings.put("router", p -> p.ice_router(new Router()));
        settings.put("locator", p -> p.ice_locator(new Locator()));
        settings.put("collocationOptimized", p -> p.ice_collocationOptimized(false));
        // oneway followed by twoway should leave every field as it was in the original.
        settings.put("twoway", p -> p.ice_oneway().ice_twoway());
        settings.put("mode oneway", AdminSessionPrx::ice_oneway);
        settings.put("mode batchOneway", AdminSessionPrx::ice_batchOneway);
        settings.put("mode datagram", AdminSessionPrx::ice_datagram);
        settings.put("mode batchDatagram", AdminSessionPrx::ice_batchDatagram);
        settings.put("compress", p -> p.ice_compress(true));
        settings.put("timeout", p -> p.ice_timeout(5000));
        settings.put("connectionId", p -> p.ice_connectionId("id"));
        // Snapshot of the original's field values, in declaration order.
        java.util.List<Object> before = fields(original);
        for(Map.Entry<String, UnaryOperator<AdminSessionPrx>> setting : settings.entrySet())
        {
            AdminSessionPrx changed = setting.getValue().apply(original);
            assertInstanceOf(_AdminSessionPrxI.class, changed);
            assertNotSame(original, changed);
            // The original must not change, so each setting has to return a copy.
            assertEquals(before, fields(original));
            java.util.List<Object> after = fields(changed);
            java.util.List<String> differing = new java.util.ArrayList<>();
            for(int i = 0; i < before.size(); i++)
            {
                if(!java.util.Objects.equals(before.get(i), after.get(i)))
                {
                    // Index i maps back to a field name because fields() walks getDeclaredFields
                    // in the same order.
                    differing.add(_ObjectPrxI.class.getDeclaredFields()[i].getName());
                }
            }
            String name = setting.getKey().split(" ")[0];
            // Exactly the named field must differ, and for twoway none may; the key serves as the
            // failure message.
            assertEquals(name.equals("twoway") ? java.util.List.of() : java.util.List.of(name), differing, setting.getKey());
            // Mode and secure proxies cannot make this twoway call through the plain endpoint (see
            // the tests below), so only the other settings are checked to still reach Master.
            if(!setting.getKey().startsWith("mode ") && !name.equals("secure"))
            {
                assertEquals("Master", changed.getReplicaName(), setting.getKey());
            }
        }
    }

    /**
     * Empty subclasses give ice_router and ice_locator an argument of the required type.
     */
    static class Router extends _ObjectPrxI implements com.obritro.Ice.RouterPrx
    {
    }

    static class Locator extends _ObjectPrxI implements com.obritro.Ice.LocatorPrx
    {
    }

    /**
     * Reads only fields declared on _ObjectPrxI itself and does not call setAccessible, so
     * Field.get works here only while those fields are public.
     */
    static java.util.List<Object> fields(Object proxy) throws Exception
    {
        java.util.List<Object> values = new java.util.ArrayList<>();
        for(java.lang.reflect.Field field : _ObjectPrxI.class.getDeclaredFields())
        {
            values.add(field.get(proxy));
        }
        return values;
    }

    @Test
    void theProxyContextIsSentUnlessTheCallGivesOne()
    {
        // A per-call context replaces the proxy's context outright: {b=2} is logged without a=1.
        AdminSessionPrx session = session("context", master.port()).ice_context(Map.of("a", "1"));
        session.keepAlive();
        assertEquals("AdminSession/context keepAlive {a=1}", lastLine());
        session.keepAlive(Map.of("b", "2"));
        assertEquals("AdminSession/context keepAlive {b=2}", lastLine());
    }

    @Test
    void onewayModesSendWithoutAwaitingAndRefuseOperationsThatNeedAReply() throws Exception
    {
        AdminSessionPrx session = session("oneway", master.port());
        // Line count before the calls; the two refused calls must add nothing to it.
        int lines = log.toString().split("\n").length;
        // getReplicaName and startUpdate return values, so oneway and batch oneway proxies refuse
        // them with TwowayOnlyException, sync or async, without sending anything.
        assertThrows(TwowayOnlyException.class, session.ice_oneway()::getReplicaName);
        assertInstanceOf(TwowayOnlyException.class, cause(session.ice_batchOneway().startUpdateAsync()));
        session.ice_batchOneway().keepAlive(Map.of("batch", "1"));
        session.keepAlive();
        String[] after = log.toString().split("\n");
        // Exactly two new lines, with the batched keepAlive first, show that it reached the
        // registry before the twoway call that followed it.
        assertEquals(lines + 2, after.length);
        assertEquals("AdminSession/oneway keepAlive {batch=1}", after[lines]);
    }

    @Test
    void aProxyWithoutAUsableEndpointFails()
    {
        AdminSessionPrx session = session("endpoints", master.port());
        // The only endpoint is expected to suit neither datagram nor secure calls, and an empty
        // endpoint array offers none, so each case raises NoEndpointException.
        assertThrows(NoEndpointException.class, session.ice_datagram()::keepAlive);
        assertThrows(NoEndpointException.class, session.ice_batchDatagram()::keepAlive);
        assertThrows(NoEndpointException.class, session.ice_secure(true)::getReplicaName);
        assertThrows(NoEndpointException.class, session.ice_endpoints(new Endpoint[0])::getReplicaName);
    }

    @Test
    void timeoutsBoundTheWaitForAReplyAndForAConnection() throws Exception
    {
        // silent holds each request for 10 s and then closes the connection, far past the 300 ms
        // invocation timeout.
        try(FakePeer silent = new FakePeer(request ->
            {
                try
                {
                    Thread.sleep(10000);
                }
                catch(InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                }
                return null;
            });
            java.net.ServerSocket full = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()))
        {
            long start = System.nanoTime();
            AdminSessionPrx session = session("t", silent.server.getLocalPort()).ice_invocationTimeout(300);
            assertInstanceOf(InvocationTimeoutException.class, cause(session.getReplicaNameAsync()));
            assertThrows(InvocationTimeoutException.class, session::getReplicaName);
            long elapsed = (System.nanoTime() - start) / 1000000;
            // Two calls of 300 ms each take at least 600 ms; the 3000 ms limit leaves slack but
            // stays well under silent's 10 s.
            assertTrue(elapsed >= 600 && elapsed < 3000, elapsed + " ms");
            // The second call opened a new connection, so the one whose call timed out was not
            // reused.
            assertEquals(2, silent.connections.get(), "a timed-out connection is not reused");

            // A listener that accepts nothing, with its backlog filled, leaves a connect hanging.
            java.util.List<java.net.Socket> queued = new java.util.ArrayList<>();
            try
            {
                // Sockets connect until one times out after 300 ms, which shows the queue is full;
                // how many fit first varies, so up to 10 are tried.
                while(queued.size() < 10)
                {
                    java.net.Socket socket = new java.net.Socket();
                    queued.add(socket);
                    socket.connect(full.getLocalSocketAddress(), 300);
                }
            }
            catch(java.net.SocketTimeoutException ex)
            {
                start = System.nanoTime();
                // With the queue full, the proxy's connect hangs until ice_timeout(300) ends it,
                // giving a ConnectFailedException caused by the socket timeout.
                ConnectFailedException failure = assertThrows(ConnectFailedException.class, session("t", full.getLocalPort()).ice_timeout(300)::keepAlive);
                assertInstanceOf(java.net.SocketTimeoutException.class, failure.getCause());
                assertTrue((System.nanoTime() - start) / 1000000 < 3000);
            }
            finally
            {
                for(java.net.Socket socket : queued)
                {
                    socket.close();
                }
            }
            // If all ten sockets connected, the catch never ran and the connect timeout went
            // unchecked, so the test fails.
            assertTrue(queued.size() < 10, "the backlog never filled");
        }
    }

    @Test
    void callsGoToTheEndpointsInTheirSelectionOrder()
    {
        Endpoint[] both = { new Endpoint("127.0.0.1", master.port()), new Endpoint("127.0.0.1", other.port()) };
        AdminSessionPrx session = session("selection", master.port());
        // A proxy holding only Other's endpoint reaches Other.
        assertEquals("Other", session.ice_endpoints(new Endpoint[] { both[1] }).getReplicaName());
        AdminSessionPrx ordered = session.ice_endpoints(both).ice_endpointSelection(EndpointSelectionType.Ordered);
        AdminSessionPrx random = session.ice_endpoints(both).ice_endpointSelection(EndpointSelectionType.Random);
        java.util.Set<String> orderedNames = new java.util.HashSet<>();
        java.util.Set<String> randomNames = new java.util.HashSet<>();
        // Ordered must always use the first endpoint. If Random picked evenly and independently on
        // each call, all 30 calls landing on one replica would have a chance of 2 in 2^30.
        for(int i = 0; i < 30; i++)
        {
            orderedNames.add(ordered.getReplicaName());
            randomNames.add(random.getReplicaName());
        }
        assertEquals(java.util.Set.of("Master"), orderedNames);
        assertEquals(java.util.Set.of("Master", "Other"), randomNames);
    }

    @Test
    void connectionsAreReusedWhenCachedAndPerConnectionId() throws Exception
    {
        try(FakePeer peer = new FakePeer(request -> FakePeer.reply(0)))
        {
            AdminSessionPrx session = session("cache", peer.server.getLocalPort());
            session.keepAlive();
            session.keepAlive();
            // Two calls on a cached connection share it, so the count is 1.
            assertEquals(1, peer.connections.get());
            session.ice_connectionCached(false).keepAlive();
            session.ice_connectionCached(false).keepAlive();
            // With caching off each call opens its own connection: 1 + 2 = 3.
            assertEquals(3, peer.connections.get());
            session.ice_connectionId("second").keepAlive();
            session.ice_connectionId("second").keepAlive();
            session.keepAlive();
            // A connection id gets its own cached connection, which the second call reuses, and
            // the plain proxy keeps its first one: 3 + 1 = 4.
            assertEquals(4, peer.connections.get());
        }
    }

    @Test
    void onlyCallsSafeToRepeatAreResentWhenTheConnectionIsLost() throws Exception
    {
        int port;
        AdminSessionPrx session;
        // This peer closes the connection on every request without replying.
        try(FakePeer peer = new FakePeer(request -> null))
        {
            port = peer.server.getLocalPort();
            session = session("resend", port);
            assertThrows(ConnectionLostException.class, session::getReplicaName);
            // getReplicaName is sent once more after the loss, giving two requests; startUpdate is
            // not resent and adds only one, for three.
            assertEquals(2, peer.requests.get());
            assertThrows(ConnectionLostException.class, session::startUpdate);
            assertEquals(3, peer.requests.get());
        }
        // A registry restarted on the same port answers the same proxy, so the proxy is not tied
        // to the connection that was lost.
        try(RegistryStandIn restarted = startRegistry(port, "Master", 60000))
        {
            assertEquals("Master", session.getReplicaName());
        }
    }
}
