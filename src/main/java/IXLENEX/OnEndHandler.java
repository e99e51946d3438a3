/*
 * Callback handed to OSInterface; OSInterfaceTest counts one call after a draw.
 */
package IXLENEX;

public interface OnEndHandler {
    void onEnd();
}
