/* Stand-in for the game's GuiScreen, with the drawing helpers of its Gui base. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class aul
{
	public Minecraft f;
	public int g;
	public int h;
	public List i = new ArrayList();
	public awf l;

	public void a(Minecraft minecraft, int width, int height)
	{
		this.f = minecraft;
		this.l = minecraft.p;
		this.g = width;
		this.h = height;
		this.i.clear();
		this.A_();
	}

	public void A_()
	{
	}

	/** One tick of this screen. */
	public void c()
	{
	}

	protected void a(atb button)
	{
	}

	public void a(int mouseX, int mouseY, float partialTick)
	{
		for (Object button : this.i)
		{
			((atb)button).a(this.f, mouseX, mouseY);
		}
	}

	/**
	 * No click sound plays, unlike the game.
	 */
	public void a(int mouseX, int mouseY, int mouseButton)
	{
		for (Object button : new ArrayList(this.i))
		{
			atb guiButton = (atb)button;
			if (mouseButton == 0 && guiButton.g && guiButton.h && mouseX >= guiButton.c && mouseY >= guiButton.d && mouseX < guiButton.c + guiButton.a && mouseY < guiButton.d + guiButton.b)
			{
				this.a(guiButton);
			}
		}
	}

	/**
	 * A flat 0xC0101010 fill; the game draws a gradient over a world, or dirt without one.
	 */
	public void e()
	{
		this.a(0, 0, this.g, this.h, 0xC0101010);
	}

	public void a(awf fontRenderer, String text, int x, int y, int colour)
	{
		fontRenderer.a(text, x - fontRenderer.a(text) / 2, y, colour);
	}

	public void a(int left, int top, int right, int bottom, int colour)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		baz tessellator = baz.a;
		tessellator.b();
		tessellator.a(colour, colour >>> 24);
		tessellator.a(left, bottom, 0.0D);
		tessellator.a(right, bottom, 0.0D);
		tessellator.a(right, top, 0.0D);
		tessellator.a(left, top, 0.0D);
		tessellator.a();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
}
