/*
 * Runs a whole game through SDK.startGame against a test server: greeting, faction, one Data
 * answer with an enemy in reach, then a win. After the win, every SDK thread must stop.
 */
package IXLENEX;

import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.jupiter.api.Assertions.*;

class SDKTest {
    @Test
    void PlaysAWholeGame() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            String port = String.valueOf(server.getLocalPort());
            new Thread(() -> SDK.startGame(new String[]{"Bot", "300.1.2", "127.0.0.1", port})).start();
            Socket client = server.accept();
            client.setSoTimeout(5000);
            BufferedReader input = new BufferedReader(new InputStreamReader(client.getInputStream()));
            PrintWriter output = new PrintWriter(client.getOutputStream(), true);
            // The greeting joins the name with the version parts, with 300 arriving as 44.
            assertEquals("Bot;44,1,2", input.readLine());
            output.println(1);
            assertEquals("Data", input.readLine());
            // Ship 7 at 0,0 and enemy ship 9 at 60,80 are 100 apart, so the AI answers with
            // Attack,7,9.
            output.println(",,,,,;7,1,1000.0,0.0,0.0,0.0,0.0,0.0,1.0,0.0,0.0,false,false,false,0.0,0.0;9,2,1000.0,60.0,80.0,0.0,0.0,0.0,1.0,0.0,0.0,false,false,false,0.0,0.0;");
            assertEquals("Attack,7,9", input.readLine());
            assertEquals("Data", input.readLine());
            output.println("win");
            assertEquals("", input.readLine());
            // SDK threads are found among all live threads, and each gets five seconds to finish.
            for (Thread thread : Thread.getAllStackTraces().keySet())
                if (thread instanceof SDK) {
                    thread.join(5000);
                    assertFalse(thread.isAlive());
                }
            client.close();
        }
    }
}
