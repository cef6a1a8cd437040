/* Stand-in for the game's BossStatus: the boss health bar. */
package unnamed;

public class bbl
{
	public static String a;

	public static void a(ng boss)
	{
		a = ln.b(boss);
	}
}
