/*
 * Relabels or hides buttons as each screen opens, from mods/VoxelMods/screens.properties:
 * <screen class>.<button id> = new label, or nothing to hide the button.
 */
package com.evterex.texturepackutils.core;

import java.io.File;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import unnamed.atb;
import unnamed.aul;

public class ScreenTransformerManager
{
	private Properties changes;

	private aul lastScreen;

	public ScreenTransformerManager(File parentDirectory)
	{
		this.changes = LocalisationManager.Load(new File(parentDirectory, "mods/VoxelMods/screens.properties"));
	}

	public void Update(Minecraft minecraft, aul guiScreen)
	{
		if (guiScreen == this.lastScreen)
		{
			return;
		}
		this.lastScreen = guiScreen;
		for (Object item : guiScreen.i)
		{
			atb button = (atb)item;
			String label = this.changes.getProperty(guiScreen.getClass().getSimpleName() + "." + button.f);
			if (label != null && label.isEmpty())
			{
				button.h = false;
			}
			else if (label != null)
			{
				button.e = label;
			}
		}
	}
}
