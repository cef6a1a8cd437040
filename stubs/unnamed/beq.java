/* Stand-in for the game's GuiTexturePackSlot: each pack's name and two lines of description. */
package unnamed;

import java.util.List;

class beq extends aun
{
	final bep a;

	public beq(bep screen)
	{
		super(screen.g, 32, 36);
		this.a = screen;
	}

	protected List b()
	{
		return this.a.f.C.d();
	}

	@Override
	protected int a()
	{
		return this.b().size();
	}

	@Override
	protected void a(int index, int x, int y, int height, baz tessellator)
	{
		bem pack = (bem)this.b().get(index);
		this.a.l.b(pack.c(), x + 32 + 2, y + 1, 0xFFFFFF);
		this.a.l.b(pack.d(), x + 32 + 2, y + 12, 0x808080);
		this.a.l.b(pack.e(), x + 32 + 2, y + 12 + 10, 0x808080);
	}
}
