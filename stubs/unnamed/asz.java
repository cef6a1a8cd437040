/* Stand-in for the game's GameSettings: only the server-textures option. */
package unnamed;

public class asz
{
	public boolean s = true;
}
