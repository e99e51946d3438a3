/*
 * Steers each ship of the player's own faction once per Iteration call, using the ship and
 * resource lists held by the OSInterface. A ship attacks the nearest ship of another faction when
 * that ship is within OSInterface.CannonRange, and otherwise moves toward it. Only when no such
 * ship is listed does it head for the nearest resource its faction does not hold.
 */
package IXLENEX;

public class AI extends AbstractAI {
    public AI(OSInterface osInterface) {
        super(osInterface);
    }

    @Override
    public void Iteration() {
        if (Interface.Ship == null)
            return;
        for (ShipInfo ship : Interface.Ship) {
            if (ship.Faction != Interface.Faction)
                continue;
            ShipInfo enemy = null;
            for (ShipInfo other : Interface.Ship)
                if (other.Faction != Interface.Faction && (enemy == null || Distance(ship, other.PositionX, other.PositionY) < Distance(ship, enemy.PositionX, enemy.PositionY)))
                    enemy = other;
            if (enemy != null) {
                if (Distance(ship, enemy.PositionX, enemy.PositionY) <= OSInterface.CannonRange)
                    Interface.Attack(ship.Id, enemy.Id);
                else
                    Interface.MoveTo(ship.Id, enemy.PositionX, enemy.PositionY);
                continue;
            }
            ResourceInfo target = null;
            for (ResourceInfo resource : Interface.Resource)
                if (resource.Faction != Interface.Faction && (target == null || Distance(ship, resource.PositionX, resource.PositionY) < Distance(ship, target.PositionX, target.PositionY)))
                    target = resource;
            if (target != null)
                Interface.MoveTo(ship.Id, target.PositionX, target.PositionY);
        }
    }

    /**
     * Straight-line distance; in SDKTest, ship 7 at 0,0 and ship 9 at 60,80 are 100 apart, close
     * enough for Attack.
     */
    private static float Distance(ShipInfo ship, float x, float y) {
        return (float) Math.hypot(ship.PositionX - x, ship.PositionY - y);
    }
}
