/*
 * Line StartMoving,ship, which carries only the ship's id.
 */
package IXLENEX.Request;

public class StartMovingRequest extends Request {
    public StartMovingRequest(int ship) {
        super("StartMoving", ship);
    }
}
