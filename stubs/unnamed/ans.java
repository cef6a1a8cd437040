/* Stand-in for the game's TileEntityMobSpawner: its mob, its spin and its smoke and flame. */
package unnamed;

import java.util.Random;

public class ans extends any
{
	protected static final Random random = new Random();
	public String d = "Pig";
	public double f;
	public double g;
	private lq displayEntity;

	/** The mob shown inside. */
	public lq a()
	{
		if (this.displayEntity == null)
		{
			this.displayEntity = ln.a(this.d, this.k);
		}
		return this.displayEntity;
	}

	@Override
	public void h()
	{
		double x = this.l + random.nextFloat();
		double y = this.m + random.nextFloat();
		double z = this.n + random.nextFloat();
		this.k.a("smoke", x, y, z, 0.0D, 0.0D, 0.0D);
		this.k.a("flame", x, y, z, 0.0D, 0.0D, 0.0D);
		this.g = this.f;
		this.f = (this.f + 1000.0F / 220.0F) % 360.0D;
	}
}
