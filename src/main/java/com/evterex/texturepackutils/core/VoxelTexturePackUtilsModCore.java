/*
 * Reads and saves the texture-pack settings, builds the managers and drives them from the game's
 * tick and GUI callbacks. The constructor resolves the flags before any manager exists. TickInGame
 * resets the texture, localisation and mob-skin managers whenever minecraft.e changes, updates
 * them once per distinct tick number, and renders overlays on every call. TickInGui runs the
 * screen transformer and swaps in CustomGuiTexturePackSlot. ServerConnect and ServerDisconnect
 * pass straight to texturePackManager.
 */
package com.evterex.texturepackutils.core;

import com.evterex.common.PrivateFields;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import unnamed.CustomGuiTexturePackSlot;
import unnamed.aul;
import unnamed.aum;
import unnamed.aun;
import unnamed.ayh;
import unnamed.bep;
import unnamed.yc;

public class VoxelTexturePackUtilsModCore 
{
	public static final String version = "0.7.4";
	
	/** Texture pack manager */
	public TexturePackManager texturePackManager;

	/** Localisation manager */
	public LocalisationManager localisationManager;
	
	/** Mob skins manager */
	public MobSkinsManager mobSkinsManager;
	
	/** Screen transformer manager */
	public ScreenTransformerManager screenTransformerManager;
	
	/** Time manager */
	public TimeManager timeManager;
	
	/** Last tick recorded */
	private long lastTick = 0L;

	/** Last world */
	private yc lastWorld;
	
	/**
	 * Fallback values used by properties, so a file missing either key still yields "1" for it.
	 */
	protected Properties defaultProperties = new Properties();
	
	protected Properties properties;
	
	/** Enable/disable flag for texture pack switching */
	public static boolean enableTexturePackSwitching = true;
	
	/** Fetch regions file flag */
	public static boolean fetchRegionsFile = true;

	public VoxelTexturePackUtilsModCore()
	{
		// Both features default to on: with no file, the static flags keep true and "1" is written
		// out below.
		defaultProperties.setProperty("enableswitch", "1");
		defaultProperties.setProperty("enabledownload", "1");
		
		properties = new Properties(defaultProperties);
		
		File parentDirectory = Minecraft.b();
		File propertiesFile = new File(parentDirectory, "/mods/VoxelMods/voxeltextures.properties");
		propertiesFile.getParentFile().mkdirs();
		
		boolean readable = true;
		if (propertiesFile.exists())
		{
			try (FileInputStream in = new FileInputStream(propertiesFile))
			{
				properties.load(in);
			} 
			catch (Exception ex) { readable = false; }
			
			// Only the exact string "1" enables a feature; any other value, such as "true", turns
			// it off.
			enableTexturePackSwitching = properties.getProperty("enableswitch").equals("1");
			fetchRegionsFile = properties.getProperty("enabledownload").equals("1");
		}
		
		// Runs whether or not the file existed, so a missing file is created and the current flags
		// are written back; a file that could not be read is left as it is.
		if (readable)
		{
			try (FileOutputStream out = new FileOutputStream(propertiesFile))
			{
				properties.setProperty("enableswitch", VoxelTexturePackUtilsModCore.enableTexturePackSwitching ? "1" : "0");
				properties.setProperty("enabledownload", VoxelTexturePackUtilsModCore.fetchRegionsFile ? "1" : "0");
				properties.store(out, "Settings for VoxelTexturePackUtilities");
			} 
			catch (Exception ex) { }
		}

		this.texturePackManager = new TexturePackManager(parentDirectory);
		this.localisationManager = new LocalisationManager(parentDirectory);
		this.mobSkinsManager = new MobSkinsManager(parentDirectory);
		this.timeManager = new TimeManager(parentDirectory);

		// Failure here leaves screenTransformerManager null, and TickInGui checks that null to
		// skip its update and overlay block.
		try
		{
			this.screenTransformerManager = new ScreenTransformerManager(parentDirectory);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void TickInGame(float partialTick, Minecraft minecraft, boolean clock)
	{
		if (minecraft.e != null)
		{
			try
			{
				// The reference differs from lastWorld, so the three managers are reset before any
				// update for the new value. Setting lastTick to 0 makes the next nonzero tick
				// number count as new.
				if (minecraft.e != this.lastWorld)
				{
					this.texturePackManager.Reset(minecraft);
					this.localisationManager.Reset(minecraft);
					this.mobSkinsManager.Reset(minecraft);
		
					this.lastWorld = minecraft.e;
					this.lastTick = 0L;
				}

				long tickNumber = minecraft.e.G();
				
				// Per-tick updates run once per distinct tick number, even when this method is
				// called several times for the same tick. The time manager and overlays below run
				// on every call.
				if (tickNumber != this.lastTick)
				{
					this.lastTick = tickNumber;
					this.texturePackManager.Update(minecraft);
					this.localisationManager.Update(minecraft);
					this.mobSkinsManager.Update(minecraft);
				}

				this.timeManager.Update(minecraft);

				aum scaledresolution = new aum(minecraft.y, minecraft.c, minecraft.d);

				this.texturePackManager.RenderOverlay(partialTick, minecraft, scaledresolution);
				this.timeManager.RenderOverlay(partialTick, minecraft, scaledresolution);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if (minecraft.r != null && clock)
		{
			CustomGuiTexturePackSlot.UpdateCounter();
		}
	}
	
	public void TickInGui(float partialTick, Minecraft minecraft, aul guiScreen)
	{
		try
		{
			if (this.screenTransformerManager != null)
			{
				this.screenTransformerManager.Update(minecraft, guiScreen);
				this.localisationManager.Update(minecraft);
		
				aum scaledresolution = new aum(minecraft.y, minecraft.c, minecraft.d);
				this.texturePackManager.RenderOverlay(partialTick, minecraft, scaledresolution);
			}
			
			if (guiScreen instanceof bep)
			{
				aun guiTexturePackSlot = (aun)PrivateFields.guiTexturePackSlot.Get((bep)guiScreen);
				
				// The instanceof check makes the swap happen once per screen, not on every GUI
				// tick.
				if (!(guiTexturePackSlot instanceof CustomGuiTexturePackSlot))
				{
					CustomGuiTexturePackSlot slots = new CustomGuiTexturePackSlot((bep)guiScreen);					
					PrivateFields.guiTexturePackSlot.Set((bep)guiScreen, slots);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void ServerConnect(ayh netClientHandler)
	{
		if (this.texturePackManager != null)
		{
			this.texturePackManager.ServerConnect(netClientHandler);
		}
	}
	
	public void ServerDisconnect(ayh netClientHandler)
	{
		if (this.texturePackManager != null)
		{
			this.texturePackManager.HandleWorldSwitch(Minecraft.x(), true);
		}
	}
}
