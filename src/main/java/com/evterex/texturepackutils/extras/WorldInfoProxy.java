/*
 * A copy of the world's info whose time of day, the one the sky uses, is night or noon of the
 * current day where a region forces it, the real time otherwise.
 */
package com.evterex.texturepackutils.extras;

import com.evterex.texturepackutils.core.TexturePackManager;

import unnamed.aiw;

public class WorldInfoProxy extends aiw
{
	public WorldInfoProxy(aiw info)
	{
		super(info);
	}

	@Override
	public long g()
	{
		long time = super.g();
		if (TexturePackManager.IsNightTime())
		{
			return time - time % 24000 + 18000;
		}
		if (TexturePackManager.IsDayTime())
		{
			return time - time % 24000 + 6000;
		}
		return time;
	}
}
