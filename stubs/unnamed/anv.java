/* Stand-in for the game's TileEntitySign. */
package unnamed;

public class anv extends any
{
	public String[] a = { "", "", "", "" };
	public int b = -1;
}
