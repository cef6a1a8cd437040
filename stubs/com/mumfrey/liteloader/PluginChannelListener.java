/* Stand-in for LiteLoader's PluginChannelListener: custom payloads on the channels a mod names. */
package com.mumfrey.liteloader;

import java.util.List;

public interface PluginChannelListener extends LiteMod
{
	List<String> getChannels();

	void onCustomPayload(String channel, int length, byte[] data);
}
