/* Stand-in for the game's Block: the block list, the builder calls and the player's clicks. */
package unnamed;

public class amq
{
	public static final amq[] p = new amq[4096];
	public static final String h = "wood";
	public static final String i = "metal";
	/** The sign blocks; not final here, so they can be replaced. */
	public static amq aG;
	public static amq aL;

	static
	{
		new aln(52, 65).c(5.0F).a(i).b("mobSpawner").D();
		aG = new amz(63, anv.class, true).c(1.0F).a(h).b("sign").D();
		aL = new amz(68, anv.class, false).c(1.0F).a(h).b("sign").D();
	}

	public amq(int id)
	{
		if (p[id] != null)
		{
			throw new IllegalArgumentException("Slot " + id + " is already occupied by " + p[id] + " when adding " + this);
		}
		p[id] = this;
	}

	public amq c(float hardness)
	{
		return this;
	}

	public amq a(String stepSound)
	{
		return this;
	}

	public amq b(String name)
	{
		return this;
	}

	public amq D()
	{
		return this;
	}

	/** The tile entity of a new block of this kind, or null. */
	public any a(yc world)
	{
		return null;
	}

	/** The player hits the block. */
	public void a(yc world, int x, int y, int z, bag player)
	{
	}

	/** The player uses the block. */
	public boolean a(yc world, int x, int y, int z, bag player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}
}
