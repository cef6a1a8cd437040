/*
 * The game's texture pack list, except that a name or description wider than its row scrolls
 * sideways, one character per UpdateCounter() call.
 */
package unnamed;

public class CustomGuiTexturePackSlot extends beq
{
	/** The text room of a row: 220 pixels less the icon. */
	private static final int textWidth = 184;

	private static int counter;

	public CustomGuiTexturePackSlot(bep screen)
	{
		super(screen);
	}

	public static void UpdateCounter()
	{
		++counter;
	}

	@Override
	protected void a(int index, int x, int y, int height, baz tessellator)
	{
		bem pack = (bem)this.b().get(index);
		this.a.l.b(this.Scroll(pack.c()), x + 32 + 2, y + 1, 0xFFFFFF);
		this.a.l.b(this.Scroll(pack.d()), x + 32 + 2, y + 12, 0x808080);
		this.a.l.b(this.Scroll(pack.e()), x + 32 + 2, y + 12 + 10, 0x808080);
	}

	/** The text as it is if it fits, else rotated by the counter and trimmed to the room. */
	private String Scroll(String text)
	{
		if (this.a.l.a(text) <= textWidth)
		{
			return text;
		}
		String loop = text + "    ";
		int start = counter % loop.length();
		return this.a.l.a(loop.substring(start) + loop.substring(0, start), textWidth);
	}
}
