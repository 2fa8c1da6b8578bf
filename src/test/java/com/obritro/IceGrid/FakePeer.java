package com.obritro.IceGrid;

import com.obritro.Ice.InputStream;
import com.obritro.Ice.OutputStream;

/**
 * A misbehaving peer for the tests, on a free loopback port: it counts the connections and
 * requests it gets and sends the reply that answer makes of each request; when answer returns
 * null it closes the connection instead.
 **/
class FakePeer implements AutoCloseable
{
    final java.net.ServerSocket server;
    final java.util.concurrent.atomic.AtomicInteger connections = new java.util.concurrent.atomic.AtomicInteger();
    final java.util.concurrent.atomic.AtomicInteger requests = new java.util.concurrent.atomic.AtomicInteger();
    private final Thread acceptor;

    FakePeer(java.util.function.Function<InputStream, OutputStream> answer) throws java.io.IOException
    {
        // Port 0 takes any free port, which callers read from server.getLocalPort(). Binding to
        // loopback admits only local clients.
        server = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        acceptor = new Thread(() ->
        {
            try
            {
                while(true)
                {
                    java.net.Socket client = server.accept();
                    connections.incrementAndGet();
                    // Each connection gets its own reader, so several clients can be served at
                    // once. Daemon threads do not keep the JVM alive after the tests.
                    Thread reader = new Thread(() ->
                    {
                        try(client)
                        {
                            while(true)
                            {
                                // Each InputStream reads one request. It is counted before answer
                                // runs, so it counts even when answer then drops the connection.
                                InputStream request = new InputStream(client.getInputStream());
                                requests.incrementAndGet();
                                OutputStream reply = answer.apply(request);
                                if(reply == null)
                                {
                                    // Returning leaves try(client), which closes the socket, so
                                    // the client sees the connection lost.
                                    return;
                                }
                                reply.writeTo(client.getOutputStream());
                            }
                        }
                        catch(java.io.IOException ex)
                        {
                            // The client went away.
                        }
                    });
                    reader.setDaemon(true);
                    reader.start();
                }
            }
            catch(java.io.IOException ex)
            {
                // Closed.
            }
        });
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * A reply with the given status and no further values.
     **/
    static OutputStream reply(int status)
    {
        OutputStream reply = new OutputStream();
        reply.writeInt(status);
        return reply;
    }

    @Override
    public void close() throws Exception
    {
        // The port is free only once the thread blocked in accept has left it.
        server.close();
        acceptor.join();
    }
}
