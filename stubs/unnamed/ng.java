/* Stand-in for the game's EntityLiving: a mob of a name with its skin. */
package unnamed;

public class ng extends lq
{
	final String name;
	public String aH;

	public ng(yc world, String name)
	{
		super(world);
		this.name = name;
		this.aH = "/mob/" + name.toLowerCase() + ".png";
	}
}
