/*
 * Builds the line Attack,ship,target, e.g. Attack,3,4.
 */
package IXLENEX.Request;

public class AttackRequest extends Request {
    public AttackRequest(int ship, int target) {
        super("Attack", ship, target);
    }
}
