/* Stand-in for the game's Session: the player's name. */
package unnamed;

public class awo
{
	public String b;

	public awo(String userName)
	{
		this.b = userName;
	}
}
