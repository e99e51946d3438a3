/*
 * Line MoveTo,ship,x,y; floats print with a decimal point, e.g. -2.0.
 */
package IXLENEX.Request;

public class MoveToRequest extends Request {
    public MoveToRequest(int ship, float x, float y) {
        super("MoveTo", ship, x, y);
    }
}
