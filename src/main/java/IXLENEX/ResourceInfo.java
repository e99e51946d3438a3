/*
 * Position and holding faction of one resource; a blank field in a Data answer leaves Faction as
 * it was.
 */
package IXLENEX;

public class ResourceInfo {
    public int Id;
    public int Faction;
    public float PositionX;
    public float PositionY;

    public ResourceInfo(int id, int faction, float x, float y) {
        Id = id;
        Faction = faction;
        PositionX = x;
        PositionY = y;
    }
}
