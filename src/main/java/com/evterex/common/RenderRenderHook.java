/*
 * Renders an EntityRenderHook: moves GL so that world coordinates draw in place, then calls each
 * of the hook's callbacks.
 */
package com.evterex.common;

import com.evterex.common.interfaces.IRenderHookCallback;

import org.lwjgl.opengl.GL11;

import unnamed.bbv;
import unnamed.lq;

public class RenderRenderHook extends bbv
{
	@Override
	public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
	{
		GL11.glPushMatrix();
		GL11.glTranslated(x - entity.t, y - entity.u, z - entity.v);
		for (IRenderHookCallback callback : ((EntityRenderHook)entity).callbacks)
		{
			callback.RenderCallback((EntityRenderHook)entity);
		}
		GL11.glPopMatrix();
	}
}
