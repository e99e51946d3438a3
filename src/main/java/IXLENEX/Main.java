/*
 * Entry point that passes the command-line arguments unchanged to SDK.startGame.
 */
package IXLENEX;

public class Main {
    public static void main(String[] args) {
        SDK.startGame(args);
    }
}
