/*
 * Called by an EntityRenderHook each frame, with GL set so that world coordinates draw in place.
 */
package com.evterex.common.interfaces;

import com.evterex.common.EntityRenderHook;

public interface IRenderHookCallback
{
	public void RenderCallback(EntityRenderHook render);
}
