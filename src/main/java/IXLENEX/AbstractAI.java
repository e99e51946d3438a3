/*
 * Base for bots: keeps the OSInterface that Iteration reads and commands.
 */
package IXLENEX;

public abstract class AbstractAI {
    protected final OSInterface Interface;

    public AbstractAI(OSInterface osInterface) {
        Interface = osInterface;
    }

    public abstract void Iteration();
}
