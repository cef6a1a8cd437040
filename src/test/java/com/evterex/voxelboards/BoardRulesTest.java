/*
 * The rules a board rests on: its size, flags and turn from the sign, the sign the game makes by
 * name, and the wiki markup.
 */
package com.evterex.voxelboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evterex.Game;
import com.evterex.common.PrivateFields;
import com.evterex.voxelboards.entity.EntityCollisionProxy;
import com.evterex.voxelboards.entity.VoxelBoardsTileEntitySign;
import com.evterex.voxelpacket.common.VoxelMessage;
import com.mumfrey.liteloader.core.LiteLoader;

import java.util.Map;

import net.minecraft.client.Minecraft;

import org.junit.Test;

import unnamed.aiw;
import unnamed.bag;
import unnamed.yc;

/**
 * Checks the board rules by calling the mod's classes directly. The first test reads size, flags
 * and facing from a sign's lines and block. The second takes the sign entity the game builds by
 * name and checks that a hit and a use on its spawned collision proxy reach the mod. The third
 * compares the exact formatted string made from a wiki-markup file.
 */
public class BoardRulesTest
{
	@Test
	public void TheSignSetsSizeFlagsAndTurn() throws Exception
	{
		VoxelBoardsTileEntitySign sign = new VoxelBoardsTileEntitySign(null);
		// The flags may be split by more than one space: "Glow  wire" still sets glowing and wire,
		// and leaves hidden off.
		sign.a = new String[] { "#wiki", "Page", "4x3", "Glow  wire" };
		assertEquals(4, sign.GetWidth());
		assertEquals(3, sign.GetHeight());
		assertTrue(sign.IsGlowing() && sign.IsWire() && !sign.IsHidden());
		// Without the leading # the sign is no board, and a size line that is not WxH falls back
		// to 2 by 2.
		sign.a = new String[] { "wiki", "Page", "wide", "" };
		assertFalse(sign.IsVoxelBoardsSign());
		assertEquals(2, sign.GetWidth());
		assertEquals(2, sign.GetHeight());

		// Yaw comes from the block at the sign's position (0,0,0) with its meta: standing sign 63
		// with meta 4 gives 90, wall sign 68 with meta 5 gives -90, and meta 2 gives 180.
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
	public void ASignTheGameMakesByNameIsABoardWhoseClicksReachTheMod() throws Exception
	{
		Game game = new Game();
		Minecraft minecraft = new Minecraft(game.folder, "Player");
		LiteModVoxelBoards mod = new LiteModVoxelBoards();
		mod.onInitCompleted(minecraft, new LiteLoader(game.folder));
		// The address message carries the raw-page base and the wiki base, joined by |.
		mod.ReceiveMessage(null, new VoxelMessage("VBURL", "http://localhost:9/raw/|http://localhost:9/wiki/"));
		minecraft.e = new yc(new aiw(0L), false);
		minecraft.g = new bag(minecraft.e, null);
		minecraft.e.setBlock(0, 64, 0, 63);

		// Looks up the class made for the name "Sign"; the cast only holds once the mod has put
		// its own sign class under that name.
		VoxelBoardsTileEntitySign sign = (VoxelBoardsTileEntitySign)((Class)((Map)PrivateFields.StaticFields.tileEntityNameToClassMap.Get()).get("Sign")).newInstance();
		sign.a = new String[] { "#wiki", "Main Page", "", "" };
		sign.k = minecraft.e;
		// The entity's y and its map key must match the sign block set at 0,64,0.
		sign.m = 64;
		minecraft.e.tileEntities.put("0,64,0", sign);
		mod.GetContent(sign);
		// The tick after GetContent spawns the board's collision proxy as the world's first
		// entity.
		minecraft.e.tick();
		EntityCollisionProxy proxy = (EntityCollisionProxy)minecraft.e.e.get(0);
		// Straight after loading, a hit only answers with the wait message; the use below opens
		// the page-opening screen.
		proxy.a(minecraft.g);
		assertTrue(minecraft.heard.get(0).startsWith("chat \u00a7cYou must wait"));
		proxy.j(minecraft.g);
		assertTrue(minecraft.r instanceof GuiOpenWikiPage);
	}

	@Test
	public void MarkupIsConverted() throws Exception
	{
		Game game = new Game();
		new LiteLoader(game.folder);
		// Text up to and including the begincontent div is dropped, and so is the newline after
		// it.
		game.File("mods/VoxelMods/VoxelBoards/page.txt", "hidden<div id=\"begincontent\"></div>\n==Intro=\n[[a|b|c]]x<br>y\n\n=T=");
		VoxelBoardsContentProviderFile provider = new VoxelBoardsContentProviderFile("page");
		provider.run();
		// Traced: "==Intro=" keeps its extra = as "=Intro", the three-part link leaves nothing,
		// <br> breaks the line, the empty line becomes a lone reset, and "=T=" is a heading too.
		assertEquals("\u00a7e\u00a7n=Intro\u00a7b\u00a7r\nx\ny\n\u00a7r\n\u00a7e\u00a7nT\u00a7b\u00a7r", provider.GetContent());
	}
}
