/*
 * Drives automatic texture pack switching from 3D regions defined in XML: it loads world, pack and
 * region definitions, works out each update which region holds the player, selects the matching
 * pack and shows the region's welcome text, sound and description. Definitions come from local
 * regions.xml and regions_*.xml files or from a server message, which is cached to disk and
 * replaces the local set while it is in use. Update keeps several tick counters (switchTimer,
 * pendingSwitch, pendingRefresh, pendingWelcomeSound) so that pack changes, texture refreshes and
 * sounds are spaced across ticks, and it finishes downloaded packs by renaming them on later
 * ticks. RenderOverlay and RenderCallback only read the state that Update and the loaders build,
 * and the static accessors expose the current desired region to other code through the last
 * constructed instance.
 */
package com.evterex.texturepackutils.core;

import com.evterex.common.AbstractionLayer;
import com.evterex.common.EntityRenderHook;
import com.evterex.common.PrivateFields;
import com.evterex.common.interfaces.INotifyable;
import com.evterex.common.interfaces.IRenderHookCallback;
import com.evterex.common.updates.FileUpdateManager;
import com.evterex.common.xml.XmlHelper;
import com.evterex.texturepackutils.gui.GuiDownloadProgress;
import com.evterex.voxelpacket.client.VoxelPacketClient;
import com.evterex.voxelpacket.common.VoxelMessage;
import com.evterex.voxelpacket.common.interfaces.IVoxelMessagePublisher;
import com.evterex.voxelpacket.common.interfaces.IVoxelMessageSubscriber;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.aum;
import unnamed.ayh;
import unnamed.bag;
import unnamed.baj;
import unnamed.bem;
import unnamed.ben;
import unnamed.jv;
import unnamed.jx;
import unnamed.ke;
import unnamed.yc;
import unnamed.yn;

/**
 * Acts as the render-hook callback, the filter for extra region files, the notification target of
 * the region file update manager, the subscriber to server messages and, through jx, the object
 * whose a(File) receives finished download files.
 */
public class TexturePackManager implements IRenderHookCallback, FilenameFilter, INotifyable, IVoxelMessageSubscriber, jx {
	/**
	 * Integer block position; equals compares all three coordinates, which is what region corner
	 * comparisons rely on.
	 */
	private class Point3D {
		int	x;
		int	y;
		int	z;

		Point3D() {
			this.x = 0;
			this.y = 0;
			this.z = 0;
		}

		Point3D(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		@Override
		public boolean equals(Object obj) {
            if (!(obj instanceof Point3D)) {
                return false;
            }

            Point3D other = (Point3D)obj;
			return (other.x == this.x) && (other.y == this.y) && (other.z == this.z);
		}

		@Override
		public int hashCode() {
			return super.hashCode();
		}
	}

	/**
	 * A world selector matched by seed string and dimension; allWorlds and allDimensions act as
	 * wildcards that skip the matching comparison.
	 */
	private class ClientWorld {
		String	name;
		String	seed;
		int		dimension;
		boolean	allWorlds;
		boolean	allDimensions;

		/**
		 * Wildcard selector that matches any seed and dimension; Region3D uses it when no world is
		 * given.
		 */
		ClientWorld() {
			this.name = "Default";
			this.seed = "";
			this.dimension = 0;
			this.allWorlds = true;
			this.allDimensions = true;
		}

		/**
		 * Used for worlds whose dimension is "any": the seed must match but any dimension is
		 * accepted.
		 */
		ClientWorld(String name, String seed) {
			this.name = name;
			this.seed = seed;
			this.dimension = 0;
			this.allWorlds = false;
			this.allDimensions = true;
		}

		ClientWorld(String name, String seed, int dimension) {
			this.name = name;
			this.seed = seed;
			this.dimension = dimension;
			this.allWorlds = false;
			this.allDimensions = false;
		}

		/**
		 * Requires both parts to hold, e.g. a selector for seed "123" with allDimensions true
		 * matches ("123", -1) but not ("456", 0).
		 */
		boolean Matches(String seed, int dimension) {
			return (this.allWorlds || seed.equals(this.seed)) && (this.allDimensions || (dimension == this.dimension));
		}

		/**
		 * A wildcard on either side counts as a match, so the check is symmetric; a null argument
		 * matches only a selector that is wildcard on both seed and dimension.
		 */
		boolean Matches(ClientWorld otherWorld) {
            if (otherWorld == null) {
                return this.allWorlds && this.allDimensions;
            }

            return (this.allWorlds || otherWorld.allWorlds || otherWorld.seed.equals(this.seed)) && (this.allDimensions || otherWorld.allDimensions || (otherWorld.dimension == this.dimension));
		}
	}

	/**
	 * Axis-aligned box tied to a world selector; the constructors sort the corners so point1 holds
	 * the minimum and point2 the maximum on every axis.
	 */
	private class Region3D {
		ClientWorld	world;
		Point3D		point1;
		Point3D		point2;

		Region3D() {
			this.point1 = new Point3D();
			this.point2 = new Point3D();
			this.world = new ClientWorld();
		}

		/**
		 * Corners may be given in any order: (10, 70, -5) and (0, 60, 5) become point1 (0, 60, -5)
		 * and point2 (10, 70, 5).
		 */
		Region3D(int x1, int y1, int z1, int x2, int y2, int z2) {
			this.point1 = new Point3D(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2));
			this.point2 = new Point3D(Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2));
			this.world = new ClientWorld();
		}

		Region3D(int x1, int y1, int z1, int x2, int y2, int z2, ClientWorld world) {
			this.point1 = new Point3D(Math.min(x1, x2), Math.min(y1, y2), Math.min(z1, z2));
			this.point2 = new Point3D(Math.max(x1, x2), Math.max(y1, y2), Math.max(z1, z2));
			this.world = world;
		}

		/**
		 * Lower bounds are inclusive and upper bounds exclusive, so a box from x 0 to x 10
		 * contains x 0 through 9 and a box with equal corners on an axis contains nothing.
		 */
		boolean Contains(ClientWorld currentWorld, Point3D point) {
			return this.world.Matches(currentWorld) && (point.x >= this.point1.x) && (point.x < this.point2.x) && (point.y >= this.point1.y) && (point.y < this.point2.y) &&
				(point.z >= this.point1.z) && (point.z < this.point2.z);
		}

		public void Render(EntityRenderHook render) {
			render.RenderRegion3D(this.point1.x, this.point1.y, this.point1.z, this.point2.x, this.point2.y, this.point2.z);
		}

		/**
		 * Two regions are equal when their corners match and their world selectors match each
		 * other, wildcards included.
		 */
		@Override
		public boolean equals(Object obj) {
            if (!(obj instanceof Region3D)) {
                return false;
            }

            Region3D other = (Region3D)obj;
			return other.world.Matches(this.world) && other.point1.equals(this.point1) && other.point2.equals(this.point2);
		}

		@Override
		public int hashCode() {
			return super.hashCode();
		}
	}

	/**
	 * A named pack definition: fileNameRegex is matched case-insensitively against available pack
	 * names, and the download fields are filled only once a download starts.
	 */
	private class TexturePackInfo {
		String		name;
		String		fileNameRegex;
		Pattern		regexCompiled;
		String		downloadUrl;
		File		downloadTempFile;
		File		localFile;
		int			renameTries;

		/**
		 * Pattern.compile throws PatternSyntaxException on a bad expression; LoadTexturePacks
		 * catches it and drops the pack.
		 */
		TexturePackInfo(String name, String fileNameRegex, String url) {
			this.name = name;
			this.fileNameRegex = fileNameRegex;
			this.regexCompiled = Pattern.compile(fileNameRegex, Pattern.CASE_INSENSITIVE);
			this.downloadUrl = url;
		}

		/**
		 * matches() needs the whole name to fit the expression, not just a part of it.
		 */
		boolean Matches(String texturePackFileName) {
			return this.regexCompiled.matcher(texturePackFileName).matches();
		}
	}

	/**
	 * One region entry from the XML with its pack, welcome effects, time and spawner settings and
	 * optional outline colour; render stays false unless a valid colour was given.
	 */
	private class TexturePackRegionMapping {
		String					name;
		String					description;
		String					regionWelcomeText;
		boolean					regionWelcomeSoundPlayed;
		String					regionWelcomeSound;
		float					regionWelcomeSoundVolume;
		float					regionWelcomeSoundPitch;
		/**
		 * Defaults used when the XML gives no valid welcome text colour or cursor colour code.
		 */
		int						regionWelcomeTextColour			= 0xFFFFFF;
		char					regionWelcomeTextCursorColour	= '6';
		boolean					nightTime;
		boolean					dayTime;
		boolean					flatWorld;
		String					spawnerType;
		String					spawnerEffect;
		int						spawnerOffset;
		int						spawnerSpeed;
		int						priority;
		Region3D				region;
		TexturePackInfo			texturePack;
		boolean					render;
		float					renderColourRed;
		float					renderColourGreen;
		float					renderColourBlue;

		/**
		 * The description and welcome text must not be null since their length is read; empty
		 * strings are stored as null so later code can test for null alone.
		 */
		TexturePackRegionMapping(String name, int priority, Region3D region, TexturePackInfo texturePack, String description, String welcomeText, String regionWelcomeSound,
			float regionWelcomeSoundVolume, float regionWelcomeSoundPitch, boolean nightTime, boolean dayTime, String spawnerType, String spawnerEffect, int spawnerOffset,
			int spawnerSpeed, boolean flatWorld) {
			this.name = name;
			this.priority = priority;
			this.region = region;
			this.texturePack = texturePack;
			this.description = description.length() > 0 ? description : null;
			this.regionWelcomeText = welcomeText.length() > 0 ? welcomeText : null;
			this.regionWelcomeSound = regionWelcomeSound;
			this.regionWelcomeSoundVolume = regionWelcomeSoundVolume;
			this.regionWelcomeSoundPitch = regionWelcomeSoundPitch;
			this.nightTime = nightTime;
			this.dayTime = dayTime;
			this.spawnerType = spawnerType;
			this.spawnerEffect = spawnerEffect;
			this.spawnerOffset = spawnerOffset;
			this.spawnerSpeed = spawnerSpeed;
			this.flatWorld = flatWorld;
		}

		boolean Contains(ClientWorld currentWorld, Point3D currentLocation) {
			return this.region.Contains(currentWorld, currentLocation);
		}

		/**
		 * Sets the GL colour from the parsed RGB components before drawing the box outline.
		 */
		public void Render(EntityRenderHook render) {
			GL11.glColor4f(this.renderColourRed, this.renderColourGreen, this.renderColourBlue, 1f);
			this.region.Render(render);
		}

		/**
		 * Identity is by name only, which is how Update decides that the player has entered a
		 * different region.
		 */
		@Override
		public boolean equals(Object obj) {
            if (!(obj instanceof TexturePackRegionMapping)) {
                return false;
            }

            TexturePackRegionMapping other = (TexturePackRegionMapping)obj;
			return other.name.equals(this.name);
		}

		@Override
		public int hashCode() {
			return super.hashCode();
		}

		/**
		 * The played flag is set before the sound name is checked, so even a mapping with no sound
		 * counts as played; since the flag lives on the mapping object, the sound plays once per
		 * load of the definitions.
		 */
		public void PlayWelcomeSound() {
			if (!this.regionWelcomeSoundPlayed) {
				this.regionWelcomeSoundPlayed = true;
				if (this.regionWelcomeSound.length() > 0) {
					Minecraft.x().A.a(this.regionWelcomeSound, this.regionWelcomeSoundVolume, this.regionWelcomeSoundPitch);
				}
			}
		}
	}

	private static String					XMLNS_R		= "http://regions.texturepacks.example/xmlns/regions";
	private static String					XMLNS_W		= "http://regions.texturepacks.example/xmlns/worlds";
	private static String					XMLNS_TP	= "http://regions.texturepacks.example/xmlns/texturepack";
	/**
	 * Ticks during which a further region change is held back after a pack switch.
	 */
	private static int						SWITCH_TIME_LIMIT	= 100;

	private File							regionsDir;
	private File							regionsFile;
	private File							texturePackFolder;

	/**
	 * Region whose effects were last applied; compared with desiredMapping to detect region entry.
	 */
	private TexturePackRegionMapping		currentMapping;
	/**
	 * Highest-priority region holding the player, recomputed each Update; the static accessors
	 * read this one, so time and spawner settings apply before any pending switch completes.
	 */
	private TexturePackRegionMapping		desiredMapping;
	/**
	 * Counts down each update; region changes are applied only when it is zero. A jump of more
	 * than 100 blocks sets it to 40 and a pack switch sets it to SWITCH_TIME_LIMIT.
	 */
	private int								switchTimer			= 0;
	/**
	 * Delayed retry of a pack selection after a download: Update decrements it before testing, so
	 * a value of 10 triggers the selection nine updates later when it reaches 1.
	 */
	private int								pendingSwitch		= 0;
	/**
	 * Delayed texture refresh, counted down the same way: a value of 4 refreshes on the third
	 * following update.
	 */
	private int								pendingRefresh		= 0;
	/**
	 * Delayed welcome sound: a value of 20 plays the sound on the nineteenth following update.
	 */
	private int								pendingWelcomeSound	= 0;
	/**
	 * Packs whose download finished and whose .part file still has to be renamed; only the head
	 * entry is tried, once per update.
	 */
	private LinkedList						pendingRename		= new LinkedList();

	/**
	 * World selectors keyed by name; the first definition of a name wins across all loaded files.
	 */
	private HashMap							worlds				= new HashMap();
	/**
	 * Pack definitions keyed by name, first definition wins as for worlds.
	 */
	private HashMap							texturePacks		= new HashMap();
	/**
	 * All region mappings from every loaded file; entries with the same name from different files
	 * are all kept.
	 */
	private ArrayList						regionMappings		= new ArrayList();

	/**
	 * The minecraft.e value seen at the last world switch; a different non-null value triggers
	 * HandleWorldSwitch.
	 */
	private yc							lastWorld;
	/**
	 * Seed string used to pick the world selector; null until a seed or hash message arrives or
	 * HandleWorldSwitch can read one, and no world matches while it is null.
	 */
	private String							worldSeed;
	/**
	 * Updates left during which a received seed survives an unforced world switch.
	 */
	private int								worldSeedLifespan;
	/**
	 * Update count that times the welcome text animation; Reset sets it back to 0.
	 */
	private long							updateCounter		= 0;

	private EntityRenderHook				renderHookEntity;
	/**
	 * Set by LoadRegions when any region has an outline colour; the loaders do not clear it.
	 */
	private boolean							doRender			= false;

	private String							welcomeText;
	private String							lastWelcomeText;
	private int								welcomeTextColour	= 0xFFFFFF;
	private char							welcomeTextCursorColour	= '6';
	private int								welcomeTextSize;
	private long							welcomeTextStartTime;
	/**
	 * Welcome text timing in updates: a delay before typing starts, then display and fade spans
	 * compared against the scaled age computed in RenderOverlay.
	 */
	private int								welcomeTextDelayTime	= 20;
	private int								welcomeTextDisplayTime	= 150;
	private float							welcomeTextFadeTime		= 100f;

	private FileUpdateManager				regionFileUpdateManager;

	/**
	 * True while region definitions come from the server; local file notifications are ignored
	 * while it is set.
	 */
	private boolean							gotServerRegions	= false;

	/**
	 * Last constructed manager, read by the static accessors.
	 */
	protected static TexturePackManager			instance;

	protected double						lastPlayerX;
	protected double						lastPlayerY;
	protected double						lastPlayerZ;

	/**
	 * Active download progress bars, drawn stacked and removed once they report they are done.
	 */
	protected LinkedList					progressBars		= new LinkedList();

	/**
	 * Registering for the SEED, VTHASH and VTREGN codes means ReceiveMessage only sees those three
	 * messages; the static instance is replaced by each new manager.
	 */
	public TexturePackManager(File parentDirectory) {
		this.regionsDir = new File(parentDirectory, "/mods/VoxelMods");
		this.regionsFile = new File(regionsDir, "regions.xml");
		this.texturePackFolder = new File(Minecraft.x().D, "texturepacks");
		this.regionFileUpdateManager = new FileUpdateManager(this.regionsFile, this.regionsDir, this);

		VoxelPacketClient.GetInstance().Subscribe(this, "SEED");
		VoxelPacketClient.GetInstance().Subscribe(this, "VTHASH");
		VoxelPacketClient.GetInstance().Subscribe(this, "VTREGN");

		TexturePackManager.instance = this;
	}

	/**
	 * A Load notification reloads all local files unless server regions are active; the render
	 * hook is created only when loading turns doRender on for the first time, since
	 * HandleWorldSwitch creates it on later world switches.
	 */
	@Override
	public void Notify(String message, Object... params) {
		if (message.equals("Load") && !this.gotServerRegions) {
			boolean oldDoRender = this.doRender;
			this.LoadAll();
			if (!oldDoRender && this.doRender) {
				CreateRenderHookEntity(Minecraft.x());
			}
		}
	}

	/**
	 * Forces a world switch first so any old seed is dropped. With fetching enabled the regions
	 * are requested and gotServerRegions stays false until the VTREGN reply; otherwise the cached
	 * server<hash>.xml is loaded.
	 */
	public void ServerConnect(ayh netclienthandler) {
		HandleWorldSwitch(Minecraft.x(), true);
		if (VoxelTexturePackUtilsModCore.fetchRegionsFile) {
			try {
				gotServerRegions = false;
				VoxelPacketClient.GetInstance().SendMessage("VTGET", null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// gotServerRegions is set even if the cached file is missing; LoadFile then clears all
			// definitions and loads nothing, so no regions apply.
			File xmlPath = new File(this.regionsDir, "VoxelTextures");
			File xmlFile = new File(xmlPath, "server" + GetCurrentServerHash() + ".xml");
			gotServerRegions = true;
			LoadFile(xmlFile);
		}
	}

	/**
	 * SEED and VTHASH both set the seed string used for world matching and keep it for 100
	 * updates; VTREGN carries a whole regions document.
	 */
	public void ReceiveMessage(IVoxelMessagePublisher publisher, VoxelMessage message) {
		if (message.shortCode.equals("SEED")) {
			// A SEED message carrying a Long is turned into its decimal string, the same form
			// HandleWorldSwitch builds from minecraft.e.E().
			Long seed = (Long)message.Data();
			this.worldSeed = String.valueOf(seed);
			this.worldSeedLifespan = 100;
		} else if (message.shortCode.equals("VTHASH")) {
			String hash = (String)message.Data();
			this.worldSeed = hash;
			this.worldSeedLifespan = 100;
		} else if (message.shortCode.equals("VTREGN")) {
			try {
				boolean oldDoRender = this.doRender;

				String xml = (String)message.Data();
				File xmlPath = new File(this.regionsDir, "VoxelTextures");
				File xmlFile = new File(xmlPath, "server" + GetCurrentServerHash() + ".xml");
				// The XML is cached under the server's hash so a later connection can load it
				// without fetching; the write is skipped if the folder could not be created, and
				// LoadFile then reads whatever file already exists.
				xmlPath.mkdirs();
				if (xmlPath.exists()) {
                    PrintWriter printwriter = new PrintWriter(new FileWriter(xmlFile));
					printwriter.print(xml);
					printwriter.close();
				}
				gotServerRegions = true;
				LoadFile(xmlFile);
				if (!oldDoRender && this.doRender) {
					CreateRenderHookEntity(Minecraft.x());
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public void ReceiveMessageClassCastFailure(IVoxelMessagePublisher publisher, VoxelMessage message, ClassCastException ex) {
	}

	/**
	 * Replaces every definition with those from one file, as used for server regions; namespace
	 * prefixes must be registered before Load because the queries use the r:, w: and tp: prefixes.
	 */
	public void LoadFile(File xmlFile) {
		this.worlds.clear();
		this.texturePacks.clear();
		this.regionMappings.clear();

		XmlHelper.ClearNamespacePrefixList();
		XmlHelper.AddNamespacePrefix("r", XMLNS_R);
		XmlHelper.AddNamespacePrefix("w", XMLNS_W);
		XmlHelper.AddNamespacePrefix("tp", XMLNS_TP);

		Load(xmlFile);

		System.out.println("VoxelTexturePackUtils: Loaded " + this.worlds.size() + " world(s) " + this.texturePacks.size() + " pack(s) " + this.regionMappings.size() + " region(s)");

		XmlHelper.ClearNamespacePrefixList();
	}

	/**
	 * Loads regions.xml first and then every regions_*.xml file in the same folder; because worlds
	 * and packs are keyed first-come, regions.xml wins name clashes, and the order of the other
	 * files is whatever listFiles returns.
	 */
	public void LoadAll() {
		this.worlds.clear();
		this.texturePacks.clear();
		this.regionMappings.clear();

		XmlHelper.ClearNamespacePrefixList();
		XmlHelper.AddNamespacePrefix("r", XMLNS_R);
		XmlHelper.AddNamespacePrefix("w", XMLNS_W);
		XmlHelper.AddNamespacePrefix("tp", XMLNS_TP);

		File[] otherRegionFiles;

		Load(this.regionsFile);

		try {
			// The FilenameFilter is this object, so only names passing accept are loaded.
			otherRegionFiles = this.regionsDir.listFiles(this);
			if (otherRegionFiles != null) {
				for(File otherRegionFile: otherRegionFiles) {
					Load(otherRegionFile);
				}
			}
		} catch (Exception ex) {}

		System.out.println("VoxelTexturePackUtils: Loaded " + this.worlds.size() + " world(s) " + this.texturePacks.size() + " pack(s) " + this.regionMappings.size() + " region(s)");

		XmlHelper.ClearNamespacePrefixList();
	}

	/**
	 * The name needs at least one letter, digit, space, underscore, hyphen or dot between
	 * "regions_" and ".xml": "regions_my pack-2.xml" passes, "regions_.xml" does not.
	 */
	@Override
	public boolean accept(File dir, String name) {
		return name.matches("^regions_[A-Za-z0-9\\x20_\\-\\.]+\\.xml$");
	}

	/**
	 * Worlds and packs must load before regions, since LoadRegions only accepts regions whose
	 * world and pack names are already known; a missing file, a parse failure or a root element
	 * other than config adds nothing.
	 */
	private void Load(File xmlFile) {
        Document xml;

		try {
			if (xmlFile.exists()) {
				xml = XmlHelper.GetDocument(xmlFile);
				xml.getDocumentElement().normalize();
				if (xml.getDocumentElement().getLocalName().equals("config")) {
					LoadWorlds(xml);
					LoadTexturePacks(xml);
					HashMap regions = LoadRegions(xml);
					this.regionMappings.addAll(regions.values());
				}
			}
		} catch (SAXException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Entries with no name or a name already loaded are skipped; a dimension that is neither "any"
	 * nor an integer drops the world through the caught NumberFormatException.
	 */
	private void LoadWorlds(Document xml) {
        String worldName;
        String worldSeed;
        String worldDimension;
        int iWorldDimension;

		for(Node worldEntry: XmlHelper.QueryAsArray(xml, "//w:worlds/w:world")) {
            worldName = XmlHelper.GetAttributeValue(worldEntry, "name", "");
            if (!worldName.equals("") && !this.worlds.containsKey(worldName)) {
                worldSeed = XmlHelper.GetNodeValue(worldEntry, "w:seed", "0");
                worldDimension = XmlHelper.GetNodeValue(worldEntry, "w:dimension", "any");
                try {
                    if (worldDimension.equalsIgnoreCase("any")) {
						this.worlds.put(worldName, new ClientWorld(worldName, worldSeed));
                    } else {
                        iWorldDimension = Integer.parseInt(worldDimension);
						this.worlds.put(worldName, new ClientWorld(worldName, worldSeed, iWorldDimension));
                    }
                } catch (NumberFormatException ex) {
                }
            }
		}
	}

	/**
	 * A pack needs a name not yet loaded and a compilable file name expression; the URL may be
	 * empty, in which case the pack is never downloaded.
	 */
	private void LoadTexturePacks(Document xml) {
        String packName;
        String packFileName;
        String packDownloadUrl;

		for(Node packEntry: XmlHelper.QueryAsArray(xml, "//tp:packs/tp:pack")) {
            packName = XmlHelper.GetAttributeValue(packEntry, "name", "");
            packFileName = XmlHelper.GetNodeValue(packEntry, "tp:filename", "");
            packDownloadUrl = XmlHelper.GetNodeValue(packEntry, "tp:url", "");
            if (!packName.equals("") && !this.texturePacks.containsKey(packName) && packFileName != "") {
				try {
					this.texturePacks.put(packName, new TexturePackInfo(packName, packFileName, packDownloadUrl));
				} catch (PatternSyntaxException ex) {
				}
            }
		}
	}

	/**
	 * Builds the regions of one document keyed by name, so a repeated name in the same file keeps
	 * only its first entry. A region is accepted only when its world is known, its pack is known
	 * or "***", and both point1 and point2 exist.
	 */
	private HashMap LoadRegions(Document xml) {
		HashMap regions = new HashMap();

        String regionName;
        String regionDescription;
        String regionEnterText;
        String regionEnterColour;
        String regionEnterCursor;
        String regionWelcomeSound;
		float regionWelcomeSoundVolume;
		float regionWelcomeSoundPitch;
        String regionColour;
        String regionWorld;
        String regionPack;
        int regionPriority;
        boolean alwaysNight;
        boolean alwaysDay;
        boolean flatAlways;
        String spawnerType;
        String spawnerEffect;
        int spawnerOffset;
        int spawnerSpeed;
        Node regionWelcomeSoundNode;
        Node point1;
        Node point2;
        int x1, y1, z1, x2, y2, z2;
        Region3D region;
        TexturePackRegionMapping newRegionMapping;

		for(Node regionEntry: XmlHelper.QueryAsArray(xml, "//r:regions/r:region")) {
            regionName = XmlHelper.GetAttributeValue(regionEntry, "name", "");
            regionDescription = XmlHelper.GetNodeValue(regionEntry, "r:description", "");
            regionEnterText = XmlHelper.GetNodeValue(regionEntry, "r:welcometext", "");
            regionEnterColour = XmlHelper.GetNodeValue(regionEntry, "r:welcometextcolour", "FFFFFF");
            regionEnterCursor = XmlHelper.GetNodeValue(regionEntry, "r:welcometextcursor", "6").toLowerCase();
            regionWelcomeSound = XmlHelper.GetNodeValue(regionEntry, "r:welcomesound", "").toLowerCase();
            regionColour = XmlHelper.GetAttributeValue(regionEntry, "colour", "");
            regionWorld = XmlHelper.GetNodeValue(regionEntry, "r:world", "");
            // "***" is the value used when no pack is given; such a region is accepted and gets a
            // null pack unless a pack is literally named "***", so entering it applies text and
            // settings without switching packs.
            regionPack = XmlHelper.GetNodeValue(regionEntry, "r:pack", "***");
            regionPriority = XmlHelper.GetNodeValue(regionEntry, "r:priority", 0);
			alwaysNight = XmlHelper.GetNodeValue(regionEntry, "r:alwaysnight", "false").equalsIgnoreCase("true");
			alwaysDay = XmlHelper.GetNodeValue(regionEntry, "r:alwaysday", "false").equalsIgnoreCase("true");
			flatAlways = XmlHelper.GetNodeValue(regionEntry, "r:flat", "false").equalsIgnoreCase("true");
			spawnerType = XmlHelper.GetNodeValue(regionEntry, "r:spawnermob", "default");
			spawnerEffect = XmlHelper.GetNodeValue(regionEntry, "r:spawnerfx", "default");
			spawnerOffset = XmlHelper.GetNodeValue(regionEntry, "r:spawneroffset", 0);
			spawnerSpeed = XmlHelper.GetNodeValue(regionEntry, "r:spawnerspeed", 100);
			regionWelcomeSoundVolume = 1f;
			regionWelcomeSoundPitch = 1f;

			// Volume and pitch are read only when a sound is named; unparsable values fall back to
			// 1 through ParseFloat.
			if (!regionWelcomeSound.equals("")) {
				regionWelcomeSoundNode = XmlHelper.GetNode(regionEntry, "r:welcomesound");
				if (regionWelcomeSoundNode != null) {
					regionWelcomeSoundVolume = ParseFloat(XmlHelper.GetAttributeValue(regionWelcomeSoundNode, "volume", "1.0"), 1f);
					regionWelcomeSoundPitch = ParseFloat(XmlHelper.GetAttributeValue(regionWelcomeSoundNode, "pitch", "1.0"), 1f);
				}
			}

            if (!regionName.equals("") && !regions.containsKey(regionName)) {
                if (!regionWorld.equals("") && worlds.containsKey(regionWorld)) {
                    if (!regionPack.equals("") && (this.texturePacks.containsKey(regionPack) || regionPack.equals("***"))) {
                        point1 = XmlHelper.GetNode(regionEntry, "r:point1");
                        point2 = XmlHelper.GetNode(regionEntry, "r:point2");
                        if (point1 != null && point2 != null) {
                            x1 = XmlHelper.GetAttributeValue(point1, "x", 0);
                            y1 = XmlHelper.GetAttributeValue(point1, "y", -256);
                            z1 = XmlHelper.GetAttributeValue(point1, "z", 0);
                            x2 = XmlHelper.GetAttributeValue(point2, "x", 0);
                            y2 = XmlHelper.GetAttributeValue(point2, "y", 32768);
                            z2 = XmlHelper.GetAttributeValue(point2, "z", 0);

							// a missing y attribute spans the whole height
							if (XmlHelper.GetAttributeValue(point1, "y", "&").equals("&")) {
								y1 = -256;
							}

							if (XmlHelper.GetAttributeValue(point2, "y", "&").equals("&")) {
								y2 = 32768;
							}

							// worlds.get cannot return null here since the world name was checked
							// just above.
							region = new Region3D(x1, y1, z1, x2, y2, z2, (ClientWorld)worlds.get(regionWorld));
							newRegionMapping = new TexturePackRegionMapping(regionName, regionPriority, region, (TexturePackInfo)texturePacks.get(regionPack), regionDescription, regionEnterText,
								regionWelcomeSound, regionWelcomeSoundVolume, regionWelcomeSoundPitch, alwaysNight, alwaysDay, spawnerType, spawnerEffect, spawnerOffset, spawnerSpeed, flatAlways);
							regions.put(regionName, newRegionMapping);

							// Only a six-digit hex colour enables drawing: "FF8000" gives red
							// 255/255 = 1.0, green 128/255 ≈ 0.502 and blue 0.0.
							if (regionColour.matches("^[0-9a-fA-F]{6}$")) {
								newRegionMapping.render = true;
								newRegionMapping.renderColourRed = (Integer.parseInt(regionColour.substring(0, 2), 16) & 0xFF) / 255f;
								newRegionMapping.renderColourGreen = (Integer.parseInt(regionColour.substring(2, 4), 16) & 0xFF) / 255f;
								newRegionMapping.renderColourBlue = (Integer.parseInt(regionColour.substring(4, 6), 16) & 0xFF) / 255f;
								doRender = true;
							}

							// Same six-digit check as the outline colour, packed into one int by
							// ParseHexColour.
							if (regionEnterColour.matches("^[0-9a-fA-F]{6}$")) {
								newRegionMapping.regionWelcomeTextColour = ParseHexColour(regionEnterColour);
							}

							// The cursor value was lowercased on reading, so "A" is accepted as
							// "a"; only its first character is used, and values outside 0-9, a-f
							// and k keep the default.
							if (regionEnterCursor.length() > 0 && "0123456789abcdefk".indexOf(regionEnterCursor.charAt(0)) > -1) {
								newRegionMapping.regionWelcomeTextCursorColour = regionEnterCursor.charAt(0);
							}
						}
					}
				}
			}
		}

		return regions;
	}

	/**
	 * Clearing lastWorld makes the next Update with a non-null minecraft.e run HandleWorldSwitch,
	 * and clearing the mappings makes the current region count as newly entered.
	 */
	public void Reset(Minecraft minecraft) {
		this.lastWorld = null;
		this.currentMapping = this.desiredMapping = null;
		this.welcomeText = null;
		this.updateCounter = 0;
	}

	/**
	 * Order matters: counters are decremented before they are tested, the desired region is
	 * recomputed before any switch, and the rename queue is handled last so a completed rename
	 * schedules its pack selection for later updates.
	 */
	public void Update(Minecraft minecraft) {
		++this.updateCounter;

		if (this.worldSeedLifespan > 0) {
			--this.worldSeedLifespan;
        }

		if (minecraft.e != null && minecraft.e != lastWorld ) {
			HandleWorldSwitch(minecraft, false);
		}

		if (minecraft.g != null) {
			// Uses the sum of the three axis distances: moving 60 on x and 50 on z in one update
			// gives 110, which holds region changes back for 40 updates.
			int deltaPos = (int)(Math.abs(minecraft.g.t - lastPlayerX) + Math.abs(minecraft.g.u - lastPlayerY) + Math.abs(minecraft.g.v - lastPlayerZ));
			if (deltaPos > 100) {
				this.switchTimer = 40;
			}

			this.lastPlayerX = minecraft.g.t;
			this.lastPlayerY = minecraft.g.u;
			this.lastPlayerZ = minecraft.g.v;
		}

		ClientWorld currentWorld = GetCurrentWorld(minecraft.e, minecraft.g);
		Point3D currentLocation = GetCurrentLocation(minecraft.g);
		// Null when no world selector matches or minecraft.g is null, and then none of the region
		// logic below runs.
		this.desiredMapping = GetDesiredMapping(currentWorld, currentLocation);

		if (this.switchTimer > 0) {
			--this.switchTimer;
        }

		if (this.pendingSwitch > 0) {
			--this.pendingSwitch;
        }

		if (this.pendingRefresh > 0) {
			--this.pendingRefresh;
        }

		if (this.pendingWelcomeSound > 0) {
			--this.pendingWelcomeSound;
        }

		if (this.desiredMapping != null) {
			// Second attempt after a download finished; on success the welcome sound and a refresh
			// are scheduled unless the sound has already played.
			if (this.pendingSwitch == 1) {
				if (SelectTexturePack(Minecraft.x(), this.desiredMapping.texturePack)) {
					if (!this.desiredMapping.regionWelcomeSoundPlayed) {
						this.pendingWelcomeSound = 20;
						this.pendingRefresh = 4;
					}
				}
			}

			if (this.pendingWelcomeSound == 1) {
				this.desiredMapping.PlayWelcomeSound();
			}

			// A due refresh takes this update's place, so a region change is handled on the next
			// update at the earliest.
			if (this.pendingRefresh == 1) {
				try {
					minecraft.o.b();
				} catch (Exception ex) {
				}
			} else if (this.currentMapping == null || !this.desiredMapping.equals(this.currentMapping)) {
				// A change of region waits until the timer has run out; its effects are applied
				// once and currentMapping then records the region.
				if (this.switchTimer == 0) {
					System.out.print("VoxelTexturePackUtils: entering region [" + this.desiredMapping.name + "]");

					if (this.desiredMapping.regionWelcomeText != null) {
						SetWelcomeText(minecraft, this.desiredMapping.regionWelcomeText, this.desiredMapping.regionWelcomeTextColour, this.desiredMapping.regionWelcomeTextCursorColour);
					}

					boolean switched = false;
					// TexturePackInfo does not override equals, so packs are compared by
					// reference; two regions sharing one pack object move between each other
					// without a switch.
					if (this.desiredMapping.texturePack != null && (this.currentMapping == null || !this.desiredMapping.texturePack.equals(this.currentMapping.texturePack))) {
						System.out.println(", switching to [" + this.desiredMapping.texturePack.name + "]");
						// Starts the hold-off and cancels any delayed retry before selecting the
						// new pack.
						this.switchTimer = SWITCH_TIME_LIMIT;
						this.pendingSwitch = 0;
						switched = SelectTexturePack(minecraft, this.desiredMapping.texturePack);
					} else {
						System.out.println(", not switching pack");
					}

					if (switched) {
						this.pendingWelcomeSound = 20;
					}

					// A flat region sets the worldType of minecraft.e.K() to yn.c when
					// minecraft.e.I is true and the value differs.
					if (this.desiredMapping.flatWorld && minecraft.e.I && minecraft.e.K().u() != yn.c) {
						PrivateFields.worldType.Set(minecraft.e.K(), yn.c);
					}

					this.currentMapping = this.desiredMapping;
				}
            }
        }

		if (this.regionFileUpdateManager != null) {
			regionFileUpdateManager.Tick(this);
		}

		// The queue head stays until it is renamed or has failed more than 100 times, so at most
		// 101 rename attempts are made, one per update.
		if (this.pendingRename.size() > 0) {
			TexturePackInfo texturePack = (TexturePackInfo)this.pendingRename.getFirst();
            if (texturePack != null) {
				System.out.println("VoxelTexturePackUtils: Renaming downloaded file " + texturePack.downloadTempFile.getName() + " --> " + texturePack.localFile.getName());
                if (texturePack.renameTries > 100) {
                    this.pendingRename.remove();
                } else if (texturePack.downloadTempFile.renameTo(texturePack.localFile)) {
                    this.pendingRename.remove();

                    try {
                        Thread.sleep(500L);
                    } catch (InterruptedException ex) {
						ex.printStackTrace();
                    }

                    // After a successful rename the pack selection is retried ten updates later,
                    // provided the player is still in a region with a pack.
                    if (texturePack.localFile.exists()) {
                        if (this.desiredMapping != null && this.desiredMapping.texturePack != null) {
							this.pendingSwitch = 10;
                        }
                    }
                } else {
                    ++texturePack.renameTries;
                }
            }
		}
	}

	/**
	 * Records the new minecraft.e and the current position so the distance check in Update does
	 * not see a jump, and cancels delayed switches and refreshes.
	 */
	public void HandleWorldSwitch(Minecraft minecraft, boolean force) {
		lastWorld = minecraft.e;

		if (minecraft.g != null) {
			this.lastPlayerX = minecraft.g.t;
			this.lastPlayerY = minecraft.g.u;
			this.lastPlayerZ = minecraft.g.v;
		} else {
			this.lastPlayerX = 0.0;
			this.lastPlayerY = 0.0;
			this.lastPlayerZ = 0.0;
		}

		this.pendingSwitch = 0;
		this.pendingRefresh = 0;

		// A seed received less than 100 updates ago survives an unforced switch, so a seed message
		// sent just before the world changes still applies.
		if (this.worldSeedLifespan == 0 || force) {
			this.worldSeed = null;
        }
		if (doRender) {
			CreateRenderHookEntity(minecraft);
		}

        // When lastWorld.I is false the seed is taken from minecraft.e.E(), replacing any received
        // seed.
        if (this.lastWorld != null) {
            if (!this.lastWorld.I) {
				this.worldSeed = String.valueOf(minecraft.e.E());
            }
        }
	}
	/**
	 * The welcome text and region description are drawn only when minecraft.e is set and
	 * minecraft.r is null; the progress bars use the exact opposite test, so any frame draws one
	 * part or the other.
	 */
	public void RenderOverlay(float partialTicks, Minecraft minecraft, aum scaledresolution) {
		int xMid = scaledresolution.a() / 2;
		float overlayTextAge;
		int charCount;
		String partialWelcomeText;
		int alpha;
		float fadePct;

		if (minecraft.e != null && minecraft.r == null) {
			if (this.welcomeText != null) {
				// Age in characters typed: three characters per update after the delay; 30 updates
				// after SetWelcomeText with partialTicks 0 gives (30 - 20) * 3 = 90.
				overlayTextAge = ((this.updateCounter - this.welcomeTextStartTime) + partialTicks - this.welcomeTextDelayTime) * 3f;
				charCount = Math.max(0, Math.min((int)overlayTextAge, this.welcomeText.length()));
				// Nothing is shown during the delay, when the age is still zero or below.
				if (overlayTextAge > 0) {
					partialWelcomeText = this.welcomeText.substring(0, charCount);
					if (charCount < this.welcomeText.length()) {
						// While typing, the next character is shown in the cursor colour, the one
						// after it in §7, followed by an underscore cursor.
						partialWelcomeText += "§" + this.welcomeTextCursorColour + this.welcomeText.charAt(charCount);
						if (charCount + 1 < this.welcomeText.length()) {
							partialWelcomeText += "§7" + this.welcomeText.charAt(charCount + 1);
                        }
						partialWelcomeText += "§" + this.welcomeTextCursorColour + "_";
					}

					alpha = 0xFF000000;
					if (overlayTextAge > (this.welcomeTextDelayTime + charCount + this.welcomeTextDisplayTime)) {
						// For a 10-character text, fading starts after age 20 + 10 + 150 = 180; at
						// age 230 the factor is (100 - 50) / 100 = 0.5, giving alpha 127 in the
						// top byte.
						fadePct = Math.max(0, (this.welcomeTextFadeTime - (overlayTextAge - (this.welcomeTextDelayTime + charCount + this.welcomeTextDisplayTime))) / this.welcomeTextFadeTime);
						alpha = ((int)(fadePct * 0xFF) & 0xFF) << 24;
					}

					int x = xMid - welcomeTextSize;
					int y = scaledresolution.b() / 2 - 40;

					minecraft.p.a(partialWelcomeText, x, y, alpha | welcomeTextColour);

					// The same 10-character text is cleared once its age passes 10 + 150 + 100 =
					// 260.
					if (overlayTextAge > (charCount + this.welcomeTextDisplayTime + this.welcomeTextFadeTime)) {
						welcomeText = null;
					}
				}
			}

			// The description belongs to the applied region, so it stays hidden until the switch
			// timer lets the region change through, and disappears once no region holds the
			// player.
			if (this.currentMapping != null && this.desiredMapping != null && this.currentMapping.description != null) {
				minecraft.p.a(this.currentMapping.description, xMid - (minecraft.p.a(this.currentMapping.description) / 2), 2, 0xB0C0C0C0);
			}
		}


		if (minecraft.e == null || minecraft.r == null) {
			int offset = 0;
			Iterator iter = this.progressBars.iterator();
			GuiDownloadProgress progress;

			while(iter.hasNext()) {
				progress = (GuiDownloadProgress)iter.next();
				if (!progress.Draw(scaledresolution.a(), scaledresolution.b(), offset)) {
					iter.remove();
                }
				// The offset grows even for a bar removed this frame, so the bars below it keep
				// their places until the next frame.
				offset += 44;
			}
		}
	}

	/**
	 * Restarts the animation from the current update count; welcomeTextSize is half the value
	 * minecraft.p.a gives for the text, used the same way the description is centred.
	 */
	public void SetWelcomeText(Minecraft minecraft, String text, int colour, char cursorColour) {
		welcomeText = text;
		lastWelcomeText = text;
		welcomeTextColour = colour;
		welcomeTextCursorColour = cursorColour;
		welcomeTextSize = minecraft.p.a(text) / 2;
		welcomeTextStartTime = updateCounter;
	}

	/**
	 * Registers this object for RenderCallback and adds the hook to minecraft.e through d(),
	 * calling j_() before and after; it needs a non-null minecraft.e.
	 */
	private void CreateRenderHookEntity(Minecraft minecraft) {
		renderHookEntity = new EntityRenderHook(minecraft);
		renderHookEntity.RegisterCallbackObject(this);
		renderHookEntity.j_();
		minecraft.e.d(renderHookEntity);
		renderHookEntity.j_();
	}

	/**
	 * Draws the outline of every coloured region whose world selector matches the current one,
	 * after binding the grid texture.
	 */
	public void RenderCallback(EntityRenderHook render) {
		render.minecraft.o.b(render.minecraft.o.b("/region/grid.png"));
		ClientWorld currentWorld = GetCurrentWorld(render.minecraft.e, render.minecraft.g);
		if (currentWorld != null) {
			for(TexturePackRegionMapping regionMapping: (ArrayList<TexturePackRegionMapping>)regionMappings) {
				if (regionMapping.render && regionMapping.region.world.Matches(currentWorld)) {
					regionMapping.Render(render);
                }
			}
		}
	}

	/**
	 * Returns the first selector matching the seed and the dimension value aq; HashMap iteration
	 * order decides which one wins when several match.
	 */
	private ClientWorld GetCurrentWorld(yc theWorld, bag thePlayer) {
		if (theWorld != null && worldSeed != null && thePlayer != null) {
			for(ClientWorld world: (Collection<ClientWorld>)worlds.values()) {
				if (world.Matches(worldSeed, thePlayer.aq)) {
					return world;
				}
			}
		}
		return null;
	}
	/**
	 * The y value is taken one unit lower before conversion.
	 */
	private Point3D GetCurrentLocation(bag thePlayer) {
		if (thePlayer != null) {
			return new Point3D(ke.c(thePlayer.t), ke.c(thePlayer.u - 1.0), ke.c(thePlayer.v));
		}
		return null;
	}
	/**
	 * The highest priority wins; on equal priority the mapping met first in regionMappings stays,
	 * since the test is strictly greater.
	 */
	private TexturePackRegionMapping GetDesiredMapping(ClientWorld currentWorld, Point3D currentLocation) {
		TexturePackRegionMapping currentDesired = null;

		if (currentWorld != null) {
			for(TexturePackRegionMapping regionMapping: (ArrayList<TexturePackRegionMapping>)this.regionMappings) {
				if (regionMapping.Contains(currentWorld, currentLocation)) {
					if (currentDesired == null || regionMapping.priority > currentDesired.priority) {
						currentDesired = regionMapping;
					}
				}
			}
		}

		return currentDesired;
	}

	/**
	 * Returns true only when a pack matching the definition is in the list, whether it was just
	 * selected or already active; a missing pack with a URL selects the first list entry and
	 * starts a download, one without a URL changes nothing.
	 */
	private boolean SelectTexturePack(Minecraft minecraft, TexturePackInfo texturePack) {
		if (!VoxelTexturePackUtilsModCore.enableTexturePackSwitching) {
			return false;
		}

		ben texturePackList;
		texturePackList = minecraft.C;

		texturePackList.c();

		List availableTexturePacks = texturePackList.d();

		int texturePackIndex = 0;
		int selectedTexturePackIndex = -1;

		// An empty expression or "default" selects the first list entry without matching.
		if (texturePack.fileNameRegex.length() != 0 && !texturePack.fileNameRegex.equalsIgnoreCase("default")) {
			for(bem availableTexturePack: (List<bem>)availableTexturePacks) {
				if (texturePack.Matches(availableTexturePack.c())) {
					selectedTexturePackIndex = texturePackIndex;
					break;
				} else {
					++texturePackIndex;
                }
			}
		} else {
			selectedTexturePackIndex = 0;
        }

		if (selectedTexturePackIndex == -1 && !texturePack.downloadUrl.equals("")) {
			texturePackList.a((bem)availableTexturePacks.get(0));
			this.pendingRefresh = 5;
			minecraft.y();
			try { minecraft.o.b(); } catch (Exception ex) {}
			DownloadTexturePack(minecraft, texturePack);
			return false;
		} else {
			try {
				// Reselection and the renderer updates are skipped when the matched entry is the
				// same object as minecraft.C.e().
				if (selectedTexturePackIndex > -1 && availableTexturePacks.get(selectedTexturePackIndex) != minecraft.C.e()) {
					texturePackList.a((bem)availableTexturePacks.get(selectedTexturePackIndex));
					minecraft.o.b();
					minecraft.y();
					UpdateWorldRenderers(minecraft);
				}

				if (selectedTexturePackIndex <= -1) {
					return false;
				} else {
					return true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// On any failure the first list entry is selected so the client is not left on a
				// half-applied pack.
				texturePackList.a((bem)availableTexturePacks.get(0));
				minecraft.y();
				try { minecraft.o.b(); } catch (Exception ex2) {}
				return false;
			}
		}
	}

	/**
	 * Runs only when minecraft.y.s is true and only for URLs whose last part names a .zip file;
	 * setting downloadTempFile before the existence check also stops any retry when the zip is
	 * already present.
	 */
	public void DownloadTexturePack(Minecraft minecraft, TexturePackInfo texturePackInfo) {
		// only one download attempt per pack
		if (texturePackInfo.downloadTempFile != null)
			return;

		if (minecraft.y.s) {
			System.out.println("VoxelTexturePackUtils: Do not have texture pack " + texturePackInfo.name + " attempting download...");

			// The local name comes from the text after the last slash: "My%20Pack.zip?v=2" decodes
			// to "My Pack.zip?v=2" and the query cut leaves "My Pack.zip".
			String localFileName = texturePackInfo.downloadUrl.substring(texturePackInfo.downloadUrl.lastIndexOf("/") + 1);
			try {
				localFileName = URLDecoder.decode(localFileName, "UTF-8");
			} catch (UnsupportedEncodingException ex) {
			}

			if (localFileName.contains("?")) {
				localFileName = localFileName.substring(0, localFileName.indexOf("?"));
			}
			// A name that decodes to a path keeps only its last part, so the pack stays in the folder
			localFileName = new File(localFileName).getName();

			if (localFileName.endsWith(".zip")) {
				// Texturepack zip download
				texturePackInfo.localFile = new File(texturePackFolder, localFileName);
				// The data goes to a .part file first; a(File) and Update later rename it to the
				// real name so the pack appears in the folder only when complete.
				texturePackInfo.downloadTempFile = new File(texturePackFolder, localFileName + ".part");
				if (!texturePackInfo.localFile.exists()) {
					HashMap headers = new HashMap();
					GuiDownloadProgress progressBar = new GuiDownloadProgress(minecraft, texturePackInfo.name);
					this.progressBars.add(progressBar);

					headers.put("X-Minecraft-Username", minecraft.j.b);
					headers.put("X-Minecraft-Version", "1.3.1");
					headers.put("X-Minecraft-Supported-Resolutions", "16");
					headers.put("X-VoxelTextures-Version", VoxelTexturePackUtilsModCore.version);

					// Hands the temp file, URL, this object, the headers, the limit 100000000 and
					// the progress bar to jv.a.
					jv.a(texturePackInfo.downloadTempFile, texturePackInfo.downloadUrl, this, headers, 100000000, progressBar);
				}
			}
		}
	}

	/**
	 * Receives a file and queues for renaming the pack whose downloadTempFile equals it; files
	 * matching no pack are ignored.
	 */
	@Override
	public void a(File file) {
		TexturePackInfo texturePack = null;
		for(TexturePackInfo texturePackInfo: (Collection<TexturePackInfo>)this.texturePacks.values()) {
			if (texturePackInfo != null && texturePackInfo.downloadTempFile != null && texturePackInfo.downloadTempFile.equals(file)) {
				texturePack = texturePackInfo;
				break;
			}
		}

		if (texturePack != null) {
			this.pendingRename.add(texturePack);
		}
	}

	/**
	 * Calls f() on each entry of the worldRenderers array read from minecraft.f; any failure is
	 * ignored.
	 */
	private void UpdateWorldRenderers(Minecraft minecraft) {
		try {
			baj[] worldRenderers = (baj[])PrivateFields.worldRenderers.Get(minecraft.f);
			if (worldRenderers != null) {
				for(baj worldRenderer: worldRenderers) {
					worldRenderer.f();
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Packs six hex digits into 0xRRGGBB: "FF8000" gives 0xFF0000 + 0x8000 + 0x00 = 0xFF8000;
	 * callers check the format first.
	 */
	private static int ParseHexColour(String colour) {
		return (((Integer.parseInt(colour.substring(0, 2), 16) & 0xFF) << 16) +
			((Integer.parseInt(colour.substring(2, 4), 16) & 0xFF) << 8) +
			((Integer.parseInt(colour.substring(4, 6), 16) & 0xFF)));
	}

	/**
	 * These accessors return neutral values when no manager exists or no region holds the player.
	 */
	public static boolean IsNightTime() {
		if (instance != null && instance.desiredMapping != null) {
			return instance.desiredMapping.nightTime;
		} else {
			return false;
		}
	}

	public static boolean IsDayTime() {
		if (instance != null && instance.desiredMapping != null) {
			return instance.desiredMapping.dayTime;
		} else {
			return false;
		}
	}

	public static String SpawnerType() {
		if (instance != null && instance.desiredMapping != null) {
			return instance.desiredMapping.spawnerType;
		} else {
			return "default";
		}
	}

	public static String SpawnerEffect() {
		if (instance != null && instance.desiredMapping != null) {
			return instance.desiredMapping.spawnerEffect;
		} else {
			return "default";
		}
	}

	/**
	 * Stored in hundredths: an XML value of 50 gives 0.5.
	 */
	public static float SpawnerOffset() {
		if (instance != null && instance.desiredMapping != null) {
			return instance.desiredMapping.spawnerOffset / 100f;
		} else {
			return 0f;
		}
	}

	/**
	 * Stored in tenths: the XML default of 100 gives 10.0, the same as the value returned outside
	 * any region.
	 */
	public static float SpawnerSpeed() {
		if (instance != null && instance.desiredMapping != null) {
			return instance.desiredMapping.spawnerSpeed / 10f;
		} else {
			return 10f;
		}
	}

	/**
	 * Names the server cache file after the MD5 of the connected host name in hex; any failure
	 * gives "server", so the file becomes serverserver.xml.
	 */
	private static String GetCurrentServerHash() {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			if (md5 == null) {
				return "server";
			}

			ayh sendQueue = AbstractionLayer.GetPlayer().a;
			SocketAddress socketAddress = sendQueue.f().c();
			if (!(socketAddress instanceof InetSocketAddress)) {
				return "server";
			}

			InetSocketAddress inetAddr = (InetSocketAddress)socketAddress;
			String serverName = inetAddr.getHostName();
			byte[] bServerName = serverName.getBytes("UTF-8");
			byte[] hashed = md5.digest(bServerName);
			BigInteger bigInt = new BigInteger(1, hashed);
			String md5Hash = bigInt.toString(16);

			// BigInteger drops leading zero digits, so a digest whose first byte is below 0x10
			// needs padding back to 32 characters.
			while (md5Hash.length() < 32) {
				md5Hash = '0' + md5Hash;
			}

			return md5Hash;
		} catch (Exception ex) {
			return "server";
		}
	}

	/**
	 * Any parse failure, null input included, returns the default: "loud" with default 1 gives
	 * 1.0.
	 */
	public static float ParseFloat(String value, float defaultValue) {
		try {
			return Float.parseFloat(value);
		} catch (Exception ex) {
			return defaultValue;
		}
	}
}
