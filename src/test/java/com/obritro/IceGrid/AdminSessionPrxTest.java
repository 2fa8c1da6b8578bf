/*
 * Exercises every AdminSessionPrx operation in its plain, async and context-taking forms against
 * one RegistryStandIn, started before all tests with replica name Master and a 60000 ms session
 * timeout. Every registry started through startRegistry prints a line per request into the shared
 * log buffer, and lastLine reads the most recent one so a test can check the identity, operation
 * and context that were sent. Helpers build proxies to a loopback endpoint, and cause unwraps the
 * failure of an async call. Tests that need scripted replies or a short session timeout start
 * their own FakePeer or RegistryStandIn and close it in try-with-resources.
 */
package com.obritro.IceGrid;

import static org.junit.jupiter.api.Assertions.*;

import com.obritro.Ice.Endpoint;
import com.obritro.Ice.Identity;
import com.obritro.Ice.ObjectNotExistException;
import com.obritro.Ice.ObjectPrx;
import com.obritro.Ice.UnknownUserException;
import com.obritro.Ice._ObjectPrxI;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.RegistryStandIn;

/**
 * Each operation of AdminSessionPrx, sync, async and with a context, against the registry
 * stand-in on the sample folder.
 **/
class AdminSessionPrxTest
{
    /**
     * Shared by every registry started through startRegistry, including those of
     * ProxySettingsTest, so lines from all tests pile up here. Checks therefore look at the last
     * line, a substring, or a line count taken just before the calls.
     */
    static final java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
    static RegistryStandIn registry;

    @BeforeAll
    static void start() throws Exception
    {
        // Port 0 is passed, and tests read the real port back through registry.port().
        registry = startRegistry(0, "Master", 60000);
    }

    @AfterAll
    static void stop() throws Exception
    {
        registry.close();
    }

    static RegistryStandIn startRegistry(int port, String replicaName, long sessionTimeout) throws Exception
    {
        // All registries print into the same buffer, whatever their replica name or port.
        return new RegistryStandIn(port, java.nio.file.Paths.get("stubs/sample"), replicaName, sessionTimeout, new java.io.PrintStream(log, true));
    }

    static ObjectPrx object(String category, String name, int port)
    {
        // Identity takes the name first and the category second, the reverse of this helper's
        // parameters; the log shows the identity as category/name, e.g. AdminSession/keep.
        return ObjectPrx.create(new Identity(name, category), new Endpoint("127.0.0.1", port));
    }

    static AdminSessionPrx session(String name, int port)
    {
        // No request is made here, whereas checkedCast sends ice_isA, as the log shows.
        return AdminSessionPrx.uncheckedCast(object("AdminSession", name, port));
    }

    static String lastLine()
    {
        // String.split drops trailing empty strings, so a log ending in a newline still yields the
        // last written line; an empty log gives an empty string.
        String[] lines = log.toString().split("\n");
        return lines[lines.length - 1];
    }

    static Throwable cause(java.util.concurrent.CompletableFuture<?> future)
    {
        // Fails unless get throws ExecutionException, then returns the exception the call
        // completed with, e.g. AccessDeniedException from finishUpdateAsync.
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    void keepAliveSyncAsyncOnewayAndWithContext() throws Exception
    {
        AdminSessionPrx session = session("keep", registry.port());
        session.keepAlive();
        session.keepAliveAsync().get();
        session.keepAlive(Map.of("who", "test"));
        // The log writes the context map as {key=value}.
        assertEquals("AdminSession/keep keepAlive {who=test}", lastLine());
        session.keepAliveAsync(Map.of("n", "2")).get();
        assertEquals("AdminSession/keep keepAlive {n=2}", lastLine());
        // A oneway call returns without waiting for a reply. The twoway call after it does wait,
        // giving the earlier request time to be logged; its own line comes last, so a substring
        // check is used instead of lastLine.
        AdminSessionPrx oneway = session.ice_oneway();
        oneway.keepAlive(Map.of("way", "one"));
        oneway.ice_twoway().keepAlive();
        assertTrue(log.toString().contains("AdminSession/keep keepAlive {way=one}"));
    }

    @Test
    void getReplicaName() throws Exception
    {
        AdminSessionPrx session = session("replica", registry.port());
        // The result is the replicaName passed to startRegistry.
        assertEquals("Master", session.getReplicaName());
        assertEquals("Master", session.getReplicaNameAsync().get());
        assertEquals("Master", session.getReplicaName(Map.of("a", "b")));
        assertEquals("Master", session.getReplicaNameAsync(Map.of("a", "b")).get());
    }

    @Test
    void checkedCastAsksTheServer()
    {
        AdminSessionPrx session = AdminSessionPrx.checkedCast(object("AdminSession", "cast", registry.port()));
        // checkedCast sends ice_isA with an empty context and returns a proxy because the target
        // accepts the AdminSession type.
        assertEquals("AdminSession/cast ice_isA {}", lastLine());
        assertEquals("Master", session.getReplicaName());
        // The registry's ADMIN object is expected to refuse the AdminSession type, so checkedCast
        // yields null rather than throwing; a null proxy casts to null.
        assertNull(AdminSessionPrx.checkedCast(object(RegistryStandIn.ADMIN.category, RegistryStandIn.ADMIN.name, registry.port())));
        assertNull(AdminSessionPrx.checkedCast(null));
    }

    @Test
    void getAdminAndCallbackTemplate() throws Exception
    {
        AdminSessionPrx session = session("admin", registry.port());
        // All four call forms are expected to return a proxy named Admin, and checkedCast
        // returning null shows it is not an AdminSession.
        for(AdminPrx admin : new AdminPrx[] { session.getAdmin(), session.getAdminAsync().get(), session.getAdmin(Map.of()), session.getAdminAsync(Map.of()).get() })
        {
            assertEquals("Admin", ((_ObjectPrxI)admin).identity.name);
            assertNull(AdminSessionPrx.checkedCast(admin));
        }
        ObjectPrx template = session.getAdminCallbackTemplate();
        // The callback template carries the registry's own port and the AdminCallback category.
        assertEquals(registry.port(), ((_ObjectPrxI)template).endpoints[0].port);
        assertEquals("AdminCallback", ((_ObjectPrxI)session.getAdminCallbackTemplateAsync().get()).identity.category);
        assertNotNull(session.getAdminCallbackTemplate(Map.of()));
        assertNotNull(session.getAdminCallbackTemplateAsync(Map.of()).get());
    }

    @Test
    void observersAreRegisteredOnce() throws Exception
    {
        AdminSessionPrx session = session("observing", registry.port());
        RegistryObserverPrx registryObserver = RegistryObserverPrx.uncheckedCast(object("Observer", "registry", 1));
        NodeObserverPrx nodeObserver = NodeObserverPrx.uncheckedCast(object("Observer", "node", 1));
        // The five slots run registry, node, application, adapter, object; null leaves a slot
        // untouched. Each slot can be filled once, either by proxy or by identity.
        session.setObservers(registryObserver, null, null, null, null);
        session.setObserversAsync(null, nodeObserver, null, null, null, Map.of()).get();
        session.setObserversByIdentity(null, null, new Identity("app", "Observer"), null, null);
        session.setObserversByIdentityAsync(null, null, null, new Identity("adapter", "Observer"), null).get();
        // Filling a slot a second time raises ObserverAlreadyRegisteredException, both sync and
        // async.
        assertThrows(ObserverAlreadyRegisteredException.class, () -> session.setObservers(null, nodeObserver, null, null, null));
        assertInstanceOf(ObserverAlreadyRegisteredException.class, cause(session.setObserversAsync(registryObserver, null, null, null, null)));
        AdminSessionPrx other = session("observing2", registry.port());
        // The same application identity is refused on a second session too, while an unused object
        // observer is accepted there.
        assertThrows(ObserverAlreadyRegisteredException.class, () -> other.setObserversByIdentity(null, null, new Identity("app", "Observer"), null, null, Map.of()));
        other.setObservers(null, null, null, null, ObjectObserverPrx.uncheckedCast(object("Observer", "object", 1)), Map.of());
    }

    @Test
    void updateIsHeldByOneSessionAtATime() throws Exception
    {
        AdminSessionPrx first = session("updater1", registry.port());
        AdminSessionPrx second = session("updater2", registry.port());
        // While first holds the update, second can neither start nor finish one. Each new
        // startUpdate returns the previous serial plus one, e.g. 5, then 6, then 7.
        int serial = first.startUpdate();
        assertThrows(AccessDeniedException.class, second::startUpdate);
        assertInstanceOf(AccessDeniedException.class, cause(second.finishUpdateAsync()));
        first.finishUpdate(Map.of());
        assertEquals(serial + 1, second.startUpdateAsync(Map.of()).get());
        second.finishUpdateAsync(Map.of()).get();
        assertEquals(serial + 2, second.startUpdate(Map.of()));
        second.finishUpdate();
        // Finishing an update that is not held is refused as well.
        assertThrows(AccessDeniedException.class, second::finishUpdate);
    }

    @Test
    void serverFilesOpenOrRaise() throws Exception
    {
        AdminSessionPrx session = session("servers", registry.port());
        // These checks rely on the folder given to the registry holding a server web with
        // logs/access.log and a logs directory but no logs/missing.log, and no server db.
        assertNotNull(session.openServerLog("web", "logs/access.log", 10));
        assertNotNull(session.openServerLogAsync("web", "logs/access.log", -1, Map.of()).get());
        assertNotNull(session.openServerStdErr("web", -1, Map.of()));
        assertNotNull(session.openServerStdErrAsync("web", -1).get());
        assertNotNull(session.openServerStdOut("web", -1));
        assertNotNull(session.openServerStdOutAsync("web", -1, Map.of()).get());
        assertThrows(DeploymentException.class, () -> session.openServerLog("web", "logs/missing.log", -1));
        assertThrows(DeploymentException.class, () -> session.openServerLog("web", "logs", -1));
        assertThrows(ServerNotExistException.class, () -> session.openServerStdOut("db", -1));
        assertInstanceOf(ServerNotExistException.class, cause(session.openServerLogAsync("db", "logs/access.log", -1)));
    }

    @Test
    void nodeFilesOpenOrRaise() throws Exception
    {
        AdminSessionPrx session = session("nodes", registry.port());
        // node1 is expected to have stdout but no stderr, and node9 not to exist.
        assertNotNull(session.openNodeStdOut("node1", -1));
        assertNotNull(session.openNodeStdOutAsync("node1", -1, Map.of()).get());
        assertThrows(FileNotAvailableException.class, () -> session.openNodeStdErr("node1", -1, Map.of()));
        assertInstanceOf(FileNotAvailableException.class, cause(session.openNodeStdErrAsync("node1", -1)));
        assertThrows(NodeNotExistException.class, () -> session.openNodeStdOut("node9", -1, Map.of()));
    }

    @Test
    void registryFilesOpenOrRaise() throws Exception
    {
        AdminSessionPrx session = session("registries", registry.port());
        // Master names the registry's own replica; Replica9 is unknown to it.
        assertNotNull(session.openRegistryStdErr("Master", -1));
        assertNotNull(session.openRegistryStdErrAsync("Master", -1, Map.of()).get());
        assertNotNull(session.openRegistryStdOut("Master", -1, Map.of()));
        assertNotNull(session.openRegistryStdOutAsync("Master", -1).get());
        assertThrows(RegistryNotExistException.class, () -> session.openRegistryStdErr("Replica9", -1, Map.of()));
    }

    @Test
    void undeclaredUserExceptionArrivesAsUnknown() throws Exception
    {
        try(FakePeer peer = new FakePeer(request ->
            {
                // Every request gets the same reply: the status written by FakePeer.reply,
                // followed by an exception type id.
                com.obritro.Ice.OutputStream reply = FakePeer.reply(1);
                reply.writeString("::IceGrid::AccessDeniedException");
                return reply;
            }))
        {
            AdminSessionPrx session = session("s", peer.server.getLocalPort());
            // getReplicaName and openNodeStdOut do not declare AccessDeniedException, so it
            // arrives as UnknownUserException with the type id as its message. startUpdate
            // declares it, so the same reply becomes the typed exception.
            assertEquals("::IceGrid::AccessDeniedException", assertThrows(UnknownUserException.class, session::getReplicaName).getMessage());
            assertInstanceOf(UnknownUserException.class, cause(session.openNodeStdOutAsync("node1", -1)));
            assertThrows(AccessDeniedException.class, session::startUpdate);
        }
    }

    @Test
    void idleSessionExpiresWhileAKeptAliveOneLives() throws Exception
    {
        // With a 400 ms timeout, kept is pinged every 100 ms over 800 ms. idle goes those 800 ms
        // without a ping, twice the timeout, so it has expired and calls to it raise
        // ObjectNotExistException.
        try(RegistryStandIn shortLived = startRegistry(0, "Master", 400))
        {
            AdminSessionPrx kept = session("kept", shortLived.port());
            AdminSessionPrx idle = session("idle", shortLived.port());
            kept.keepAlive();
            idle.keepAlive();
            for(int i = 0; i < 8; i++)
            {
                Thread.sleep(100);
                kept.keepAlive();
            }
            assertThrows(ObjectNotExistException.class, idle::keepAlive);
            assertEquals("Master", kept.getReplicaName());
            assertThrows(ObjectNotExistException.class, idle::getReplicaName);
        }
    }
}
