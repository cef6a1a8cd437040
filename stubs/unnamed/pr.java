/* Stand-in for the game's EntityWither. */
package unnamed;

public class pr extends ng
{
	public pr(yc world)
	{
		super(world, "WitherBoss");
	}
}
