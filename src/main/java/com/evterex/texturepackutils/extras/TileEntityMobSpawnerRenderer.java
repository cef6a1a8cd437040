/*
 * The game's spawner renderer, the mob raised by the region's spawner offset.
 */
package com.evterex.texturepackutils.extras;

import com.evterex.texturepackutils.core.TexturePackManager;

import unnamed.any;
import unnamed.bdr;

public class TileEntityMobSpawnerRenderer extends bdr
{
	@Override
	public void a(any tileEntity, double x, double y, double z, float partialTick)
	{
		super.a(tileEntity, x, y + TexturePackManager.SpawnerOffset(), z, partialTick);
	}
}
