/* Stand-in for the game's GuiButton. */
package unnamed;

import net.minecraft.client.Minecraft;

public class atb
{
	public int a = 200;
	public int b = 20;
	public int c;
	public int d;
	public String e;
	public int f;
	public boolean g = true;
	public boolean h = true;

	public atb(int id, int x, int y, String text)
	{
		this.f = id;
		this.c = x;
		this.d = y;
		this.e = text;
	}

	/**
	 * Draws only the label, unlike the game, which also draws the button texture.
	 */
	public void a(Minecraft minecraft, int mouseX, int mouseY)
	{
		if (this.h)
		{
			minecraft.p.a(this.e, this.c + (this.a - minecraft.p.a(this.e)) / 2, this.d + 6, 0xE0E0E0);
		}
	}
}
