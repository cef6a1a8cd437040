/*
 * The game's mob spawner, showing the region's spawner mob and particles and spinning at the
 * region's speed.
 */
package com.evterex.texturepackutils.extras;

import com.evterex.texturepackutils.core.TexturePackManager;

import unnamed.ans;
import unnamed.ln;
import unnamed.lq;

public class TileEntityMobSpawner extends ans
{
	private String shownType;

	private lq shownEntity;

	@Override
	public lq a()
	{
		String type = TexturePackManager.SpawnerType();
		if (type.equals("default"))
		{
			return super.a();
		}
		if (!type.equals(this.shownType))
		{
			this.shownType = type;
			this.shownEntity = ln.a(type, this.k);
		}
		return this.shownEntity != null ? this.shownEntity : super.a();
	}

	@Override
	public void h()
	{
		String effect = TexturePackManager.SpawnerEffect();
		if (effect.equals("default"))
		{
			// The game's smoke and flame; its spin is replaced below
			super.h();
		}
		else
		{
			this.k.a(effect, this.l + random.nextFloat(), this.m + random.nextFloat(), this.n + random.nextFloat(), 0.0D, 0.0D, 0.0D);
			this.g = this.f;
		}
		this.f = (this.g + TexturePackManager.SpawnerSpeed()) % 360.0D;
	}
}
