/* Stand-in for the game's WorldRenderer. */
package unnamed;

public class baj
{
	public boolean u;

	/** Marks it to be built again. */
	public void f()
	{
		this.u = true;
	}
}
