/*
 * While a region forces night or day, shows the world's real time of day (HH:MM) in the top-left
 * corner.
 */
package com.evterex.texturepackutils.core;

import java.io.File;

import net.minecraft.client.Minecraft;

import unnamed.aum;

public class TimeManager
{
	/** The clock text, or null outside night and day regions. */
	private String clock;

	public TimeManager(File parentDirectory)
	{
	}

	public void Update(Minecraft minecraft)
	{
		this.clock = null;
		if (TexturePackManager.IsNightTime() || TexturePackManager.IsDayTime())
		{
			// Tick 0 is 06:00, 1000 ticks an hour
			long time = minecraft.e.G();
			this.clock = String.format("%02d:%02d", (time / 1000 + 6) % 24, time % 1000 * 60 / 1000);
		}
	}

	public void RenderOverlay(float partialTick, Minecraft minecraft, aum scaledresolution)
	{
		if (this.clock != null && minecraft.r == null)
		{
			minecraft.p.a(this.clock, 2, 2, 0xFFFFFF);
		}
	}
}
