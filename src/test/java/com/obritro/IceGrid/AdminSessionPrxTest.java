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
    static final java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
    static RegistryStandIn registry;

    @BeforeAll
    static void start() throws Exception
    {
        registry = startRegistry(0, "Master", 60000);
    }

    @AfterAll
    static void stop() throws Exception
    {
        registry.close();
    }

    static RegistryStandIn startRegistry(int port, String replicaName, long sessionTimeout) throws Exception
    {
        return new RegistryStandIn(port, java.nio.file.Paths.get("stubs/sample"), replicaName, sessionTimeout, new java.io.PrintStream(log, true));
    }

    static ObjectPrx object(String category, String name, int port)
    {
        return ObjectPrx.create(new Identity(name, category), new Endpoint("127.0.0.1", port));
    }

    static AdminSessionPrx session(String name, int port)
    {
        return AdminSessionPrx.uncheckedCast(object("AdminSession", name, port));
    }

    static String lastLine()
    {
        String[] lines = log.toString().split("\n");
        return lines[lines.length - 1];
    }

    static Throwable cause(java.util.concurrent.CompletableFuture<?> future)
    {
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    void keepAliveSyncAsyncOnewayAndWithContext() throws Exception
    {
        AdminSessionPrx session = session("keep", registry.port());
        session.keepAlive();
        session.keepAliveAsync().get();
        session.keepAlive(Map.of("who", "test"));
        assertEquals("AdminSession/keep keepAlive {who=test}", lastLine());
        session.keepAliveAsync(Map.of("n", "2")).get();
        assertEquals("AdminSession/keep keepAlive {n=2}", lastLine());
        AdminSessionPrx oneway = session.ice_oneway();
        oneway.keepAlive(Map.of("way", "one"));
        oneway.ice_twoway().keepAlive();
        assertTrue(log.toString().contains("AdminSession/keep keepAlive {way=one}"));
    }

    @Test
    void getReplicaName() throws Exception
    {
        AdminSessionPrx session = session("replica", registry.port());
        assertEquals("Master", session.getReplicaName());
        assertEquals("Master", session.getReplicaNameAsync().get());
        assertEquals("Master", session.getReplicaName(Map.of("a", "b")));
        assertEquals("Master", session.getReplicaNameAsync(Map.of("a", "b")).get());
    }

    @Test
    void checkedCastAsksTheServer()
    {
        AdminSessionPrx session = AdminSessionPrx.checkedCast(object("AdminSession", "cast", registry.port()));
        assertEquals("AdminSession/cast ice_isA {}", lastLine());
        assertEquals("Master", session.getReplicaName());
        assertNull(AdminSessionPrx.checkedCast(object(RegistryStandIn.ADMIN.category, RegistryStandIn.ADMIN.name, registry.port())));
        assertNull(AdminSessionPrx.checkedCast(null));
    }

    @Test
    void idleSessionExpiresWhileAKeptAliveOneLives() throws Exception
    {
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
