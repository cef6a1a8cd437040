/* Stand-in for the game's TileEntitySignRenderer: writes the four lines on the sign. */
package unnamed;

import org.lwjgl.opengl.GL11;

public class bdt extends bds
{
	@Override
	public void a(any tileEntity, double x, double y, double z, float partialTick)
	{
		this.a((anv)tileEntity, x, y, z, partialTick);
	}

	public void a(anv sign, double x, double y, double z, float partialTick)
	{
		// Writes only the lines, with no board or post, unlike the game's sign renderer.
		GL11.glPushMatrix();
		GL11.glTranslatef((float)x + 0.5F, (float)y + 0.75F, (float)z + 0.5F);
		GL11.glScalef(0.016F, -0.016F, 0.016F);
		for (int line = 0; line < sign.a.length; line++)
		{
			this.b().b(sign.a[line], -this.b().a(sign.a[line]) / 2, line * 10 - sign.a.length * 5, 0);
		}
		GL11.glPopMatrix();
	}
}
