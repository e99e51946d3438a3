/*
 * Line Stop,ship, e.g. Stop,3 in OSInterfaceTest.
 */
package IXLENEX.Request;

public class StopRequest extends Request {
    public StopRequest(int ship) {
        super("Stop", ship);
    }
}
