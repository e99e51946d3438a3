// Stand-in for the game's server, not the game itself: a plain world in which one or two AI
// programs play a whole game. Run with: java stubs/GameServer.java [port] [players]
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class GameServer {
    static final float MaxArmor = 1000f, MaxSpeed = 25f, AngularRate = 60f, CannonRange = 250f, ResourceRadius = 196f, RangeOfView = 400f;
    static final float StepTime = 0.1f, Damage = 100f, CannonCooldown = 1f;
    static final int MaxSteps = 3000;
    static final float[][] ResourcePosition = {{-384f, -384f}, {-384f, 384f}, {0f, 0f}, {384f, -384f}, {384f, 384f}};
    static final int[] ResourceFaction = new int[5];
    static final List<Ship> Ships = new ArrayList<>();
    static int Steps;

    static class Ship {
        int Id, Faction;
        float Armor = MaxArmor, X, Y, Rotation, TargetRotation;
        float[] Destination;
        boolean IsMoving, IsRotating;
        float[] Cooldown = new float[2];

        Ship(int id, int faction, float x, float y, float rotation) {
            Id = id;
            Faction = faction;
            X = x;
            Y = y;
            Rotation = rotation;
        }

        float DirectionX() {
            return (float) Math.cos(Math.toRadians(Rotation));
        }

        float DirectionY() {
            return (float) Math.sin(Math.toRadians(Rotation));
        }

        float Distance(float x, float y) {
            return (float) Math.hypot(X - x, Y - y);
        }

        float AngleTo(float x, float y) {
            return (float) Math.toDegrees(Math.atan2(y - Y, x - X));
        }

        void Advance() {
            if (IsRotating) {
                float diff = ((TargetRotation - Rotation) % 360f + 540f) % 360f - 180f;
                float turn = AngularRate * StepTime;
                Rotation += Math.abs(diff) <= turn ? diff : Math.signum(diff) * turn;
                IsRotating = Math.abs(diff) > turn;
            }
            if (IsMoving) {
                float step = MaxSpeed * StepTime;
                if (Destination != null && Distance(Destination[0], Destination[1]) <= step) {
                    X = Destination[0];
                    Y = Destination[1];
                    IsMoving = false;
                    Destination = null;
                } else {
                    X += DirectionX() * step;
                    Y += DirectionY() * step;
                }
            }
            for (int i = 0; i < 2; i++)
                Cooldown[i] = Math.max(0f, Cooldown[i] - StepTime);
        }

        String Record() {
            float speed = IsMoving ? MaxSpeed : 0f;
            return Id + "," + Faction + "," + Armor + "," + X + "," + Y + "," + DirectionX() * speed + "," + DirectionY() * speed + "," + speed + ","
                    + DirectionX() + "," + DirectionY() + "," + Rotation + "," + IsMoving + ",false," + IsRotating + "," + Cooldown[0] + "," + Cooldown[1];
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 21943;
        int players = args.length > 1 ? Integer.parseInt(args[1]) : 2;
        for (int i = 0; i < 3; i++) {
            Ships.add(new Ship(i, 1, -800f + 60f * (i - 1), -800f - 60f * (i - 1), 45f));
            Ships.add(new Ship(i + 3, 2, 800f + 60f * (i - 1), 800f - 60f * (i - 1), 225f));
        }
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("Stand-in game server on 127.0.0.1:" + port + ", waiting for " + players + " AI programs.");
        List<Socket> clients = new ArrayList<>();
        List<BufferedReader> inputs = new ArrayList<>();
        for (int i = 0; i < players; i++) {
            clients.add(server.accept());
            inputs.add(new BufferedReader(new InputStreamReader(clients.get(i).getInputStream())));
            System.out.println("Player " + (i + 1) + ": " + inputs.get(i).readLine());
        }
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < players; i++) {
            int faction = i + 1;
            Socket client = clients.get(i);
            BufferedReader input = inputs.get(i);
            PrintWriter output = new PrintWriter(client.getOutputStream(), true);
            output.println(faction);
            Thread thread = new Thread(() -> Play(faction, client, input, output));
            thread.start();
            threads.add(thread);
        }
        for (Thread thread : threads)
            thread.join();
        server.close();
    }

    static void Play(int faction, Socket client, BufferedReader input, PrintWriter output) {
        try {
            String line;
            while ((line = input.readLine()) != null) {
                String answer;
                synchronized (Ships) {
                    if (!line.equals("Data")) {
                        Command(faction, line.split(","));
                        continue;
                    }
                    if (Steps < MaxSteps)
                        Advance();
                    answer = Answer(faction);
                }
                output.println(answer);
                if (answer.equals("win") || answer.equals("lose") || answer.equals("draw")) {
                    input.readLine();
                    System.out.println("Faction " + faction + ": " + answer + " after " + Steps + " steps.");
                    break;
                }
            }
            client.close();
        } catch (Exception e) {
            System.out.println("Faction " + faction + ": " + e);
        }
    }

    static Ship Find(int id) {
        for (Ship ship : Ships)
            if (ship.Id == id)
                return ship;
        return null;
    }

    static void Command(int faction, String[] parts) {
        Ship ship = Find(Integer.parseInt(parts[1]));
        if (ship == null || ship.Faction != faction || Steps >= MaxSteps)
            return;
        switch (parts[0]) {
            case "MoveTo" -> {
                ship.Destination = new float[]{Float.parseFloat(parts[2]), Float.parseFloat(parts[3])};
                ship.Rotation = ship.AngleTo(ship.Destination[0], ship.Destination[1]);
                ship.IsMoving = true;
                ship.IsRotating = false;
            }
            case "StartMoving" -> {
                ship.Destination = null;
                ship.IsMoving = true;
            }
            case "Stop" -> {
                ship.Destination = null;
                ship.IsMoving = false;
            }
            case "StartRotating", "StartRotatingTo" -> {
                ship.Destination = null;
                ship.TargetRotation = parts[0].equals("StartRotating") ? Float.parseFloat(parts[2])
                        : ship.AngleTo(Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
                ship.IsRotating = true;
            }
            case "StopRotating" -> ship.IsRotating = false;
            case "Attack" -> {
                Ship target = Find(Integer.parseInt(parts[2]));
                if (target == null || target.Faction == faction || ship.Distance(target.X, target.Y) > CannonRange)
                    return;
                int cannon = ship.Cooldown[0] <= 0f ? 0 : ship.Cooldown[1] <= 0f ? 1 : -1;
                if (cannon < 0)
                    return;
                ship.Cooldown[cannon] = CannonCooldown;
                target.Armor -= Damage;
                if (target.Armor <= 0f)
                    Ships.remove(target);
            }
            default -> {
            }
        }
    }

    static void Advance() {
        Steps++;
        for (Ship ship : Ships)
            ship.Advance();
        for (int i = 0; i < ResourceFaction.length; i++) {
            int holder = 0;
            for (Ship ship : Ships)
                if (ship.Distance(ResourcePosition[i][0], ResourcePosition[i][1]) <= ResourceRadius)
                    holder = holder == 0 || holder == ship.Faction ? ship.Faction : -1;
            if (holder > 0)
                ResourceFaction[i] = holder;
        }
    }

    static boolean Sees(int faction, float x, float y) {
        for (Ship ship : Ships)
            if (ship.Faction == faction && ship.Distance(x, y) <= RangeOfView)
                return true;
        return false;
    }

    static String Answer(int faction) {
        boolean own = false, enemy = false;
        for (Ship ship : Ships) {
            own |= ship.Faction == faction;
            enemy |= ship.Faction != faction;
        }
        if (!own)
            return "lose";
        if (!enemy)
            return "win";
        if (Steps >= MaxSteps)
            return "draw";
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < ResourceFaction.length; i++)
            answer.append(Sees(faction, ResourcePosition[i][0], ResourcePosition[i][1]) ? String.valueOf(ResourceFaction[i]) : "").append(",");
        answer.append(";");
        for (Ship ship : Ships)
            if (ship.Faction == faction || Sees(faction, ship.X, ship.Y))
                answer.append(ship.Record()).append(";");
        return answer.toString();
    }
}
