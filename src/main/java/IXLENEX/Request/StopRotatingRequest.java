/*
 * Line StopRotating,ship, e.g. StopRotating,3.
 */
package IXLENEX.Request;

public class StopRotatingRequest extends Request {
    public StopRotatingRequest(int ship) {
        super("StopRotating", ship);
    }
}
