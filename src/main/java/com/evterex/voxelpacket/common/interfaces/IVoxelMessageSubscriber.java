/*
 * Receives the VoxelPacket messages of the short codes it subscribed to.
 */
package com.evterex.voxelpacket.common.interfaces;

import com.evterex.voxelpacket.common.VoxelMessage;

public interface IVoxelMessageSubscriber
{
	public void ReceiveMessage(IVoxelMessagePublisher publisher, VoxelMessage message);

	/** Called instead when ReceiveMessage found data of another type than it expected. */
	public void ReceiveMessageClassCastFailure(IVoxelMessagePublisher publisher, VoxelMessage message, ClassCastException ex);
}
