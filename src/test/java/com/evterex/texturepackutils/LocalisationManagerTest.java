/*
 * Localisation entries stay in the game's translation table when the game reloads it.
 */
package com.evterex.texturepackutils;

import static org.junit.Assert.assertEquals;

import com.evterex.Game;
import com.evterex.texturepackutils.core.LocalisationManager;

import org.junit.Test;

import unnamed.bn;

public class LocalisationManagerTest
{
	@Test
	public void EntriesComeBackAfterTheGameReloadsItsTable() throws Exception
	{
		Game game = new Game();
		game.File("mods/VoxelMods/localisation.properties", "gui.cancel=Abort\n");
		LocalisationManager manager = new LocalisationManager(game.folder);
		manager.Update(null);
		assertEquals("Abort", bn.a().b("gui.cancel"));
		// Reloading en_US restores the game's own text and wipes the entry.
		bn.a().a("en_US");
		assertEquals("Cancel", bn.a().b("gui.cancel"));
		// A later Update puts the entry back, so Update applies entries each time it runs, not
		// just once.
		manager.Update(null);
		assertEquals("Abort", bn.a().b("gui.cancel"));
		game.File("mods/VoxelMods/localisation.properties", "gui.cancel=Stop\n");
		// After the file changes, Reset is what lets the next Update read the new value.
		manager.Reset(null);
		manager.Update(null);
		assertEquals("Stop", bn.a().b("gui.cancel"));
	}
}
