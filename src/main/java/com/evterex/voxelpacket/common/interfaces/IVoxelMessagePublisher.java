/*
 * Sends VoxelPacket messages, and passes those it receives to their subscribers.
 */
package com.evterex.voxelpacket.common.interfaces;

public interface IVoxelMessagePublisher
{
	public void Subscribe(IVoxelMessageSubscriber subscriber, String shortCode);

	public void SendMessage(String shortCode, Object data) throws Exception;
}
