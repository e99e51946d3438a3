/*
 * Three color values joined as r,g,b, with no command name first.
 */
package IXLENEX.Request;

public class ColorRequest extends Request {
    public ColorRequest(int r, int g, int b) {
        super(r, g, b);
    }
}
