/*
 * The VoxelTextures jobs, run through the example: settings, local and server regions, world
 * identity, entering regions, downloads, outlines, night and day, spawners and the pack screen.
 */
package com.evterex.texturepackutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evterex.Game;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class VoxelTexturesTest
{
	/**
	 * World home has seed 42, and pack filenames are regular expressions. town spans 0..20 on x
	 * and z with no y, priority 1 and a welcome; inn lies inside it at 5..10, y 60..70, with
	 * priority 5; lost names world nowhere, which no world element declares.
	 */
	static final String LOCAL = Game.HEAD
		+ "<w:worlds><w:world name='home'><w:seed>42</w:seed></w:world></w:worlds>"
		+ "<tp:packs><tp:pack name='alpha'><tp:filename>Alpha\\.zip</tp:filename></tp:pack><tp:pack name='beta'><tp:filename>Beta\\.zip</tp:filename></tp:pack></tp:packs><r:regions>"
		+ "<r:region name='town' colour='FF0000'><r:world>home</r:world><r:pack>alpha</r:pack><r:priority>1</r:priority><r:description>The town</r:description><r:welcometext>Welcome to town</r:welcometext>"
		+ "<r:welcometextcolour>00FF00</r:welcometextcolour><r:welcometextcursor>c</r:welcometextcursor><r:welcomesound volume='0.5'>random.door</r:welcomesound><r:point1 x='0' z='0'/><r:point2 x='20' z='20'/></r:region>"
		+ "<r:region name='inn'><r:world>home</r:world><r:pack>beta</r:pack><r:priority>5</r:priority><r:point1 x='5' y='60' z='5'/><r:point2 x='10' y='70' z='10'/></r:region>"
		+ "<r:region name='lost'><r:world>nowhere</r:world><r:pack>beta</r:pack><r:point1 x='0' z='0'/><r:point2 x='100' z='100'/></r:region></r:regions></config>";

	/**
	 * srv has the non-numeric seed abc, and deep is seed 42 in dimension -1; the download test
	 * replaces the URL text of gamma and delta with its server's address; get and get2 sit side by
	 * side at x 100..110 and 110..120.
	 */
	static final String SERVER = Game.HEAD
		+ "<w:worlds><w:world name='srv'><w:seed>abc</w:seed></w:world><w:world name='deep'><w:seed>42</w:seed><w:dimension>-1</w:dimension></w:world></w:worlds>"
		+ "<tp:packs><tp:pack name='alpha'><tp:filename>Alpha\\.zip</tp:filename></tp:pack><tp:pack name='gamma'><tp:filename>Gamma\\.zip</tp:filename><tp:url>URL/Gamma.zip</tp:url></tp:pack>"
		+ "<tp:pack name='delta'><tp:filename>Delta\\.zip</tp:filename><tp:url>URL/Delta.zip</tp:url></tp:pack></tp:packs><r:regions>"
		+ "<r:region name='plaza' colour='00FF00'><r:world>srv</r:world><r:pack>alpha</r:pack><r:flat>true</r:flat><r:alwaysnight>true</r:alwaysnight><r:spawnermob>EnderDragon</r:spawnermob>"
		+ "<r:spawnerfx>heart</r:spawnerfx><r:spawneroffset>50</r:spawneroffset><r:spawnerspeed>200</r:spawnerspeed><r:point1 x='0' z='0'/><r:point2 x='10' z='10'/></r:region>"
		+ "<r:region name='cave'><r:world>deep</r:world><r:alwaysday>true</r:alwaysday><r:point1 x='0' z='0'/><r:point2 x='10' z='10'/></r:region>"
		+ "<r:region name='get'><r:world>srv</r:world><r:pack>gamma</r:pack><r:point1 x='100' z='0'/><r:point2 x='110' z='10'/></r:region>"
		+ "<r:region name='get2'><r:world>srv</r:world><r:pack>delta</r:pack><r:point1 x='110' z='0'/><r:point2 x='120' z='10'/></r:region></r:regions></config>";

	static Properties Settings(Game game) throws Exception
	{
		Properties settings = new Properties();
		settings.load(new FileInputStream(new File(game.folder, "mods/VoxelMods/voxeltextures.properties")));
		return settings;
	}

	@Test
	public void SettingsAreCreatedAndSwitchingCanBeTurnedOff() throws Exception
	{
		Game game = new Game();
		game.File("mods/VoxelMods/regions.xml", LOCAL);
		game.Pack("Alpha.zip");
		// Seed 42 makes the world home, and 2,65,2 lies in town, whose pack Alpha is selected
		// within three ticks; the first run saves both switches as 1.
		assertTrue(Game.Show(game.Run("world 42", "tick", "tp 2 65 2", "tick 3", "show"), 0).contains("pack Alpha.zip"));
		assertEquals("1", Settings(game).getProperty("enableswitch"));
		assertEquals("1", Settings(game).getProperty("enabledownload"));

		// With only enableswitch=0 in the file, the pack stays Default and the missing
		// enabledownload is saved back as 1.
		game.File("mods/VoxelMods/voxeltextures.properties", "enableswitch=0\n");
		assertTrue(Game.Show(game.Run("world 42", "tick", "tp 2 65 2", "tick 3", "show"), 0).contains("pack Default"));
		assertEquals("0", Settings(game).getProperty("enableswitch"));
		assertEquals("1", Settings(game).getProperty("enabledownload"));
	}

	@Test
	public void LocalRegionsLoadAndAreOutlinedInTheFirstWorld() throws Exception
	{
		Game game = new Game();
		// inn2 follows an XML comment. The two files hold six regions, two of them in world
		// nowhere; the expected 4 matches the other four, and home and away make the 2 worlds.
		game.File("mods/VoxelMods/regions.xml", LOCAL.replace("<r:region name='inn'", "<!-- --><r:region name='inn2'"));
		game.File("mods/VoxelMods/regions_more.xml", LOCAL.replace("name='home'", "name='away'").replace("'town'", "'town2'"));
		String output = game.Run("world 42", "tick 2", "show");
		assertTrue(output.contains("Loaded 2 world(s) 2 pack(s) 4 region(s)"));
		// Only world home's outlines are drawn; town's points have no y, so its outline runs from
		// y -256 to 32768, and colour FF0000 appears as ffff0000.
		assertTrue(Game.Show(output, 0).contains("quads 24 x 0.00..20.00 y -256.00..32768.00 z 0.00..20.00 colour ffff0000"));
	}

	@Test
	public void ServerRegionsAreSavedAndLoadedOrTakenFromTheSavedFile() throws Exception
	{
		Game game = new Game();
		game.Pack("Alpha.zip");
		File answer = game.File("answer.xml", SERVER);
		// With no saved copy yet, the client answers VTHASH with VTGET, and the reply is stored
		// unchanged under mods/VoxelMods/VoxelTextures.
		String output = game.Run("login " + answer, "tick", "send VTHASH abc", "tp 2 65 2", "tick 3", "show");
		assertTrue(output.contains("server got VTGET"));
		assertTrue(output.contains("Loaded 2 world(s) 3 pack(s) 4 region(s)"));
		assertTrue(Game.Show(output, 0).contains("pack Alpha.zip"));
		assertTrue(Game.Show(output, 0).contains("z 0.00..10.00 colour ff00ff00"));
		assertEquals(SERVER, new String(java.nio.file.Files.readAllBytes(new File(game.folder, "mods/VoxelMods/VoxelTextures/server421aa90e079fa326b6494f812ad13e79.xml").toPath()), "UTF-8"));

		game.File("mods/VoxelMods/voxeltextures.properties", "enabledownload=0\n");
		// With downloads off no VTGET is sent, yet the same regions load from the saved copy.
		output = game.Run("login", "tick", "send VTHASH abc", "tp 2 65 2", "tick 3", "show");
		assertFalse(output.contains("server got VTGET"));
		assertTrue(output.contains("Loaded 2 world(s) 3 pack(s) 4 region(s)"));
		assertTrue(Game.Show(output, 0).contains("pack Alpha.zip"));
	}

	@Test
	public void TheWorldComesFromTheServerMessagesOrTheLocalSeed() throws Exception
	{
		Game game = new Game();
		// SEED 42 in dimension -1 matches world deep, whose cave has no pack; VTHASH 5 matches no
		// world and must raise no exception; VTHASH abc then makes the world srv, so plaza is
		// entered.
		String output = game.Run("login " + game.File("answer.xml", SERVER), "tick", "send SEED 42", "tp 2 65 2", "tick 3", "tp 2 65 2 -1", "tick 3", "send VTHASH 5", "send VTHASH abc", "tick 3");
		assertEquals("[cave], not switching pack\nVoxelTexturePackUtils: entering region [plaza]", Entered(output, "\\[cave\\].*\\n.*\\[plaza\\]"));
		assertFalse(output.contains("Exception"));

		// A local file with seed 7 in place of abc reaches the same region from a plain seed.
		game.File("mods/VoxelMods/regions.xml", SERVER.replace("abc", "7"));
		assertTrue(game.Run("world 7", "tp 2 65 2", "tick 3").contains("entering region [plaza]"));
	}

	static String Entered(String output, String pattern)
	{
		Matcher matcher = Pattern.compile(pattern).matcher(output);
		// When nothing matches, the whole output comes back, so a failed comparison prints all of
		// it.
		return matcher.find() ? matcher.group() : output;
	}

	@Test
	public void EnteringARegionSelectsItsPackAndWelcomes() throws Exception
	{
		Game game = new Game();
		game.File("mods/VoxelMods/regions.xml", LOCAL);
		game.Pack("Alpha.zip");
		game.Pack("Beta.zip");
		// Show 0 comes 23 ticks in, while the welcome is still being typed; show 1, ten ticks
		// later, has it whole; show 2, 62 ticks on, has it fading. 6,65,6 lies in both town and
		// inn, and inn's priority 5 wins; at 50,65,50 no region applies, Beta stays and town's
		// texts are gone.
		String output = game.Run("world 42", "tick", "tp 2 65 2", "tick 23", "show", "tick 10", "show", "tick 62", "show", "tp 6 65 6", "tick 10", "show", "tp 50 65 50", "tick 2", "show");
		String typing = Game.Show(output, 0);
		assertTrue(typing.contains("pack Alpha.zip"));
		assertTrue(typing.contains("text \"Welcom\u00a7ce\u00a77 \u00a7c_\" at "));
		assertTrue(typing.contains("colour ff00ff00"));
		assertTrue(typing.contains("text \"The town\" at 189,2 colour b0c0c0c0"));
		assertTrue(typing.contains("sound random.door volume 0.50 pitch 1.00"));
		assertTrue(Game.Show(output, 1).contains("text \"Welcome to town\" at 168,80 colour ff00ff00"));
		// A first alpha digit of 0..e means the colour is below full ff, so the text is fading.
		assertTrue(Game.Show(output, 2).matches("(?s).*text \"Welcome to town\" at 168,80 colour [0-9a-e][0-9a-f]00ff00.*"));
		assertTrue(Game.Show(output, 3).contains("pack Beta.zip"));
		assertTrue(Game.Show(output, 4).contains("pack Beta.zip"));
		assertFalse(Game.Show(output, 4).contains("The town"));
	}

	@Test
	public void AMissingPackIsDownloadedWithProgressBarsThenSelected() throws Exception
	{
		Game game = new Game();
		// The Gamma URL writes the slash of /Packs/Gamma.zip as %2F, and its download is still
		// expected to succeed.
		String url = Game.Serve("/Packs/Gamma.zip", null, "/Delta.zip", null);
		// The player enters get, then get2 41 ticks later, so both downloads run at once; after
		// 400 more ticks both are done, Delta is selected in get2, and going back to get selects
		// Gamma.
		String output = game.Run("login " + game.File("answer.xml", SERVER.replace("URL/Gamma", url + "/Packs%2FGamma").replace("URL", url)), "tick", "send VTHASH abc", "tp 105 65 5", "tick 41", "tp 115 65 5", "tick 101", "show", "tick 400", "show", "tp 105 65 5", "tick 101", "show");
		String downloading = Game.Show(output, 0);
		assertTrue(downloading.contains("pack Default"));
		assertTrue(downloading.contains("quads 4 x 305.00..425.00 y 2.00..42.00"));
		assertTrue(downloading.contains("quads 4 x 305.00..425.00 y 46.00..86.00"));
		assertTrue(downloading.matches("(?s).*text \"gamma\" at 309,6 .*text \"\\d+%\" at 309,30 .*text \"delta\" at 309,50 .*"));
		assertFalse(Game.Show(output, 1).contains("quads 4 x 305.00"));
		assertTrue(Game.Show(output, 1).contains("pack Delta.zip"));
		assertTrue(Game.Show(output, 2).contains("pack Gamma.zip"));
		assertTrue(new File(game.folder, "texturepacks/Gamma.zip").exists());
		assertFalse(new File(game.folder, "texturepacks/Gamma.zip.part").exists());

		game = new Game();
		// With serverTextures:false the region is still entered, but nothing is downloaded and
		// texturepacks stays empty.
		game.File("options.txt", "serverTextures:false\n");
		output = game.Run("login " + game.File("answer.xml", SERVER.replace("URL", url)), "tick", "send VTHASH abc", "tp 105 65 5", "tick 45", "show");
		assertTrue(output.contains("entering region [get]"));
		assertFalse(Game.Show(output, 0).contains("quads 4 x 305.00"));
		assertEquals(0, new File(game.folder, "texturepacks").list().length);
	}

	@Test
	public void RegionsForceNightDayAndAFlatSky() throws Exception
	{
		Game game = new Game();
		// plaza forces night and a flat sky; at 50,65,50, outside it, the time is 5 and the sky
		// still flat; cave in world deep forces day.
		String output = game.Run("login " + game.File("answer.xml", SERVER), "tick", "send VTHASH abc", "tp 2 65 2", "tick 3", "show", "tp 50 65 50", "tick", "show", "send SEED 42", "tp 2 65 2 -1", "tick 2", "show");
		assertTrue(Game.Show(output, 0).contains("time 18000 world type flat"));
		assertTrue(Game.Show(output, 1).contains("time 5 world type flat"));
		assertTrue(Game.Show(output, 2).contains("time 6000 world type flat"));
		// Loaded from the local file, the same region still forces night, but the world type shows
		// default.
		game.File("mods/VoxelMods/regions.xml", SERVER.replace("abc", "7"));
		assertTrue(game.Run("world 7", "tp 2 65 2", "tick 3", "show").contains("time 18000 world type default"));
	}

	@Test
	public void SpawnersShowTheRegionsMobParticlesHeightAndSpeed() throws Exception
	{
		Game game = new Game();
		// The entity shown sits at the block placed at 2,64,2; the real EnderDragon spawned at
		// 30,64,30 brings the boss bar in show 2.
		String output = game.Run("login " + game.File("answer.xml", SERVER), "tick", "send VTHASH abc", "tp 3 65 3", "block 52 2 64 2", "tick 3", "show", "tick", "show", "mob EnderDragon 30 64 30", "tick", "show", "tp 50 65 50", "tick 2", "show");
		String inside = Game.Show(output, 0);
		// spawneroffset 50 lifts the entity to 64.90, half a block above the Pig's 64.40 outside
		// the region.
		assertTrue(inside.contains("entity EnderDragon at 2.50,64.90,2.50"));
		assertTrue(inside.contains("particle heart"));
		assertFalse(Game.Show(output, 1).contains("particle smoke"));
		assertFalse(inside.contains("boss bar"));
		// Shows 0 and 1 are one tick apart; the difference is brought into 0..359, so turns of 350
		// then 190 give ((190 - 350) % 360 + 360) % 360 = 200, matching spawnerspeed.
		assertEquals(200, ((Turn(Game.Show(output, 1)) - Turn(inside)) % 360 + 360) % 360);
		assertTrue(Game.Show(output, 2).contains("boss bar EnderDragon"));
		String outside = Game.Show(output, 3);
		assertTrue(outside.contains("entity Pig at 2.50,64.40,2.50"));
		assertTrue(outside.contains("particle smoke"));
		assertTrue(outside.contains("particle flame"));
	}

	static int Turn(String show)
	{
		return Integer.parseInt(Entered(show, "at 2.50,64.90,2.50 turned -?\\d+").replaceAll(".* ", ""));
	}

	@Test
	public void ThePackScreenScrollsLongNames() throws Exception
	{
		Game game = new Game();
		game.Pack("A pack whose name is far too long to fit in its row.zip");
		String output = game.Run("world 1", "screen texturepacks", "tick 2", "show", "tick", "show");
		assertTrue(Game.Show(output, 0).contains("screen bep"));
		// Two ticks rotate the name by two characters: start 2 of "A pack whose…" gives "pack
		// whose…", trimmed to the row's text room; one tick more gives start 3.
		assertTrue(Game.Show(output, 0).contains("text \"pack whose name is far too lon\" at 137,73"));
		assertTrue(Game.Show(output, 1).contains("text \"ack whose name is far too long\" at 137,73"));
	}

	@Test
	public void ManagersChangeSkinsScreensAndTextsAndShowTheClock() throws Exception
	{
		Game game = new Game();
		game.File("mods/VoxelMods/mobskins.properties", "Zombie=/mob/custom_zombie.png\n");
		// bep.6=Finished renames button 6, and bep.5 with an empty value hides button 5.
		game.File("mods/VoxelMods/screens.properties", "bep.6=Finished\nbep.5=\n");
		game.File("mods/VoxelMods/localisation.properties", "gui.cancel=Abort\n");
		String url = Game.Serve("/raw/Page", "text");
		// VBURL carries the raw-text address and the browser address joined by |. The sign's lines
		// are separated by |, so its first line #wiki makes it a board; looking at it and clicking
		// opens a screen whose button 0 reads Abort.
		String output = game.Run("login " + game.File("answer.xml", SERVER), "tick", "send VTHASH abc", "send VBURL " + url + "/raw/|" + url + "/wiki/", "mob Zombie 4 64 4", "mob Skeleton 5 64 5",
			"tp 2 65 2", "sign 0 64 20 #wiki|Page", "tick 3", "show", "tp 50 65 50", "look 0.5 65 20.6", "tick 2", "click", "tick", "show", "screen texturepacks", "tick", "show");
		String inside = Game.Show(output, 0);
		assertTrue(inside.contains("entity Zombie at 4.00,64.00,4.00 turned 0 skin /mob/custom_zombie.png"));
		assertTrue(inside.contains("entity Skeleton at 5.00,64.00,5.00 turned 0 skin /mob/skeleton.png"));
		// The clock at 2,2 reads 06:0 and a digit; show 1 no longer has it.
		assertTrue(inside.matches("(?s).*text \"06:0\\d\" at 2,2 .*"));
		assertFalse(Game.Show(output, 1).contains(" at 2,2 "));
		assertTrue(Game.Show(output, 1).contains("button 0 \"Abort\""));
		assertTrue(Game.Show(output, 2).contains("button 5 \"Open texture pack folder\" hidden\nbutton 6 \"Finished\"\n"));

		// Writing an empty file and deleting it removes the screen settings, so button 5 shows
		// again and button 6 keeps Done.
		game.File("mods/VoxelMods/screens.properties", "").delete();
		assertTrue(game.Run("world 1", "screen texturepacks", "tick", "show").contains("button 5 \"Open texture pack folder\"\nbutton 6 \"Done\"\n"));
	}
}
