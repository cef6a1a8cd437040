/* Stand-in for the game's RenderDragon: a dragon raises the boss bar. */
package unnamed;

public class bbr extends bbv
{
	@Override
	public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
	{
		bbl.a((ng)entity);
		super.a(entity, x, y, z, yaw, partialTick);
	}
}
