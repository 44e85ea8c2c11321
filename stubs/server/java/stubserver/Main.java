// Part of the stand-in for the app's backend, for tests and local runs: the command that starts it.
package stubserver;

/**
 * Starts the server and blocks. An optional argument names another data file; the system
 * properties of {@link StubServer#start()} apply.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("stub.data", args[0]);
        StubServer server = StubServer.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
