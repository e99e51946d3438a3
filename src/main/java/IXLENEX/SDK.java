/*
 * Wires an OSInterface to an AI and drives them on its own thread. The constructor connects, sends
 * the name and color, builds the AI and then blocks in GetReady for the faction; run alternates a
 * Data refresh with one AI Iteration until the interface stops running. startGame turns
 * command-line arguments into these settings and starts the thread.
 */
package IXLENEX;

public class SDK extends Thread implements OnEndHandler {
    private final OSInterface Interface;
    private final AbstractAI AI;

    public SDK(String host, int port,String name,String color) {
        Interface = new OSInterface(host, port,this);
        // Three dot-separated integers, each reduced modulo 256: "300.12.7" gives 44, 12, 7, while
        // a negative value stays negative.
        String[] c=color.split("\\.");
        int r=Integer.parseInt(c[0])%256;
        int g=Integer.parseInt(c[1])%256;
        int b=Integer.parseInt(c[2])%256;
        Interface.SendInfo(name,r,g,b);
        AI = new AI(Interface);
        // Called last because it blocks until the faction line arrives and only then enables
        // commands.
        Interface.GetReady();
    }

    @Override
    public void run() {
        // Data runs before each Iteration so the AI sees fresh data; after a game result Data
        // leaves the data unchanged, and Iteration still runs once more before the loop exits.
        while (Running()) {
            Interface.Data();
            AI.Iteration();
        }
    }

    @Override
    public void onEnd() {
    }

    public boolean Running() {
        return Interface.Running();
    }

    public static void startGame(String[] args){
        try {
            String host="127.0.0.1";
            int port=21943;
            String name="";
            String color="0.0.0";
            if(args.length>0)
                name=args[0];
            if(args.length>1)
                color=args[1];
            // Host and port are taken only when both are given, so a lone third argument is
            // ignored.
            if(args.length>3){
                host=args[2];
                port=Integer.parseInt(args[3]);
            }
            System.out.println(String.format("I am %s.",name));
            System.out.println(String.format("Color is %s.",color));
            SDK sdk=new SDK(host,port,name,color);
            System.out.println("Game started.");
            sdk.start();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
    }
}
