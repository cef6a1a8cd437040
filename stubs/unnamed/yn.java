/* Stand-in for the game's WorldType. */
package unnamed;

public class yn
{
	public static final yn a = new yn("default");
	public static final yn c = new yn("flat");

	public final String name;

	private yn(String name)
	{
		this.name = name;
	}
}
