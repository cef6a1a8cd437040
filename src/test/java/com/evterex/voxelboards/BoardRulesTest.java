/*
 * The rules a board rests on: its size, flags and turn from the sign, and the wiki markup.
 */
package com.evterex.voxelboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evterex.Game;
import com.evterex.voxelboards.entity.VoxelBoardsTileEntitySign;
import com.mumfrey.liteloader.core.LiteLoader;

import org.junit.Test;

import unnamed.aiw;
import unnamed.yc;

public class BoardRulesTest
{
	@Test
	public void TheSignSetsSizeFlagsAndTurn() throws Exception
	{
		VoxelBoardsTileEntitySign sign = new VoxelBoardsTileEntitySign(null);
		sign.a = new String[] { "#wiki", "Page", "4x3", "Glow  wire" };
		assertEquals(4, sign.GetWidth());
		assertEquals(3, sign.GetHeight());
		assertTrue(sign.IsGlowing() && sign.IsWire() && !sign.IsHidden());
		sign.a = new String[] { "wiki", "Page", "wide", "" };
		assertFalse(sign.IsVoxelBoardsSign());
		assertEquals(2, sign.GetWidth());
		assertEquals(2, sign.GetHeight());

		sign.k = new yc(new aiw(0L), false);
		sign.k.setBlock(0, 0, 0, 63);
		sign.meta = 4;
		assertEquals(90.0F, sign.GetYaw(), 0.0F);
		sign.k.setBlock(0, 0, 0, 68);
		sign.meta = 5;
		assertEquals(-90.0F, sign.GetYaw(), 0.0F);
		sign.meta = 2;
		assertEquals(180.0F, sign.GetYaw(), 0.0F);
	}

	@Test
	public void MarkupIsConverted() throws Exception
	{
		Game game = new Game();
		new LiteLoader(game.folder);
		game.File("mods/VoxelMods/VoxelBoards/page.txt", "hidden<div id=\"begincontent\"></div>\n==Intro=\n[[a|b|c]]x<br>y\n\n=T=");
		VoxelBoardsContentProviderFile provider = new VoxelBoardsContentProviderFile("page");
		provider.run();
		assertEquals("\u00a7e\u00a7n=Intro\u00a7b\u00a7r\nx\ny\n\u00a7r\n\u00a7e\u00a7nT\u00a7b\u00a7r", provider.GetContent());
	}
}
