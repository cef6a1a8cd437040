/* Stand-in for the game's Entity: place, size, box and the player's clicks. */
package unnamed;

public class lq
{
	public yc q;
	public double t;
	public double u;
	public double v;
	public float z;
	public boolean L;
	public int aq;
	public float N = 0.6F;
	public float O = 1.8F;
	public aoe D = new aoe();

	public lq(yc world)
	{
		this.q = world;
	}

	/** One tick of this entity. */
	public void j_()
	{
	}

	public void b(double x, double y, double z)
	{
		this.t = x;
		this.u = y;
		this.v = z;
		this.D.b(x - this.N / 2, y, z - this.N / 2, x + this.N / 2, y + this.O, z + this.N / 2);
	}

	public void x()
	{
		this.L = true;
	}

	/** The player hits this entity; true when it took the hit itself. */
	public boolean j(lq attacker)
	{
		return false;
	}

	/** The player uses this entity. */
	public boolean a(bag player)
	{
		return false;
	}
}
