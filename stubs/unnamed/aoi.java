/* Stand-in for the game's EnumMovingObjectType. */
package unnamed;

public enum aoi
{
	a, b
}
