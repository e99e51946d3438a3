package IXLENEX;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static org.junit.jupiter.api.Assertions.*;

class OSInterfaceTest {
    private ServerSocket server;
    private Socket client;
    private BufferedReader input;
    private PrintWriter output;
    private OSInterface Interface;
    private int ended;

    @BeforeEach
    void Connect() throws Exception {
        // Port 0 lets the system choose a free port, and the backlog of 1 holds OSInterface's
        // connection until accept is called.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Interface = new OSInterface("127.0.0.1", server.getLocalPort(), () -> ended++);
        client = server.accept();
        // A five-second read timeout makes a missing line fail the test instead of hanging it.
        client.setSoTimeout(5000);
        input = new BufferedReader(new InputStreamReader(client.getInputStream()));
        // Auto-flush sends each println at once, so answers are already waiting before Data is
        // called.
        output = new PrintWriter(client.getOutputStream(), true);
        output.println(2);
        Interface.GetReady();
    }

    @AfterEach
    void Close() throws Exception {
        client.close();
        server.close();
    }

    @Test
    void DataAnswerUpdatesResourcesAndShips() throws Exception {
        // Set beforehand so the test can see that the blank second resource field keeps the old
        // value.
        Interface.Resource.get(1).Faction = 2;
        output.println("1,,0,2,,;7,2,850.5,-384.0,12.5,0.0,25.0,25.0,0.0,1.0,90.0,true,false,true,0.5,1.0;9,1,1000.0,0.0,0.0,0.0,0.0,0.0,1.0,0.0,0.0,false,false,false,0.0,0.0;");
        Interface.Data();
        assertEquals("Data", input.readLine());
        // The fields 1, blank, 0, 2, blank give 1, the kept 2, then 0, 2 and 0.
        assertArrayEquals(new int[]{1, 2, 0, 2, 0}, Interface.Resource.stream().mapToInt(r -> r.Faction).toArray());
        assertEquals(2, Interface.Ship.size());
        ShipInfo ship = Interface.Ship.get(0);
        assertEquals(7, ship.Id);
        assertEquals(2, ship.Faction);
        assertEquals(850.5f, ship.Armor);
        assertEquals(12.5f, ship.PositionY);
        assertEquals(25f, ship.VelocityY);
        assertEquals(90f, ship.Rotation);
        assertTrue(ship.IsMoving && ship.IsRotating && !ship.IsBlocked);
        assertArrayEquals(new float[]{0.5f, 1f}, ship.CooldownRemain);
        assertEquals(9, Interface.Ship.get(1).Id);
    }

    @Test
    void DataAnswerWithoutShipsGivesAnEmptyList() throws Exception {
        output.println("1,,0,2,,;");
        Interface.Data();
        assertEquals(0, Interface.Ship.size());
        assertTrue(Interface.Running());
    }

    @Test
    void ConnectionResetEndsTheGame() throws Exception {
        new Thread(() -> {
            try {
                input.readLine();
                // A linger time of 0 makes close reset the connection instead of ending it
                // normally.
                client.setSoLinger(true, 0);
                client.close();
            } catch (Exception ignored) {
            }
        }).start();
        // Data must return after the reset and leave Running false.
        Interface.Data();
        assertFalse(Interface.Running());
    }

    @Test
    void ShipCommandsSendTheirLines() throws Exception {
        Interface.MoveTo(3, 10.5f, -2f);
        Interface.Attack(3, 4);
        Interface.StartMoving(3);
        Interface.StartRotating(3, 45f);
        Interface.StartRotatingTo(3, 1f, 2.5f);
        Interface.Stop(3);
        Interface.StopRotating(3);
        // Floats are written as Java prints them, so -2f appears as -2.0.
        for (String line : new String[]{"MoveTo,3,10.5,-2.0", "Attack,3,4", "StartMoving,3", "StartRotating,3,45.0", "StartRotatingTo,3,1.0,2.5", "Stop,3", "StopRotating,3"})
            assertEquals(line, input.readLine());
    }

    @Test
    void DrawEndsTheGame() throws Exception {
        output.println("draw");
        Interface.Data();
        assertEquals("Data", input.readLine());
        // After a result, OSInterface sends one empty line.
        assertEquals("", input.readLine());
        assertFalse(Interface.Running());
        assertEquals(1, ended);
    }
}
