/* Stand-in for the game's MovingObjectPosition: the block or entity under the crosshair. */
package unnamed;

public class aoh
{
	public aoi a;
	public int b;
	public int c;
	public int d;
	public lq g;

	public aoh(int x, int y, int z)
	{
		this.a = aoi.a;
		this.b = x;
		this.c = y;
		this.d = z;
	}

	public aoh(lq entity)
	{
		this.a = aoi.b;
		this.g = entity;
	}
}
