/*
 * Stand-in for the mod's own server (port 6666), which the client's poll loops ask with their
 * client id (ConnectScreen.runNetworkLoop1 and its copies). The first reply line is the status
 * that says whether the client id is accepted; this stand-in never accepts: for each connection it
 * reads the client-id line, answers a status line that is not the accepted one and one message
 * line saying that this client is not registered, and closes.
 *
 * Run: java stubs/ModServer.java [port]   (default 6666)
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ModServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 6666;
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("ModServer listening on port " + port);
            while (true) {
                try (Socket client = server.accept()) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    PrintWriter out = new PrintWriter(client.getOutputStream(), true, StandardCharsets.UTF_8);
                    String clientId = in.readLine();
                    System.out.println("refused client id " + clientId);
                    // Not a hex token, so it never equals an accepted status, hidden or left empty.
                    out.println("REFUSED");
                    out.println("Client " + clientId + " is not registered.");
                } catch (Exception e) {
                    System.out.println("connection failed: " + e);
                }
            }
        }
    }
}
