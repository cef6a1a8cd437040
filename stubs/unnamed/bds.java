/* Stand-in for the game's TileEntitySpecialRenderer. */
package unnamed;

public abstract class bds
{
	protected bdw c;

	public void a(bdw tileEntityRenderer)
	{
		this.c = tileEntityRenderer;
	}

	public awf b()
	{
		return this.c.a();
	}

	public abstract void a(any tileEntity, double x, double y, double z, float partialTick);
}
