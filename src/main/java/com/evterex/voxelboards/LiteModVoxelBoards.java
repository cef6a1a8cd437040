/*
 * Replaces the sign blocks, their tile entity class and their renderer with VoxelBoards versions,
 * and maps each sign to a content provider keyed by the text of its second line. Providers come
 * from the page type on the first line: "#wiki" needs server URLs, received as a "VBURL" message,
 * and "#txtfile" does not. onTick counts down a spawn throttle, tracks whether a VoxelBoards sign
 * is targeted, and forwards the mouse wheel to the renderer. onLogin clears the providers and
 * disables the wiki until a new VBURL message arrives.
 */
package com.evterex.voxelboards;

import com.mumfrey.liteloader.InitCompleteListener;
import com.mumfrey.liteloader.LoginListener;
import com.mumfrey.liteloader.core.LiteLoader;
import com.mumfrey.liteloader.util.ModUtilities;
import com.evterex.common.AbstractionLayer;
import com.evterex.common.PrivateFields;
import com.evterex.common.Reflection;
import com.evterex.voxelboards.entity.EntityCollisionProxy;
import com.evterex.voxelboards.entity.VoxelBoardsBlockSign;
import com.evterex.voxelboards.entity.VoxelBoardsTileEntitySign;
import com.evterex.voxelboards.render.RenderCollisionProxy;
import com.evterex.voxelboards.render.VoxelBoardsTileEntitySignRenderer;
import com.evterex.voxelpacket.client.VoxelPacketClient;
import com.evterex.voxelpacket.common.VoxelMessage;
import com.evterex.voxelpacket.common.interfaces.IVoxelMessagePublisher;
import com.evterex.voxelpacket.common.interfaces.IVoxelMessageSubscriber;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

import unnamed.amq;
import unnamed.anv;
import unnamed.any;
import unnamed.aoi;
import unnamed.bdw;
import unnamed.dw;
import unnamed.eg;

public class LiteModVoxelBoards implements InitCompleteListener, LoginListener, IVoxelMessageSubscriber
{
	/**
	 * Milliseconds a refreshable provider must exist before a right-click may replace it.
	 */
	private static final long coolDownTime = 10000L;
	
	private static final String colourCodeMap = "0123456789abcdef";
	
	private static final Properties defaultProperties;

	private static Properties properties = new Properties();

	private boolean isActive = true;
	
	/**
	 * Page name to VoxelBoardsContentProvider. Signs with the same second line share one provider,
	 * whatever their type line.
	 */
	private HashMap contentProviders = new HashMap();
	
	/**
	 * Clock ticks left before SpawnContentProvider may run again. It is set to 10 whenever a
	 * provider is made and decremented in onTick.
	 */
	private int antiHammer = 0;
	
	private VoxelBoardsTileEntitySignRenderer signRenderer; 
	
	private int inventoryItem = 0;
	
	private boolean mouseOverSign = false;
	
	/**
	 * Holds 20 until LoadSettings runs. After that, the configured value clamped to 0–1200 is
	 * used, with a default of 24.
	 */
	private static int linkConfirmTime = 20;
	
	private static boolean wikiEnabled = false;
	
	static 
	{
		defaultProperties = new Properties();
		defaultProperties.put("linkConfirmTime", "24");
		defaultProperties.put("backgroundOpacity", "80");
		defaultProperties.put("borderColour", "b");
		defaultProperties.put("fontColour", "b");
		defaultProperties.put("titleColour", "e");
		defaultProperties.put("linkColour", "a");
		properties = new Properties(defaultProperties);
	}

	// FIKKIN STUB
	public void init()
	{
	}
	
	public String getName()
	{
		return "VoxelBoards";
	}

	public String getVersion()
	{
		return "0.4.1";
	}

	public void onInitCompleted(Minecraft minecraft, LiteLoader loader)
	{
		ModUtilities.addRenderer(EntityCollisionProxy.class, new RenderCollisionProxy());
		
		// Entries 63 and 68 of amq.p are cleared before VoxelBoardsBlockSign instances are built
		// with those same ids.
		amq.p[63] = null;
		amq.p[68] = null;
		VoxelBoardsBlockSign signPost = new VoxelBoardsBlockSign(63, true, this).InitProperties();
		VoxelBoardsBlockSign signWall = new VoxelBoardsBlockSign(68, false, this).InitProperties();
		
		bdw tileEntityRenderer = bdw.a;
		
		try
		{
			Map specialRendererMap = (Map)Reflection.GetPrivateValue(bdw.class, tileEntityRenderer, Reflection.GetObfuscatedFieldName("specialRendererMap", "m")); //m
			
			this.signRenderer = new VoxelBoardsTileEntitySignRenderer(this);
			
			// The sign tile entity class anv is now drawn by signRenderer instead of the renderer
			// already registered for it.
			specialRendererMap.put(anv.class, this.signRenderer);
			
			this.signRenderer.a(tileEntityRenderer);
			
			Reflection.SetPrivateValue(amq.class, null, Reflection.GetObfuscatedFieldName("signPost", "aG"), signPost); //aG
			Reflection.SetPrivateValue(amq.class, null, Reflection.GetObfuscatedFieldName("signWall", "aL"), signWall); //aL
			
			Map nameToClassMap = (Map)PrivateFields.StaticFields.tileEntityNameToClassMap.Get();
			// The existing "Sign" entry is removed before addMapping registers the name again for
			// VoxelBoardsTileEntitySign.
			nameToClassMap.remove("Sign");
			
			Method addMapping = any.class.getDeclaredMethod(Reflection.GetObfuscatedFieldName("addMapping", "a"), new Class[] { Class.class, String.class }); //a
			addMapping.setAccessible(true);
			addMapping.invoke(null, new Object[] { VoxelBoardsTileEntitySign.class, "Sign" });
			
			// Must follow the creation of signRenderer, because LoadSettings calls SetColours on
			// it. If any earlier reflective step throws, settings are not loaded.
			this.LoadSettings();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		
		VoxelPacketClient.GetInstance().Subscribe(this, "VBURL");
	}

	public void onLogin(eg netHandler, dw loginPacket)
	{
		this.contentProviders.clear();
		wikiEnabled = false;
	}
	
	public boolean IsActive()
	{
		return this.isActive;
	}
	
	private void LoadSettings()
	{
	    File propertiesFile = new File(LiteLoader.getInstance().getModsFolder(), "VoxelMods/voxelboards.properties");
	    propertiesFile.getParentFile().mkdirs();
	    properties = new Properties(defaultProperties);
	    
	    // A missing file is first created from the defaults, so the load below reads a complete
	    // file.
	    if (!propertiesFile.exists())
	    {
	        try (FileWriter writer = new FileWriter(propertiesFile))
	        {
	            defaultProperties.store(writer, "Config file for VoxelBoards");
	        }
	        catch (IOException ex) { }
	    }
	    
	    try (FileReader reader = new FileReader(propertiesFile))
	    {
	        LiteLoader.getLogger().info("VoxelBoards: Loading configuration");
	        properties.load(reader);
	    }
	    catch (Exception ex)
	    {
	        LiteLoader.getLogger().warning("VoxelBoards: Configuration could not be loaded");
	        // On a load failure, no colours or confirm time are applied.
	        return;
	    }

	    this.linkConfirmTime = Math.min(Math.max(this.GetSettingAsInt("linkConfirmTime", 24), 0), 1200);
	    int backgroundOpacity = Math.min(Math.max(this.GetSettingAsInt("backgroundOpacity", 80), 0), 255);
	    int borderColour = this.GetColourAsInt("borderColour", 11);
	    int fontColourI = this.GetColourAsInt("fontColour", 11);
	    char fontColourC = this.GetColourAsChar("fontColour", 11);
	    char titleColour = this.GetColourAsChar("titleColour", 14);
	    char linkColour = this.GetColourAsChar("linkColour", 10);
	    
	    this.signRenderer.SetColours(fontColourI, borderColour, backgroundOpacity);
	    VoxelBoardsContentProvider.SetColours(fontColourC, titleColour, linkColour);
	}

	private int GetSettingAsInt(String settingName, int defaultValue)
	{
	    try
	    {
	        return Integer.parseInt(properties.getProperty(settingName, String.valueOf(defaultValue)));
	    }
	    catch (Exception ex)
	    {
	        return defaultValue;
	    }
	}

	private int GetColourAsInt(String settingName, int defaultValue)
	{
	    try
	    {
	        // Takes the first character of the setting and finds its index in the hex digit list.
	        // "b" gives 11. "B" or "z" give -1, so defaultValue is used, and an empty string
	        // throws and also falls back.
	        int index = colourCodeMap.indexOf(properties.getProperty(settingName, String.valueOf(colourCodeMap.charAt(defaultValue))).charAt(0));
	        return index > -1 ? index : defaultValue;
	    }
	    catch (Exception ex)
	    {
	        return defaultValue;
	    }
	}

	private char GetColourAsChar(String settingName, int defaultValue)
	{
	    return colourCodeMap.charAt(this.GetColourAsInt(settingName, defaultValue));
	}
	
	public void ReceiveMessage(IVoxelMessagePublisher publisher, VoxelMessage message)
	{
		if (message.HasShortCode("VBURL"))
		{
			try
			{
				String wikiURLs = (String)message.Data();
				String[] urls = wikiURLs.split("\\|");
				// Expects two URLs joined by "|". With fewer parts, the index error is caught and
				// wikiEnabled stays false.
				VoxelBoardsContentProviderWiki.SetWikiURLs(urls[0], urls[1]);
				wikiEnabled = true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public void ReceiveMessageClassCastFailure(IVoxelMessagePublisher publisher, VoxelMessage message, ClassCastException ex)
	{
	}
	
	public String GetContent(VoxelBoardsTileEntitySign sign)
	{
		if (!this.isActive)
		{
			return null;
		}
		
		String pageType = GetPageType(sign);
		String pageName = GetPageName(sign);
		
		// Covers both a blank second line and a null sign, since GetPageName returns "" for both.
		if (pageName.length() < 1)
		{
			return "§cHerp derp. You need to include an article name";
		}
		
		if (!this.contentProviders.containsKey(pageName))
		{
			SpawnContentProvider(pageType, pageName);
		}
		
		// Can still be null after a spawn attempt: the throttle may be active, the type may be
		// unknown, or "#wiki" may have been used with the wiki disabled.
		return this.contentProviders.containsKey(pageName) ? ((VoxelBoardsContentProvider)this.contentProviders.get(pageName)).GetContent() : null;
	}

	public void SignClicked(VoxelBoardsTileEntitySign sign)
	{
		if (!this.isActive)
		{
			return;
		}
		
		String pageName = GetPageName(sign);
		
		if (this.contentProviders.containsKey(pageName))
		{
			((VoxelBoardsContentProvider)this.contentProviders.get(pageName)).OnClick(sign);
		}
	}

	public void SignRightClicked(VoxelBoardsTileEntitySign sign)
	{
		if (!this.isActive)
		{
			return;
		}

		String pageType = GetPageType(sign);
		String pageName = GetPageName(sign);
		
		if (this.contentProviders.containsKey(pageName) && ((VoxelBoardsContentProvider)this.contentProviders.get(pageName)).IsRefreshable())
		{
			long providerAge = ((VoxelBoardsContentProvider)this.contentProviders.get(pageName)).GetAge();
			
			// An old enough provider is discarded and a new one requested. If the throttle blocks
			// that request, no provider exists until a later GetContent call spawns one.
			if (providerAge > coolDownTime)
			{
				this.contentProviders.remove(pageName);
				SpawnContentProvider(pageType, pageName);
			}
			else
			{
				// Rounds the remaining wait up to whole seconds. At an age of 3500 ms, 1 + 6500 /
				// 1000 gives 7.
				int coolDownWait = 1 + (int)((coolDownTime - providerAge) / 1000L);
				AbstractionLayer.AddChatMessage(String.format("§cYou must wait another %s seconds", coolDownWait));
			}
		}
	}

	private void SpawnContentProvider(String pageType, String pageName)
	{
		if (this.antiHammer == 0)
		{
			VoxelBoardsContentProvider newProvider = null;
			
			if ("#wiki".equalsIgnoreCase(pageType) && wikiEnabled)
			{
				newProvider = new VoxelBoardsContentProviderWiki(pageName);
			}
			
			// The second test is independent of the first, so a "#txtfile" type always gets a file
			// provider, whatever wikiEnabled is.
			if ("#txtfile".equalsIgnoreCase(pageType))
			{
				newProvider = new VoxelBoardsContentProviderFile(pageName);
			}
			
			if (newProvider != null)
			{
				this.antiHammer = 10;
				System.out.println("[VoxelBoards] Creating content provider for " + pageName);
				this.contentProviders.put(pageName, newProvider);
				newProvider.start();
			}
		}
	}

	private String GetPageName(VoxelBoardsTileEntitySign sign)
	{
		return sign == null || sign.a[1] == null || sign.a[1].length() < 1 ? "" : sign.a[1];
	}
	
	private String GetPageType(VoxelBoardsTileEntitySign sign)
	{
		return sign == null || sign.a[0] == null || sign.a[0].length() < 1 ? "" : sign.a[0];
	}

	public void onTick(Minecraft minecraft, float partialTicks, boolean inGame, boolean clock)
	{
		// Mouse.getDWheel is read only while minecraft.r is null. Otherwise the delta is treated
		// as 0.
		int mouseWheelDelta = minecraft.r == null ? Mouse.getDWheel() : 0;
		Object target = null;
		
		if (clock && this.antiHammer > 0)
		{
			this.antiHammer--;
		}
		
		if (clock)
		{
			this.signRenderer.OnTick();
		}

		if (minecraft != null && minecraft.e != null && minecraft.x != null)
		{
			if (minecraft.x.a == aoi.a)
			{
				target = minecraft.e.q(minecraft.x.b, minecraft.x.c, minecraft.x.d);
			}
			else if (minecraft.x.a == aoi.b && minecraft.x.g instanceof EntityCollisionProxy)
			{
				target = ((EntityCollisionProxy)minecraft.x.g).GetSign();
			}
		}
		
		if (!(target instanceof VoxelBoardsTileEntitySign) || !((VoxelBoardsTileEntitySign)target).IsVoxelBoardsSign())
		{
			this.mouseOverSign = false;
		}
		else
		{
			// minecraft.g.bJ.c is captured only on the tick the pointer first moves onto a
			// VoxelBoards sign.
			if (!this.mouseOverSign && minecraft.g != null && minecraft.g.bJ != null)
			{
				this.inventoryItem = minecraft.g.bJ.c;
			}
			
			if (mouseWheelDelta != 0)
			{
				// Negating the delta makes scrolling the wheel one way move the sign content the
				// opposite way.
				this.signRenderer.Scroll((VoxelBoardsTileEntitySign)target, -mouseWheelDelta);
			}
			
			this.mouseOverSign = true;
			
		}
		// While a sign is targeted, bJ.c is forced back to the captured value every tick and in
		// RenderCallback, so it stays fixed while the wheel drives the sign.
		if (this.mouseOverSign && minecraft.g != null && minecraft.g.bJ != null)
		{
			minecraft.g.bJ.c = this.inventoryItem;
		}
	}

	public void RenderCallback(Minecraft minecraft, float partialTicks)
	{
		if (this.mouseOverSign && minecraft.g != null && minecraft.g.bJ != null)
		{
			minecraft.g.bJ.c = this.inventoryItem;
		}
	}

	public static int GetLinkConfirmTime()
	{
		return linkConfirmTime;
	}
}
