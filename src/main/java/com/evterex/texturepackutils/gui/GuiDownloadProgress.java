/*
 * Hears how a texture pack download goes, and draws the pack name, a bar and the percent in a box
 * at the top right of the screen.
 */
package com.evterex.texturepackutils.gui;

import net.minecraft.client.Minecraft;

import unnamed.aul;
import unnamed.lw;

public class GuiDownloadProgress extends aul implements lw
{
	private String packName;

	/** Set by the download thread. */
	private volatile int percent;

	public GuiDownloadProgress(Minecraft minecraft, String packName)
	{
		this.f = minecraft;
		this.l = minecraft.p;
		this.packName = packName;
	}

	@Override
	public void a(String message)
	{
	}

	@Override
	public void a(int percent)
	{
		this.percent = percent;
	}

	/** Draws the box offset pixels down; false once it has been drawn done. */
	public boolean Draw(int width, int height, int offset)
	{
		int done = this.percent;
		int left = width - 122;
		int top = offset + 2;
		this.a(left, top, width - 2, top + 40, 0xA0000000);
		this.l.a(this.l.a(this.packName, 112), left + 4, top + 4, 0xFFFFFF);
		this.a(left + 4, top + 16, left + 116, top + 24, 0xFF404040);
		this.a(left + 4, top + 16, left + 4 + 112 * done / 100, top + 24, 0xFF20C020);
		this.l.a(done + "%", left + 4, top + 28, 0xFFFFFF);
		return done < 100;
	}
}
