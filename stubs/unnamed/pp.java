/* Stand-in for the game's EntityDragon. */
package unnamed;

public class pp extends ng
{
	public pp(yc world)
	{
		super(world, "EnderDragon");
	}
}
