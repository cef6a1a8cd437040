/* Stand-in for LiteLoader's InitCompleteListener: called once the game has started. */
package com.mumfrey.liteloader;

import com.mumfrey.liteloader.core.LiteLoader;
import net.minecraft.client.Minecraft;

public interface InitCompleteListener extends Tickable
{
	void onInitCompleted(Minecraft minecraft, LiteLoader loader);
}
