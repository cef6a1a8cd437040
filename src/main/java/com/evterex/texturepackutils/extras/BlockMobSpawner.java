/*
 * The game's mob spawner block, holding the mod's spawner tile entity.
 */
package com.evterex.texturepackutils.extras;

import unnamed.aln;
import unnamed.any;
import unnamed.yc;

public class BlockMobSpawner extends aln
{
	public BlockMobSpawner(int id, int texture)
	{
		super(id, texture);
	}

	@Override
	public any a(yc world)
	{
		return new TileEntityMobSpawner();
	}
}
