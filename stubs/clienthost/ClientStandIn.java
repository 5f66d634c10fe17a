// Stands in for the client program on each watched computer, a host that no registry serves.
package clienthost;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the client program that runs on each watched computer (a host, not part of this
 * program). It listens on TCP 1356. A connection's first line names what it carries: "MESSAGE",
 * then the message text until the sender closes, which is printed; or "CHAT", then text lines both
 * ways: lines that arrive are printed, and lines typed on standard input are sent to the open chat.
 * A connection that sends nothing (the probe of the View All window) is ignored.
 * Start: java -cp target/VNC-U.jar clienthost.ClientStandIn
 */
public class ClientStandIn {

    static volatile PrintWriter chatOut;

    public static void main(String[] args) throws IOException {
        Thread typed = new Thread(ClientStandIn::sendTyped);
        typed.setDaemon(true);
        typed.start();
        ServerSocket server = new ServerSocket(1356);
        System.out.println("Listening on port 1356");
        while (true) {
            Socket s = server.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    static void serve(Socket s) {
        String from = s.getInetAddress().getHostName();
        try (s) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String kind = in.readLine();
            if ("MESSAGE".equals(kind)) {
                StringBuilder text = new StringBuilder();
                for (int c; (c = in.read()) != -1; ) {
                    text.append((char) c);
                }
                System.out.println("MESSAGE from " + from + ":\n" + text);
            } else if ("CHAT".equals(kind)) {
                System.out.println("CHAT with " + from + " (type lines to answer)");
                chatOut = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println(from + ": " + line);
                }
                chatOut = null;
                System.out.println("CHAT with " + from + " closed");
            }
        } catch (IOException ex) {
            System.out.println("Connection from " + from + " failed: " + ex.getMessage());
        }
    }

    static void sendTyped() {
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            for (String line; (line = stdin.readLine()) != null; ) {
                if (chatOut == null) {
                    System.out.println("(no chat open)");
                } else {
                    chatOut.println(line);
                }
            }
        } catch (IOException ex) {
            System.out.println("Standard input failed: " + ex.getMessage());
        }
    }
}
