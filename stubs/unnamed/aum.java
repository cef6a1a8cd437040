/* Stand-in for the game's ScaledResolution: the GUI size at the automatic GUI scale. */
package unnamed;

public class aum
{
	private int width;
	private int height;

	public aum(asz settings, int displayWidth, int displayHeight)
	{
		int scale = 1;
		while (displayWidth / (scale + 1) >= 320 && displayHeight / (scale + 1) >= 240)
		{
			++scale;
		}
		this.width = (displayWidth + scale - 1) / scale;
		this.height = (displayHeight + scale - 1) / scale;
	}

	public int a()
	{
		return this.width;
	}

	public int b()
	{
		return this.height;
	}
}
