/*
 * Holds one ship's state as read from a Data answer, where each record lists the values in the
 * constructor's order and ends with the cooldown values. OSInterfaceTest shows that order: the
 * record 7,2,850.5,-384.0,12.5 gives Id 7, Faction 2, Armor 850.5 and PositionY 12.5.
 */
package IXLENEX;

public class ShipInfo {
    public int Id;
    public int Faction;
    public float Armor;
    public float PositionX;
    public float PositionY;
    public float VelocityX;
    public float VelocityY;
    public float CurrentSpeed;
    public float DirectionX;
    public float DirectionY;
    public float Rotation;
    public boolean IsMoving;
    public boolean IsBlocked;
    public boolean IsRotating;
    /**
     * In the tests, each record ends with two cooldown values that fill this array, e.g. 0.5 and
     * 1.0.
     */
    public float[] CooldownRemain;

    public ShipInfo(int id, int faction, float armor, float positionX, float positionY, float velocityX, float velocityY, float currentSpeed, float directionX, float directionY, float rotation, boolean isMoving, boolean isBlocked, boolean isRotating, float[] cooldownRemain) {
        Id = id;
        Faction = faction;
        Armor = armor;
        PositionX = positionX;
        PositionY = positionY;
        VelocityX = velocityX;
        VelocityY = velocityY;
        CurrentSpeed = currentSpeed;
        DirectionX = directionX;
        DirectionY = directionY;
        Rotation = rotation;
        IsMoving = isMoving;
        IsBlocked = isBlocked;
        IsRotating = isRotating;
        CooldownRemain = cooldownRemain;
    }
}
