import com.obritro.Ice.Endpoint;
import com.obritro.Ice.Identity;
import com.obritro.Ice.ObjectPrx;
import com.obritro.IceGrid.AdminSessionPrx;

/**
 * Makes an admin session proxy from a host and port, checks its type, calls a few operations and
 * prints what comes back.
 * Usage: AdminSessionExample host port
 **/
public class AdminSessionExample
{
    public static void main(String[] args) throws Exception
    {
        // Fewer than two arguments throws ArrayIndexOutOfBoundsException; a port that is not a
        // number throws NumberFormatException.
        ObjectPrx base = ObjectPrx.create(new Identity("example", "AdminSession"), new Endpoint(args[0], Integer.parseInt(args[1])));
        AdminSessionPrx session = AdminSessionPrx.checkedCast(base);
        session.keepAlive();
        System.out.println("replica name: " + session.getReplicaName());
        int serial = session.startUpdate();
        // The first update is finished before the second startUpdate, so each serial comes from
        // its own update.
        session.finishUpdate();
        System.out.println("update serial: " + serial + ", then " + session.startUpdate());
        session.finishUpdate();
        System.out.println("admin object: " + (session.getAdmin() != null));
        // Only whether a proxy came back is printed, not the proxy itself.
        System.out.println("server web stdout iterator: " + (session.openServerStdOut("web", -1) != null));
    }
}
