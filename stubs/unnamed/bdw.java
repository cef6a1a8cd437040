/* Stand-in for the game's TileEntityRenderer: finds a tile entity's renderer by its class or superclasses. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class bdw
{
	public static bdw a = new bdw();

	private Map m = new HashMap();

	private bdw()
	{
		this.m.put(ans.class, new bdr());
		this.m.put(anv.class, new bdt());
		for (Object renderer : this.m.values())
		{
			((bds)renderer).a(this);
		}
	}

	public awf a()
	{
		return Minecraft.x().p;
	}

	/**
	 * Renders at any distance, unlike the game's, which skips tile entities beyond their render
	 * distance.
	 */
	public void a(any tileEntity, float partialTick)
	{
		for (Class type = tileEntity.getClass(); type != null; type = type.getSuperclass())
		{
			if (this.m.containsKey(type))
			{
				((bds)this.m.get(type)).a(tileEntity, tileEntity.l - bbs.renderPosX, tileEntity.m - bbs.renderPosY, tileEntity.n - bbs.renderPosZ, partialTick);
				return;
			}
		}
	}
}
