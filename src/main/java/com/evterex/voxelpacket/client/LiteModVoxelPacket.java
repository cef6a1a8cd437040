/*
 * Joins VoxelPacketClient to the game: LiteLoader hands the payloads of the "VoxelPacket" channel
 * only to a LiteMod that listens on it.
 */
package com.evterex.voxelpacket.client;

import com.mumfrey.liteloader.PluginChannelListener;

import java.util.Arrays;
import java.util.List;

public class LiteModVoxelPacket implements PluginChannelListener
{
	public String getName()
	{
		return "VoxelPacket";
	}

	public String getVersion()
	{
		return "0.7.4";
	}

	public void init()
	{
	}

	public List<String> getChannels()
	{
		return Arrays.asList(VoxelPacketClient.CHANNEL);
	}

	public void onCustomPayload(String channel, int length, byte[] data)
	{
		try
		{
			VoxelPacketClient.GetInstance().ReceivePayload(data);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
