/* Stand-in for the game's GuiTexturePacks: the pack list, a folder button and Done. */
package unnamed;

public class bep extends aul
{
	private final aul parent;
	private beq o;

	public bep(aul parent)
	{
		this.parent = parent;
	}

	@Override
	public void A_()
	{
		this.i.add(new atb(5, this.g / 2 - 154, this.h - 48, bn.a().b("texturePack.openFolder")));
		this.i.add(new atb(6, this.g / 2 + 4, this.h - 48, bn.a().b("gui.done")));
		this.o = new beq(this);
	}

	@Override
	protected void a(atb button)
	{
		// The folder button does nothing here, unlike the game's screen, which opens the
		// texturepacks folder.
		if (button.f == 6)
		{
			this.f.a(this.parent);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTick)
	{
		this.o.a(mouseX, mouseY, partialTick);
		this.a(this.l, bn.a().b("texturePack.title"), this.g / 2, 16, 0xFFFFFF);
		super.a(mouseX, mouseY, partialTick);
	}
}
