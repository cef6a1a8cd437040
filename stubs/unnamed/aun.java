/* Stand-in for the game's GuiSlot: a list of rows, 220 pixels wide, centred. */
package unnamed;

public abstract class aun
{
	protected final int width;
	protected final int top;
	protected final int slotHeight;

	public aun(int width, int top, int slotHeight)
	{
		this.width = width;
		this.top = top;
		this.slotHeight = slotHeight;
	}

	protected abstract int a();

	protected abstract void a(int index, int x, int y, int height, baz tessellator);

	/**
	 * Draws every row, without the game's scrolling, selection or background.
	 */
	public void a(int mouseX, int mouseY, float partialTick)
	{
		for (int index = 0; index < this.a(); index++)
		{
			this.a(index, this.width / 2 - 110, this.top + 4 + index * this.slotHeight, this.slotHeight - 4, baz.a);
		}
	}
}
