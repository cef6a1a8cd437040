/*
 * The game's wither renderer, except that a wither shown inside a spawner raises no boss health bar.
 */
package com.evterex.texturepackutils.extras;

import unnamed.bdn;
import unnamed.bbl;
import unnamed.lq;

public class RenderWither extends bdn
{
	@Override
	public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
	{
		String boss = bbl.a;
		super.a(entity, x, y, z, yaw, partialTick);
		// One in a spawner is not among its world's loaded entities
		if (!entity.q.e.contains(entity))
		{
			bbl.a = boss;
		}
	}
}
