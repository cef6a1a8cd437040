/* Stand-in for the game's InventoryPlayer: the hotbar slot. */
package unnamed;

public class qw
{
	public int c;

	/** The mouse wheel moves the hotbar slot. */
	public void a(int wheel)
	{
		this.c = ((this.c - Integer.signum(wheel)) % 9 + 9) % 9;
	}
}
