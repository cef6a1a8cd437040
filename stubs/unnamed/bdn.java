/* Stand-in for the game's RenderWither: a wither raises the boss bar. */
package unnamed;

public class bdn extends bbv
{
	@Override
	public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
	{
		bbl.a((ng)entity);
		super.a(entity, x, y, z, yaw, partialTick);
	}
}
