/*
 * The game's dragon renderer, except that a dragon shown inside a spawner raises no boss health bar.
 */
package com.evterex.texturepackutils.extras;

import unnamed.bbl;
import unnamed.bbr;
import unnamed.lq;

public class RenderDragon extends bbr
{
	@Override
	public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
	{
		RenderKeepingBossBar(entity, () -> super.a(entity, x, y, z, yaw, partialTick));
	}

	/** Renders, then puts the boss bar back if the entity is one in a spawner, not among its world's loaded entities. */
	static void RenderKeepingBossBar(lq entity, Runnable render)
	{
		String boss = bbl.a;
		render.run();
		if (!entity.q.e.contains(entity))
		{
			bbl.a = boss;
		}
	}
}
