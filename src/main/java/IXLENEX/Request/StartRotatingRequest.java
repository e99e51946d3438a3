/*
 * Line StartRotating,ship,angle, e.g. StartRotating,3,45.0.
 */
package IXLENEX.Request;

public class StartRotatingRequest extends Request {
    public StartRotatingRequest(int ship, float target) {
        super("StartRotating", ship, target);
    }
}
