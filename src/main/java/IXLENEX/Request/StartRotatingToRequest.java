/*
 * Line StartRotatingTo,ship,x,y, which gives a point instead of an angle.
 */
package IXLENEX.Request;

public class StartRotatingToRequest extends Request {
    public StartRotatingToRequest(int ship, float x, float y) {
        super("StartRotatingTo", ship, x, y);
    }
}
