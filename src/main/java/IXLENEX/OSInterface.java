/*
 * Client side of a line-based text protocol over a TCP socket. The constructor connects and opens
 * a reader and writer; GetReady reads the faction number and enables the command methods; each
 * Data call sends one request, reads one reply line and refreshes the Resource and Ship views from
 * it. Every command method writes one request line and flushes it, but only while running is true.
 * The running flag is shared by Data, IsEnd and Running(), with the lock array guarding its
 * updates and the Running() read. A win, lose or draw reply ends the session, closes the writer
 * and calls the registered OnEndHandler.
 */
package IXLENEX;

import IXLENEX.Request.AttackRequest;
import IXLENEX.Request.ColorRequest;
import IXLENEX.Request.DataRequest;
import IXLENEX.Request.MoveToRequest;
import IXLENEX.Request.StartMovingRequest;
import IXLENEX.Request.StartRotatingRequest;
import IXLENEX.Request.StartRotatingToRequest;
import IXLENEX.Request.StopRequest;
import IXLENEX.Request.StopRotatingRequest;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class OSInterface
{
    /***
     *以下变量指示了每种ship的不同属性值。
     */
    public static float MaxArmor = 1000f;
    public static float Acceleration = 10f;
    public static float MaxSpeed = 25f;
    public static float AngularRate = 60f;
    public static float ShipBoundingRadius = 15f;
    public static float IslandBoundingRadius = 32f;
    public static float CannonSpan = 4f;
    public static float CannonAngle = 90f;
    public static float CannonRange = 250f;
    /***
     * 每个resource提供的armor回复速度按序列表
     */
    public static float ResourceRestoreRate[] = new float[]{0f, 5f, 10f, 15f, 25f, 50f};
    //每个resource的辐射范围是一个圆形，此半径代表圆的半径
    public static float ResourceRadius = 196f;
    //地图的横坐标范围
    public static int MapWidth = 2048;
    //地图的纵坐标范围
    public static int MapHeight = 2048;
    //每个ship的可见范围
    public static float RangeOfView = 400f;
    /**
     * Faction number sent by the server; set by GetReady and 0 until then.
     */
    public int Faction;
    /**
     * Ships seen in the latest Data reply; null before the first parsed reply, and replaced by a
     * new list on each parse rather than changed in place.
     */
    public List<ShipInfo> Ship;
    /**
     * Five resources built in the constructor in a fixed order; ProcessResource updates their
     * Faction fields by position, so this order must match the order of the entries in the reply.
     */
    public List<ResourceInfo> Resource;
    /**
     * False until GetReady succeeds; set back to false by an I/O failure in Data or by a game
     * result in IsEnd.
     */
    private boolean running;
    private Socket client;
    private BufferedReader input;
    private PrintWriter output;
    private OnEndHandler handler;
    /**
     * Zero-length array used only as a monitor for running in Data, Running and IsEnd.
     */
    private byte[] lock = new byte[0];
    public OSInterface(String host, int port, OnEndHandler handler) {
        try {
            this.handler = handler;
            Resource = new ArrayList<>();
            // Seeded with faction 0 at the four points (±384, ±384) and at the origin, because
            // replies carry only each resource's faction, not its position.
            Resource.add(new ResourceInfo(1, 0, -384f, -384f));
            Resource.add(new ResourceInfo(2, 0, -384f, 384f));
            Resource.add(new ResourceInfo(3, 0, 0f, 0f));
            Resource.add(new ResourceInfo(4, 0, 384f, -384f));
            Resource.add(new ResourceInfo(5, 0, 384f, 384f));
            //反复尝试连接直到服务器接受；连接失败的Socket会被关闭，因此每次使用新的Socket
            do {
                client = new Socket();
                try {
                    client.connect(new InetSocketAddress(host, port));
                } catch (IOException ignored) {
                }
            }
            while (!client.isConnected());
            System.out.println("AI Connected.");
            input = new BufferedReader(new InputStreamReader(client.getInputStream()));
            output = new PrintWriter(client.getOutputStream());
            // Commands stay disabled until GetReady has read the faction.
            running = false;
        } catch (IOException e) {
            // If opening the streams fails, the trace is printed and input and output stay null.
            e.printStackTrace();
        }
    }

    /***
     * 收到服务器发送过来的所属阵营信息
     */
    public void GetReady() {
        try {
            // Blocks for one line holding a decimal integer; a non-numeric or null line throws
            // NumberFormatException, which is not caught here, so running stays false.
            String response = input.readLine();
            Faction = Integer.parseInt(response);
            System.out.println(String.format("I am AI for %d faction.", Faction));
            running = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not gated by running, so it can be sent before GetReady; the name and the color request
     * share one line, joined by ';'.
     */
    public void SendInfo(String name,int r,int g,int b){
        try{
            ColorRequest request=new ColorRequest(r,g,b);
            output.println(name+";"+request.toString());
            output.flush();
        }
        catch (Exception e){
            System.out.println(e.toString());
        }
    }
    /***
     * 请求更新游戏数据，并处理服务器的返回数据
     */
    public void Data() {
        try {
            if (!running)
                return;
            DataRequest request = new DataRequest();
            output.println(request.toString());
            output.flush();
            final String response = input.readLine();
            // A null line means the stream has ended; turning it into EOFException lets the catch
            // below clear running.
            if (response == null)
                throw new EOFException();
            // A result line carries no game state, so parsing stops here.
            if (IsEnd(response))
                return;
            // The reply is split at its first ';': the text before it holds the resource factions
            // and stops one character short of the ';', and the text after it holds the ship
            // records.
            final int pos = response.indexOf(";");
            ProcessResource(response.substring(0, pos - 1));
            ProcessShip(response.substring(pos + 1));
        } catch (IOException e) {
            System.out.println(e.toString());
            synchronized (lock) {
                running = false;
            }
        }
    }
    /***
     * 移动请求，其中sourceShip是执行命令的shipID，x与y是希望移动到的坐标
     */
    public void MoveTo(int sourceShip, float x, float y) {
        // Commands issued before GetReady or after the game ends are dropped without notice; any
        // exception while building or writing is printed rather than thrown.
        if (!running)
            return;
        try {
            MoveToRequest request = new MoveToRequest(sourceShip, x, y);
            output.println(request.toString());
            output.flush();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
    /***
     * 攻击请求，其中sourceShip是执行命令的shipID，targetShip是被攻击的shipID
     */
    public void Attack(int sourceShip, int targetShip) {
        if (!running)
            return;
        try {
            AttackRequest request = new AttackRequest(sourceShip, targetShip);
            output.println(request.toString());
            output.flush();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void StartMoving(int ship) {
        if (!running)
            return;
        try {
            StartMovingRequest request = new StartMovingRequest(ship);
            output.println(request.toString());
            output.flush();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /**
     * target goes to StartRotatingRequest unchanged, as one value, unlike StartRotatingTo, which
     * takes a point.
     */
    public void StartRotating(int ship, float target) {
        if (!running)
            return;
        try {
            StartRotatingRequest request = new StartRotatingRequest(ship, target);
            output.println(request.toString());
            output.flush();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void StartRotatingTo(int ship, float x, float y) {
        if (!running)
            return;
        try {
            StartRotatingToRequest request = new StartRotatingToRequest(ship, x, y);
            output.println(request.toString());
            output.flush();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void Stop(int ship) {
        if (!running)
            return;
        try {
            StopRequest request = new StopRequest(ship);
            output.println(request.toString());
            output.flush();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    public void StopRotating(int ship) {
        if (!running)
            return;
        try {
            StopRotatingRequest request = new StopRotatingRequest(ship);
            output.println(request.toString());
            output.flush();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }

    /***
     * 处理返回来看到的shipID数据，并封装进ShipInfo对象
     *
     * @param message 字符串内容为返回的Ship数据，格式与通讯协议一致
     */
    private void ProcessShip(String message) {
        // A fresh list each call, so a caller still holding the previous list keeps the old
        // snapshot.
        Ship = new ArrayList<>();
        //去掉末尾的一个字符
        if (message.length() != 0)
            message = message.substring(0, message.length() - 1);
        // Example: a tail of "r1;r2;" is trimmed to "r1;r2" and yields two records; empty pieces
        // are skipped.
        String[] ships = message.split(";");
        for (String p : ships) {
            if (p.length() == 0)
                continue;
            // Each record needs at least 16 comma-separated fields in this order; fewer throw
            // ArrayIndexOutOfBoundsException, which Data does not catch, and extra fields are
            // ignored.
            String[] info = p.split(",");
            int id = Integer.parseInt(info[0]);
            int faction = Integer.parseInt(info[1]);
            float armor = Float.parseFloat(info[2]);
            float positionX = Float.parseFloat(info[3]);
            float positionY = Float.parseFloat(info[4]);
            float velocityX = Float.parseFloat(info[5]);
            float velocityY = Float.parseFloat(info[6]);
            float currentSpeed = Float.parseFloat(info[7]);
            float directionX = Float.parseFloat(info[8]);
            float directionY = Float.parseFloat(info[9]);
            float rotation = Float.parseFloat(info[10]);
            // parseBoolean gives true only for "true" in any letter case; any other text gives
            // false.
            boolean isMoving = Boolean.parseBoolean(info[11]);
            boolean isBlocked = Boolean.parseBoolean(info[12]);
            boolean isRotating = Boolean.parseBoolean(info[13]);
            float[] cooldownRemain = new float[2];
            cooldownRemain[0] = Float.parseFloat(info[14]);
            cooldownRemain[1] = Float.parseFloat(info[15]);
            Ship.add(new ShipInfo(id, faction, armor, positionX, positionY, velocityX, velocityY, currentSpeed, directionX, directionY, rotation, isMoving, isBlocked, isRotating, cooldownRemain));
        }
    }

    /***
     * 处理返回来的resource数据，并刷新本地存储的数据值
     *
     * @param message 字符串内容为返回的resource数据，格式与通讯协议一致
     */
    private void ProcessResource(String message) {

        // Example: "1,,2" sets resource 0 to faction 1, leaves resource 1 as it was and sets
        // resource 2 to faction 2, because index advances even for empty entries; split drops
        // trailing empty entries, and a sixth entry would throw IndexOutOfBoundsException.
        String[] resources = message.split(",");
        int index = 0;
        for (String p : resources) {
            if (p.length() > 0)
                Resource.get(index).Faction = Integer.parseInt(p);

            index++;
        }
    }

    public boolean Running() {
        // Read under the lock so a thread polling this sees the value written by Data or IsEnd.
        synchronized (lock) {
            return running;
        }
    }

    /***
     * 判断服务器发过来的数据是运行结果，若是修改running值
     *
     * @param response 返回的数据，该方法判断返回是否是游戏结果
     *                 @return true代表返回值是游戏结果,否则不是游戏结果
     */
    private boolean IsEnd(String response) {
        // Matches are exact and case-sensitive; any other line is treated as game data.
        if (response.equals("win") || response.equals("lose") || response.equals("draw")) {
            synchronized (lock) {
                running = false;
            }
            if (response.equals("draw"))
                System.out.println("Game over. Draw.");
            else
                System.out.println(String.format("Game over. You %s.", response));
            // The result is answered with an empty line, then the connection is closed.
            output.println();
            output.flush();
            output.close();
            // The handler may be null; SDK registers itself.
            if(handler!=null)
                handler.onEnd();
            return true;
        } else return false;
    }
}
