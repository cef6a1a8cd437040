/*
 * VoxelPacket messages: what a payload carries, and who receives it.
 */
package com.evterex.voxelpacket;

import static org.junit.Assert.assertEquals;

import com.evterex.voxelpacket.client.VoxelPacketClient;
import com.evterex.voxelpacket.common.VoxelMessage;
import com.evterex.voxelpacket.common.interfaces.IVoxelMessagePublisher;
import com.evterex.voxelpacket.common.interfaces.IVoxelMessageSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Sends payloads of three kinds under a subscribed code and an unsubscribed one through the client
 * singleton. Only the subscribed code reaches the subscriber. A payload whose data fails the
 * subscriber's cast comes back through ReceiveMessageClassCastFailure.
 */
public class VoxelPacketTest
{
	@Test
	public void PayloadsReachTheSubscribersOfTheirCodeAndWrongTypesAreReported() throws Exception
	{
		final List<String> heard = new ArrayList<String>();
		IVoxelMessageSubscriber subscriber = new IVoxelMessageSubscriber()
		{
			public void ReceiveMessage(IVoxelMessagePublisher publisher, VoxelMessage message)
			{
				heard.add(message.shortCode + " " + (String)message.Data());
			}

			public void ReceiveMessageClassCastFailure(IVoxelMessagePublisher publisher, VoxelMessage message, ClassCastException ex)
			{
				heard.add(message.shortCode + " failed on " + message.Data());
			}
		};
		VoxelPacketClient.GetInstance().Subscribe(subscriber, "TEXT");
		// A non-ASCII string, a Long and null, each sent under both codes.
		for (Object data : new Object[] { "h\u00e9llo", 5L, null })
		{
			VoxelPacketClient.GetInstance().ReceivePayload(new VoxelMessage("TEXT", data).GetPayload());
			VoxelPacketClient.GetInstance().ReceivePayload(new VoxelMessage("OTHER", data).GetPayload());
		}
		// The é survives the payload round trip, the Long fails the String cast, and null casts
		// fine; nothing under OTHER is heard.
		assertEquals("[TEXT h\u00e9llo, TEXT failed on 5, TEXT null]", heard.toString());
	}
}
