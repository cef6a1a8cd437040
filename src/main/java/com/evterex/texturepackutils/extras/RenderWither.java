/*
 * The game's wither renderer, except that a wither shown inside a spawner raises no boss health bar.
 */
package com.evterex.texturepackutils.extras;

import unnamed.bdn;
import unnamed.lq;

public class RenderWither extends bdn
{
	@Override
	public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
	{
		RenderDragon.RenderKeepingBossBar(entity, () -> super.a(entity, x, y, z, yaw, partialTick));
	}
}
