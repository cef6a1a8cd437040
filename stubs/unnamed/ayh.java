/* Stand-in for the game's NetClientHandler. */
package unnamed;

/**
 * Sends each packet to its manager and handles no incoming packets, unlike the game's handler.
 */
public class ayh extends eg
{
	private final cg netManager;

	public ayh(cg netManager)
	{
		this.netManager = netManager;
	}

	public cg f()
	{
		return this.netManager;
	}

	public void c(ei packet)
	{
		this.netManager.a(packet);
	}
}
