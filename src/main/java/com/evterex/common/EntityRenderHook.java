/*
 * An entity that stays at the player, so the game renders it every frame, and hands that render
 * to its callbacks. RenderRegion3D draws a box over block coordinates, its faces tiled with the
 * bound texture, one cell a block.
 */
package com.evterex.common;

import com.evterex.common.interfaces.IRenderHookCallback;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.baz;
import unnamed.lq;

public class EntityRenderHook extends lq
{
	public Minecraft minecraft;

	ArrayList<IRenderHookCallback> callbacks = new ArrayList<IRenderHookCallback>();

	public EntityRenderHook(Minecraft minecraft)
	{
		super(minecraft.e);
		this.minecraft = minecraft;
	}

	public void RegisterCallbackObject(IRenderHookCallback callback)
	{
		this.callbacks.add(callback);
	}

	@Override
	public void j_()
	{
		if (this.minecraft.g != null)
		{
			this.b(this.minecraft.g.t, this.minecraft.g.u, this.minecraft.g.v);
		}
	}

	public void RenderRegion3D(int x1, int y1, int z1, int x2, int y2, int z2)
	{
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDepthMask(false);

		baz tessellator = baz.a;
		tessellator.b();
		for (int y : new int[] { y1, y2 })
		{
			tessellator.a(x1, y, z1, x1, z1);
			tessellator.a(x2, y, z1, x2, z1);
			tessellator.a(x2, y, z2, x2, z2);
			tessellator.a(x1, y, z2, x1, z2);
		}
		for (int z : new int[] { z1, z2 })
		{
			tessellator.a(x1, y1, z, x1, y1);
			tessellator.a(x2, y1, z, x2, y1);
			tessellator.a(x2, y2, z, x2, y2);
			tessellator.a(x1, y2, z, x1, y2);
		}
		for (int x : new int[] { x1, x2 })
		{
			tessellator.a(x, y1, z1, z1, y1);
			tessellator.a(x, y1, z2, z2, y1);
			tessellator.a(x, y2, z2, z2, y2);
			tessellator.a(x, y2, z1, z1, y2);
		}
		tessellator.a();

		GL11.glDepthMask(true);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);
	}
}
