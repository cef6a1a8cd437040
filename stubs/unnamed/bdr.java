/* Stand-in for the game's TileEntityMobSpawnerRenderer: the spinning mob inside the cage. */
package unnamed;

import org.lwjgl.opengl.GL11;

public class bdr extends bds
{
	@Override
	public void a(any tileEntity, double x, double y, double z, float partialTick)
	{
		ans spawner = (ans)tileEntity;
		lq entity = spawner.a();
		if (entity != null)
		{
			GL11.glPushMatrix();
			GL11.glTranslatef((float)x + 0.5F, (float)y + 0.4F, (float)z + 0.5F);
			GL11.glRotatef((float)(spawner.g + (spawner.f - spawner.g) * partialTick) * 10.0F, 0.0F, 1.0F, 0.0F);
			// Leaves out the game's tilt of the mob about the x axis.
			GL11.glScalef(0.4375F, 0.4375F, 0.4375F);
			bbs.a.a(entity, 0.0D, 0.0D, 0.0D, 0.0F, partialTick);
			GL11.glPopMatrix();
		}
	}
}
