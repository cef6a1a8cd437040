/* Stand-in for the game's World: blocks, tile entities and entities, ticked by the example. */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class yc
{
	/** The loaded entities. */
	public final List e = new ArrayList();
	public final Map<String, any> tileEntities = new HashMap<String, any>();
	private final Map<String, Integer> blocks = new HashMap<String, Integer>();
	public aiw y;
	public boolean I;

	public yc(aiw info, boolean remote)
	{
		this.y = info;
		this.I = remote;
	}

	public long G()
	{
		return this.y.f();
	}

	public long E()
	{
		return this.y.b();
	}

	public aiw K()
	{
		return this.y;
	}

	public int a(int x, int y, int z)
	{
		Integer id = this.blocks.get(x + "," + y + "," + z);
		return id == null ? 0 : id;
	}

	public any q(int x, int y, int z)
	{
		return this.tileEntities.get(x + "," + y + "," + z);
	}

	/**
	 * Always adds the entity and returns true, unlike the game's World, which refuses entities
	 * outside loaded chunks.
	 */
	public boolean d(lq entity)
	{
		entity.q = this;
		this.e.add(entity);
		return true;
	}

	/**
	 * Spawns no particle and only records its name, where the game's World hands it on to its
	 * renderers.
	 */
	public void a(String particle, double x, double y, double z, double motionX, double motionY, double motionZ)
	{
		Minecraft.x().heard.add("particle " + particle);
	}

	/** Places a block through the block list; a block that holds a tile entity gets a new one. */
	public void setBlock(int x, int y, int z, int id)
	{
		String key = x + "," + y + "," + z;
		this.blocks.put(key, id);
		this.tileEntities.remove(key);
		any tileEntity = id > 0 && amq.p[id] != null ? amq.p[id].a(this) : null;
		if (tileEntity != null)
		{
			tileEntity.k = this;
			tileEntity.l = x;
			tileEntity.m = y;
			tileEntity.n = z;
			this.tileEntities.put(key, tileEntity);
		}
	}

	public void tick()
	{
		this.y.advance();
		for (Object entity : new ArrayList(this.e))
		{
			((lq)entity).j_();
		}
		for (any tileEntity : new ArrayList<any>(this.tileEntities.values()))
		{
			tileEntity.h();
		}
		for (int i = this.e.size() - 1; i >= 0; i--)
		{
			if (((lq)this.e.get(i)).L)
			{
				this.e.remove(i);
			}
		}
	}
}
