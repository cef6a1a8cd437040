/*
 * Puts the entries of mods/VoxelMods/localisation.properties (translation key = text) into the
 * game's translation table, and back again whenever the game's table lost or changed them.
 */
package com.evterex.texturepackutils.core;

import com.evterex.common.Reflection;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import unnamed.bn;

public class LocalisationManager
{
	private File file;

	private Properties entries;

	public LocalisationManager(File parentDirectory)
	{
		this.file = new File(parentDirectory, "mods/VoxelMods/localisation.properties");
		this.entries = Load(this.file);
	}

	public void Reset(Minecraft minecraft)
	{
		this.entries = Load(this.file);
	}

	public void Update(Minecraft minecraft)
	{
		Properties table = (Properties)Reflection.GetPrivateValue(bn.class, bn.a(), Reflection.GetObfuscatedFieldName("translateTable", "b"));
		table.putAll(this.entries);
	}

	/** Reads a properties file as UTF-8; a missing or unreadable file gives no entries. */
	static Properties Load(File file)
	{
		Properties properties = new Properties();
		try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8"))
		{
			properties.load(reader);
		}
		catch (IOException ex) { }
		return properties;
	}
}
