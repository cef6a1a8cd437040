/* Stand-in for the game's AxisAlignedBB. */
package unnamed;

public class aoe
{
	public double a, b, c, d, e, f;

	public aoe b(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		this.a = minX;
		this.b = minY;
		this.c = minZ;
		this.d = maxX;
		this.e = maxY;
		this.f = maxZ;
		return this;
	}

	/**
	 * Edges count as inside, unlike the game's strict isVecInside.
	 */
	public boolean contains(double x, double y, double z)
	{
		return x >= this.a && x <= this.d && y >= this.b && y <= this.e && z >= this.c && z <= this.f;
	}
}
