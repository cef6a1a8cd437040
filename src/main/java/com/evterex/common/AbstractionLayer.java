/*
 * Reaches parts of the game the mods share: the client's player and the in-game chat.
 */
package com.evterex.common;

import net.minecraft.client.Minecraft;

import unnamed.bag;

public class AbstractionLayer
{
	public static bag GetPlayer()
	{
		return Minecraft.x().g;
	}

	public static void AddChatMessage(String message)
	{
		GetPlayer().b(message);
	}
}
