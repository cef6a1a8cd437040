/*
 * The client's end of VoxelPacket: sends messages to the server as custom payloads on the
 * "VoxelPacket" channel, and passes each payload received there to the subscribers of its code.
 */
package com.evterex.voxelpacket.client;

import com.evterex.common.AbstractionLayer;
import com.evterex.voxelpacket.common.VoxelMessage;
import com.evterex.voxelpacket.common.interfaces.IVoxelMessagePublisher;
import com.evterex.voxelpacket.common.interfaces.IVoxelMessageSubscriber;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.dk;

/**
 * One instance, made on the first GetInstance call, holds the subscriber table that the LiteMod's
 * payload handler and the subscribers share.
 */
public class VoxelPacketClient implements IVoxelMessagePublisher
{
	public static final String CHANNEL = "VoxelPacket";

	private static VoxelPacketClient instance;

	/**
	 * Maps a short code to its subscribers in the order they subscribed; a subscriber added twice
	 * for one code is called twice for each message.
	 */
	private HashMap<String, ArrayList<IVoxelMessageSubscriber>> subscribers = new HashMap<String, ArrayList<IVoxelMessageSubscriber>>();

	public static VoxelPacketClient GetInstance()
	{
		if (instance == null)
		{
			instance = new VoxelPacketClient();
		}
		return instance;
	}

	public void Subscribe(IVoxelMessageSubscriber subscriber, String shortCode)
	{
		if (!this.subscribers.containsKey(shortCode))
		{
			this.subscribers.put(shortCode, new ArrayList<IVoxelMessageSubscriber>());
		}
		this.subscribers.get(shortCode).add(subscriber);
	}

	public void SendMessage(String shortCode, Object data) throws Exception
	{
		// VoxelMessage picks the payload tag from the data's type, so anything but a Long or a
		// String arrives as null; an encoding error reaches the caller.
		AbstractionLayer.GetPlayer().a.c(new dk(CHANNEL, new VoxelMessage(shortCode, data).GetPayload()));
	}

	public void ReceivePayload(byte[] payload) throws Exception
	{
		VoxelMessage message = new VoxelMessage(payload);
		// A payload whose short code has no subscriber is dropped without notice.
		if (this.subscribers.containsKey(message.shortCode))
		{
			for (IVoxelMessageSubscriber subscriber : this.subscribers.get(message.shortCode))
			{
				// Only a ClassCastException becomes the failure callback; any other exception ends
				// delivery to the remaining subscribers and leaves this method.
				try
				{
					subscriber.ReceiveMessage(this, message);
				}
				catch (ClassCastException ex)
				{
					subscriber.ReceiveMessageClassCastFailure(this, message, ex);
				}
			}
		}
	}
}
