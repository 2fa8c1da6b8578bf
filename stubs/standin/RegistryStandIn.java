// A STAND-IN, not the real registry: a small server that answers the admin session operations of
// AdminSessionPrx over the runtime's framing, from a folder of log files, so the library can be
// built, tried and tested on one machine. It commands no nodes or servers.
package standin;

import com.obritro.Ice.Endpoint;
import com.obritro.Ice.Identity;
import com.obritro.Ice.InputStream;
import com.obritro.Ice.ObjectNotExistException;
import com.obritro.Ice.ObjectPrx;
import com.obritro.Ice.OutputStream;
import com.obritro.Ice.UserException;
import com.obritro.IceGrid.AccessDeniedException;
import com.obritro.IceGrid.DeploymentException;
import com.obritro.IceGrid.FileNotAvailableException;
import com.obritro.IceGrid.NodeNotExistException;
import com.obritro.IceGrid.ObserverAlreadyRegisteredException;
import com.obritro.IceGrid.RegistryNotExistException;
import com.obritro.IceGrid.ServerNotExistException;

/**
 * Listens on 127.0.0.1 and serves admin sessions (identity category <code>AdminSession</code>,
 * any name, made on first request) and the Admin object (<code>Registry/Admin</code>). It prints
 * one line for each request: identity, facet if any, operation and context.
 *
 * Usage: RegistryStandIn port folder [replicaName (Master)] [sessionTimeoutMillis (60000)]
 * The folder holds servers/ID/, nodes/NAME/ and registries/NAME/, each with stdout and stderr.
 **/
public class RegistryStandIn implements AutoCloseable
{
    public static final Identity ADMIN = new Identity("Admin", "Registry");

    private final java.net.ServerSocket server;
    private final java.nio.file.Path folder;
    private final String replicaName;
    private final long sessionTimeout;
    private final java.io.PrintStream log;
    private final Endpoint endpoint;
    private final java.util.Set<java.net.Socket> clients = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Live sessions by name, with the time of their last call. **/
    private final java.util.Map<String, Long> sessions = new java.util.HashMap<>();
    private final java.util.Set<String> destroyed = new java.util.HashSet<>();
    /** Registered observers ("category/name") and the session that registered each. **/
    private final java.util.Map<String, String> observers = new java.util.HashMap<>();
    private String updateHolder;
    private int serial;
    private int iterators;

    public RegistryStandIn(int port, java.nio.file.Path folder, String replicaName, long sessionTimeout, java.io.PrintStream log)
        throws java.io.IOException
    {
        this.server = new java.net.ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
        this.folder = folder;
        this.replicaName = replicaName;
        this.sessionTimeout = sessionTimeout;
        this.log = log;
        this.endpoint = new Endpoint("127.0.0.1", server.getLocalPort());
        start(this::accept);
    }

    public static void main(String[] args) throws Exception
    {
        RegistryStandIn registry = new RegistryStandIn(Integer.parseInt(args[0]), java.nio.file.Paths.get(args[1]),
                                                       args.length > 2 ? args[2] : "Master",
                                                       args.length > 3 ? Long.parseLong(args[3]) : 60000, System.out);
        System.out.println("registry stand-in listening on 127.0.0.1:" + registry.port());
        Thread.currentThread().join();
    }

    public int port()
    {
        return server.getLocalPort();
    }

    /**
     * Stops listening and drops every connection.
     **/
    @Override
    public void close() throws java.io.IOException
    {
        server.close();
        for(java.net.Socket client : clients)
        {
            client.close();
        }
    }

    private static void start(Runnable task)
    {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private void accept()
    {
        try
        {
            while(true)
            {
                java.net.Socket client = server.accept();
                clients.add(client);
                start(() -> serve(client));
            }
        }
        catch(java.io.IOException ex)
        {
            // Closed.
        }
    }

    private void serve(java.net.Socket client)
    {
        try(client)
        {
            while(true)
            {
                InputStream in = new InputStream(client.getInputStream());
                boolean twoway = in.readInt() == 1;
                Identity id = Identity.ice_read(in);
                String facet = in.readString();
                String operation = in.readString();
                in.readInt();
                java.util.Map<String, String> context = new java.util.TreeMap<>();
                for(int n = in.readInt(); n > 0; n--)
                {
                    context.put(in.readString(), in.readString());
                }
                log.println(id.category + "/" + id.name + (facet.isEmpty() ? "" : " -f " + facet) + " " + operation + " " + context);
                OutputStream reply = new OutputStream();
                reply.writeInt(0);
                try
                {
                    if(!facet.isEmpty())
                    {
                        throw new ObjectNotExistException(facet);
                    }
                    dispatch(id, operation, in, reply);
                }
                catch(UserException ex)
                {
                    reply = new OutputStream();
                    reply.writeInt(1);
                    reply.writeString(ex.ice_id());
                }
                catch(ObjectNotExistException ex)
                {
                    reply = new OutputStream();
                    reply.writeInt(2);
                }
                catch(RuntimeException ex)
                {
                    reply = new OutputStream();
                    reply.writeInt(3);
                    reply.writeString(ex.toString());
                }
                if(twoway)
                {
                    reply.writeTo(client.getOutputStream());
                }
            }
        }
        catch(java.io.IOException ex)
        {
            // The client went away.
        }
        finally
        {
            clients.remove(client);
        }
    }

    private synchronized void dispatch(Identity id, String operation, InputStream in, OutputStream out)
        throws UserException
    {
        expireSessions();
        if(id.category.equals(ADMIN.category) && id.name.equals(ADMIN.name))
        {
            if(!operation.equals("ice_isA"))
            {
                throw new IllegalArgumentException("the stand-in's Admin object serves ice_isA only");
            }
            out.writeInt(in.readString().equals("::IceGrid::Admin") ? 1 : 0);
            return;
        }
        String session = id.name;
        if(!id.category.equals("AdminSession") || destroyed.contains(session))
        {
            throw new ObjectNotExistException(id.category + "/" + session);
        }
        sessions.put(session, System.currentTimeMillis());
        switch(operation)
        {
            case "ice_isA":
                String typeId = in.readString();
                out.writeInt(typeId.equals("::IceGrid::AdminSession") || typeId.equals("::Glacier2::Session") ? 1 : 0);
                break;
            case "keepAlive":
                break;
            case "getAdmin":
                out.writeProxy(ObjectPrx.create(ADMIN, endpoint));
                break;
            case "getAdminCallbackTemplate":
                out.writeProxy(ObjectPrx.create(new Identity("template", "AdminCallback"), endpoint));
                break;
            case "setObservers":
            case "setObserversByIdentity":
                java.util.List<String> added = new java.util.ArrayList<>();
                for(int i = 0; i < 5; i++)
                {
                    Identity observer;
                    if(operation.equals("setObservers"))
                    {
                        ObjectPrx proxy = in.readProxy();
                        observer = proxy == null ? null : ((com.obritro.Ice._ObjectPrxI)proxy).identity;
                    }
                    else
                    {
                        observer = Identity.ice_read(in);
                    }
                    if(observer != null && !observer.name.isEmpty())
                    {
                        added.add(observer.category + "/" + observer.name);
                    }
                }
                for(String observer : added)
                {
                    if(observers.containsKey(observer))
                    {
                        throw new ObserverAlreadyRegisteredException();
                    }
                }
                // The registered observers are only recorded against the session and are never
                // called back. A real registry sends registered observers their initial state and
                // then later updates.
                added.forEach(observer -> observers.put(observer, session));
                break;
            case "startUpdate":
                if(updateHolder != null && !updateHolder.equals(session))
                {
                    throw new AccessDeniedException();
                }
                updateHolder = session;
                out.writeInt(serial);
                break;
            case "finishUpdate":
                if(!session.equals(updateHolder))
                {
                    throw new AccessDeniedException();
                }
                updateHolder = null;
                serial++;
                break;
            case "getReplicaName":
                out.writeString(replicaName);
                break;
            case "openServerLog":
                open("servers", in.readString(), in.readString(), new ServerNotExistException(), new DeploymentException(), out);
                break;
            case "openServerStdErr":
                open("servers", in.readString(), "stderr", new ServerNotExistException(), new FileNotAvailableException(), out);
                break;
            case "openServerStdOut":
                open("servers", in.readString(), "stdout", new ServerNotExistException(), new FileNotAvailableException(), out);
                break;
            case "openNodeStdErr":
                open("nodes", in.readString(), "stderr", new NodeNotExistException(), new FileNotAvailableException(), out);
                break;
            case "openNodeStdOut":
                open("nodes", in.readString(), "stdout", new NodeNotExistException(), new FileNotAvailableException(), out);
                break;
            case "openRegistryStdErr":
                open("registries", in.readString(), "stderr", new RegistryNotExistException(), new FileNotAvailableException(), out);
                break;
            case "openRegistryStdOut":
                open("registries", in.readString(), "stdout", new RegistryNotExistException(), new FileNotAvailableException(), out);
                break;
            default:
                throw new IllegalArgumentException("no operation " + operation);
        }
    }

    /**
     * Destroys the sessions idle longer than the timeout: they release the update and their
     * observers, and are never served again.
     **/
    private void expireSessions()
    {
        long now = System.currentTimeMillis();
        for(String session : new java.util.ArrayList<>(sessions.keySet()))
        {
            if(now - sessions.get(session) > sessionTimeout)
            {
                sessions.remove(session);
                destroyed.add(session);
                observers.values().removeIf(session::equals);
                if(session.equals(updateHolder))
                {
                    updateHolder = null;
                }
            }
        }
    }

    /**
     * Answers an open operation with a new file iterator proxy when folder/kind/name/file is a
     * file; raises noObject when folder/kind/name is no folder, noFile when the file is missing.
     **/
    private void open(String kind, String name, String file, UserException noObject, UserException noFile, OutputStream out)
        throws UserException
    {
        java.nio.file.Path dir = folder.resolve(kind).resolve(name);
        if(!java.nio.file.Files.isDirectory(dir))
        {
            throw noObject;
        }
        if(!java.nio.file.Files.isRegularFile(dir.resolve(file)))
        {
            throw noFile;
        }
        // The proxy names an identity this server never serves: a call on it has category
        // FileIterator, not AdminSession, so dispatch raises ObjectNotExistException. A real
        // registry's file iterator reads lines from the opened file.
        out.writeProxy(ObjectPrx.create(new Identity(String.valueOf(++iterators), "FileIterator"), endpoint));
    }
}
