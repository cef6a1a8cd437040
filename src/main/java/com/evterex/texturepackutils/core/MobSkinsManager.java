/*
 * Gives every loaded mob named in mods/VoxelMods/mobskins.properties (entity name = skin texture
 * path) that skin on each update.
 */
package com.evterex.texturepackutils.core;

import java.io.File;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import unnamed.ln;
import unnamed.lq;
import unnamed.ng;

public class MobSkinsManager
{
	private File file;

	private Properties skins;

	public MobSkinsManager(File parentDirectory)
	{
		this.file = new File(parentDirectory, "mods/VoxelMods/mobskins.properties");
		this.skins = LocalisationManager.Load(this.file);
	}

	public void Reset(Minecraft minecraft)
	{
		this.skins = LocalisationManager.Load(this.file);
	}

	public void Update(Minecraft minecraft)
	{
		for (Object entity : minecraft.e.e)
		{
			// Some living entities (the player) have no entity name
			String name = entity instanceof ng ? ln.b((lq)entity) : null;
			if (name != null && this.skins.containsKey(name))
			{
				((ng)entity).aH = this.skins.getProperty(name);
			}
		}
	}
}
