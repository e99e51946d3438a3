/*
 * The bare line Data, which the server answers with game state.
 */
package IXLENEX.Request;

public class DataRequest extends Request {
    public DataRequest() {
        super("Data");
    }
}
