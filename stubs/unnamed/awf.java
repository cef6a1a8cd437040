/* Stand-in for the game's FontRenderer: measures and wraps text and records what it draws. */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class awf
{
	private float j;

	/**
	 * Every visible character counts 6 pixels; the game sums each glyph's own width.
	 */
	public int a(String text)
	{
		return text.replaceAll("\u00a7.", "").length() * 6;
	}

	public int a(String text, int x, int y, int colour)
	{
		return this.b(text, x, y, colour);
	}

	public int b(String text, int x, int y, int colour)
	{
		this.j = y;
		Minecraft.x().draw(String.format("text \"%s\" at %d,%d colour %08x", text, x, y, colour));
		return x + this.a(text);
	}

	public void a(String text, int x, int y, int wrapWidth, int colour)
	{
		for (String line : this.c(text, wrapWidth))
		{
			this.b(line, x, y, colour);
			y += 8;
		}
	}

	public List<String> c(String text, int wrapWidth)
	{
		List<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\n", -1))
		{
			String line = "";
			for (String word : paragraph.split(" "))
			{
				// A word wider than the width stays whole here; the game breaks it.
				if (line.length() > 0 && this.a(line + " " + word) > wrapWidth)
				{
					lines.add(line);
					line = word;
				}
				else
				{
					line = line.length() > 0 ? line + " " + word : word;
				}
			}
			lines.add(line);
		}
		return lines;
	}

	/** The longest start of the text that fits the width. */
	public String a(String text, int width)
	{
		int end = 0;
		while (end < text.length() && this.a(text.substring(0, end + 1)) <= width)
		{
			++end;
		}
		return text.substring(0, end);
	}
}
