/* Stand-in for the game's TileEntity, with its name map. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class any
{
	private static Map a = new HashMap();

	static
	{
		a(ans.class, "MobSpawner");
		a(anv.class, "Sign");
	}

	public yc k;
	public int l;
	public int m;
	public int n;
	public int meta;

	private static void a(Class tileEntityClass, String name)
	{
		if (a.containsKey(name))
		{
			throw new IllegalArgumentException("Duplicate id: " + name);
		}
		a.put(name, tileEntityClass);
	}

	/** One tick of this tile entity. */
	public void h()
	{
	}

	public int p()
	{
		return this.meta;
	}

	public amq q()
	{
		return amq.p[this.k.a(this.l, this.m, this.n)];
	}
}
