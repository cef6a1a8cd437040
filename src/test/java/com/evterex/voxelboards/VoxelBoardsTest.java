/*
 * The VoxelBoards jobs, run through the example: content, the panel, scrolling, clicks, refresh
 * and settings.
 */
package com.evterex.voxelboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evterex.Game;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * Drives the whole mod through scripted game runs and checks what the runs draw, print and open.
 * Each run is a list of commands; a served page stands in as the wiki where one is needed.
 * Game.Show picks the output of one show command, counted from 0, so each assert reads the frame
 * at that point of the script.
 */
public class VoxelBoardsTest
{
	/**
	 * Heading, bold and link lines, then 16 "more" lines, so the text overflows a 2-high board and
	 * gets a scroll bar.
	 */
	static final String RULES = "==Rules==\n'''bold''' text\n[[Link|text]] here\n" + new String(new char[16]).replace("\0", "more\n");

	@Test
	public void BoardsShowTextFilesAndWikiPages() throws Exception
	{
		Game game = new Game();
		game.File("mods/VoxelMods/VoxelBoards/rules.txt", RULES);
		// A space in the page name reaches the server as +, so "Main Page" is fetched from
		// /raw/Main+Page.
		String url = Game.Serve("/raw/Main+Page", "<div id=\"begincontent\"></div>\n==Main==\nHello [[Page]]<br/>");
		// In a sign command | separates the four sign lines. The signs cover a sized file board, a
		// missing file, an empty name, a plain sign and a wiki page.
		String output = game.Run("login", "tick", "send VBURL " + url + "/raw/|" + url + "/wiki/", "sign 0 64 0 #txtfile|rules|3x2", "sign 4 64 0 #txtfile|missing", "sign 8 64 0 #txtfile||",
			"sign 12 64 0 Plain|sign", "sign 16 64 0 #wiki|Main Page", "tick 35", "show");
		String shown = Game.Show(output, 0);
		// Lines are drawn 8 pixels apart; '''bold''' becomes §l, and the link shows only its text
		// part.
		assertTrue(shown.matches("(?s).*text \"\u00a7e\u00a7nRules\u00a7b\u00a7r\" at 0,0 .*text \"\u00a7lbold\u00a7b\u00a7r text\" at 0,8 .*text \"\u00a7atext\u00a7b\u00a7r here\" at 0,16 .*"));
		assertTrue(shown.contains("text \"\u00a7cFile not found:\" at 0,0"));
		// The missing file's name is shown with .txt added.
		assertTrue(shown.contains("text \"missing.txt\" at 0,8"));
		assertTrue(shown.contains("text \"\u00a7cHerp derp. You\" at 0,0"));
		// A sign without # keeps the game's own sign text.
		assertTrue(shown.matches("(?s).*\ntext \"Plain\" at -15,-20 colour 00000000\ntext \"sign\" at .*"));
		assertTrue(shown.matches("(?s).*text \"\u00a7e\u00a7nMain\u00a7b\u00a7r\" at 0,0 .*text \"Hello \u00a7aPage\u00a7b\u00a7r\" at 0,8 .*"));
	}

	@Test
	public void AWikiBoardWaitingForItsAddressesHoldsNoFileBoardBack() throws Exception
	{
		Game game = new Game();
		game.File("mods/VoxelMods/VoxelBoards/rules.txt", RULES);
		// No address message is sent, so the wiki board never gets its addresses; the file board
		// still draws.
		String output = game.Run("world 8", "sign 0 64 5 #txtfile|rules", "sign 20 64 5 #wiki|Nowiki", "tp 2 65 0", "tick 60", "show");
		assertTrue(Game.Show(output, 0).contains("text \"\u00a7e\u00a7nRules\u00a7b\u00a7r\" at 0,0"));
	}

	@Test
	public void APanelHasAFrameAScrollBarAndAThrobberWhileLoading() throws Exception
	{
		Game game = new Game();
		// Only a raw address is sent, and the size 3x1 and the hidden flag are set.
		String output = game.Run("login", "tick", "send VBURL http://localhost:9/raw/", "sign 0 64 0 #wiki|Main Page|3x1|hidden", "tick 12", "show", "block 0 0 64 0", "tick", "show");
		String shown = Game.Show(output, 0);
		// The frame fills the 3 by 1 board just in front of it; the throbber below is drawn each
		// frame, outside the list.
		assertTrue(shown.contains("list 1 quads 4 x 0.00..3.00 y 0.00..1.00 z -0.01..-0.01 colour 50133c3c"));
		assertTrue(shown.contains("list 1 text \"Loading Main Page...\" at 0,0 colour 0055ffff"));
		assertTrue(shown.contains("list 1 quads 4 x 2.78..2.88 y 0.13..0.88"));
		assertTrue(shown.contains("\nquads 4 x -0.25..0.25 y -0.25..0.25 z 0.00..0.00"));
		assertFalse(shown.contains("text \"#wiki\""));
		// After the block command the second show draws no board list.
		assertFalse(Game.Show(output, 1).contains("list 1"));
	}

	@Test
	public void TheWheelScrollsTheBoardUnderTheCrosshairToItsEnd() throws Exception
	{
		Game game = new Game();
		game.File("mods/VoxelMods/VoxelBoards/rules.txt", RULES);
		String output = game.Run("login", "tick", "sign 0 64 0 #txtfile|rules", "tick 3", "show", "look 1 65 0.6", "tick", "wheel -3", "tick 2", "show", "wheel -20", "tick 2", "show", "look 9 65 9", "tick", "wheel -3", "tick 2", "show");
		// The bar stays 1.30 long: at 0.58..1.88 before scrolling, and at 0.14..1.43 after three
		// notches, which the extra twenty don't move, so three already reach the end.
		assertTrue(Game.Show(output, 0).contains("quads 4 x 1.78..1.88 y 0.58..1.88"));
		assertTrue(Game.Show(output, 1).contains("quads 4 x 1.78..1.88 y 0.14..1.43"));
		// While the crosshair is on a board the wheel leaves the hotbar alone; looking away, three
		// notches move it to slot 3.
		assertTrue(Game.Show(output, 1).contains("hotbar 0"));
		assertTrue(Game.Show(output, 2).contains("quads 4 x 1.78..1.88 y 0.14..1.43"));
		assertTrue(Game.Show(output, 3).contains("hotbar 3"));
	}

	@Test
	public void AClickOpensTheWikiPageAfterTheCountdownUnlessCancelled() throws Exception
	{
		Game game = new Game();
		String url = Game.Serve("/raw/Main+Page", "text");
		String[] click = { "login", "tick", "send VBURL " + url + "/raw/|" + url + "/wiki/", "sign 0 64 0 #wiki|Main Page", "tick 2", "look 1 65 0.6", "tick", "click", "tick 2", "show" };
		String output = game.Run(Join(click, "tick 40", "show"));
		assertTrue(Game.Show(output, 0).contains("screen GuiOpenWikiPage\nbutton 0 \"Cancel\""));
		assertTrue(Game.Show(output, 0).contains("text \"Opening \u00a7eMain Page...\" at "));
		assertTrue(Game.Show(output, 1).contains("browser " + url + "/wiki/Main+Page"));
		assertFalse(Game.Show(output, 1).contains("screen "));

		// Cancelling and then waiting 25 ticks, past the default confirm time of 24, still opens
		// no browser.
		output = game.Run(Join(click, "button 0", "tick 25", "show"));
		assertFalse(Game.Show(output, 1).contains("browser"));
		assertFalse(Game.Show(output, 1).contains("screen "));
	}

	/**
	 * Copies both arrays into a new one, first then more, so one click script can end in different
	 * ways.
	 */
	static String[] Join(String[] first, String... more)
	{
		String[] all = new String[first.length + more.length];
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(more, 0, all, first.length, more.length);
		return all;
	}

	@Test
	public void ARightClickRefreshesAWikiBoardOnlyAfterTenSeconds() throws Exception
	{
		Game game = new Game();
		String url = Game.Serve("/raw/Main+Page", "text");
		String output = game.Run("login", "tick", "send VBURL " + url + "/raw/|" + url + "/wiki/", "sign 0 64 0 #wiki|Main Page", "tick 2", "look 1 65 0.6", "tick", "use", "show", "tick 1000", "use", "tick", "show");
		assertTrue(Game.Show(output, 0).matches("(?s).*chat \u00a7cYou must wait another (10|9) seconds\n.*"));
		// Splitting on the log line gives one piece more than it occurs, so 2 means a provider for
		// the sign and one for the refresh after tick 1000.
		assertEquals(2, output.split("Creating content provider for Main Page").length - 1);
		assertFalse(Game.Show(output, 1).contains("chat"));
	}

	@Test
	public void SettingsAreCreatedAndTakeEffect() throws Exception
	{
		Game game = new Game();
		game.Run("login", "tick");
		Properties settings = new Properties();
		settings.load(new FileInputStream(new File(game.folder, "mods/VoxelMods/voxelboards.properties")));
		assertEquals("24", settings.getProperty("linkConfirmTime"));
		assertEquals("b", settings.getProperty("fontColour"));

		// z is no colour code; the border below still draws, in ff55ffff.
		game.File("mods/VoxelMods/voxelboards.properties", "fontColour=e\nlinkConfirmTime=40\nborderColour=z\n");
		// With linkConfirmTime 40 the browser opens between the first show (30 ticks after the
		// click) and the second (60).
		String output = game.Run("login", "tick", "send VBURL http://localhost:9/raw/|http://localhost:9/wiki/", "sign 0 64 0 #wiki|Main Page", "tick 2", "look 1 65 0.6", "tick", "click", "tick 30", "show", "tick 30", "show");
		// The page fails to load, and the error text takes font colour e.
		assertTrue(Game.Show(output, 0).contains("text \"\u00a7cCould not load\" at 0,0 colour 00ffff55"));
		assertTrue(Game.Show(output, 0).contains("quads 4 x 0.00..0.03 y 0.00..2.00 z 0.00..0.00 colour ff55ffff"));
		assertFalse(Game.Show(output, 0).contains("browser"));
		assertTrue(Game.Show(output, 1).contains("browser http://localhost:9/wiki/Main+Page"));
	}
}
