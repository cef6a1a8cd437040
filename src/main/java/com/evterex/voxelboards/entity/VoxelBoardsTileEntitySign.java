/*
 * A sign whose first line starts with "#" is a board: the third line "WxH" sets its size in blocks and
 * the fourth line holds the words hidden, glow and wire. While it is a board it keeps a collision proxy.
 */
package com.evterex.voxelboards.entity;

import com.evterex.voxelboards.LiteModVoxelBoards;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.amq;
import unnamed.amz;
import unnamed.anv;

public class VoxelBoardsTileEntitySign extends anv
{
	private static final Pattern sizePattern = Pattern.compile("\\s*([1-9]\\d?)x([1-9]\\d?)\\s*", Pattern.CASE_INSENSITIVE);

	final LiteModVoxelBoards mod;

	private EntityCollisionProxy proxy;

	public VoxelBoardsTileEntitySign(LiteModVoxelBoards mod)
	{
		this.mod = mod;
	}

	// As the game makes a saved sign again by its name: the mod is that of the sign blocks
	public VoxelBoardsTileEntitySign()
	{
		this(((VoxelBoardsBlockSign)amq.aG).mod);
	}

	public boolean IsVoxelBoardsSign()
	{
		return this.a[0].startsWith("#");
	}

	public int GetWidth()
	{
		return this.GetSize(1);
	}

	public int GetHeight()
	{
		return this.GetSize(2);
	}

	// Group 1 of the third line is the width, group 2 the height; 2 when the line is not "WxH"
	private int GetSize(int group)
	{
		Matcher matcher = sizePattern.matcher(this.a[2]);
		return matcher.matches() ? Integer.parseInt(matcher.group(group)) : 2;
	}

	public boolean IsHidden()
	{
		return this.HasFlag("hidden");
	}

	public boolean IsGlowing()
	{
		return this.HasFlag("glow");
	}

	public boolean IsWire()
	{
		return this.HasFlag("wire");
	}

	private boolean HasFlag(String flag)
	{
		for (String word : this.a[3].split("\\s+"))
		{
			if (word.equalsIgnoreCase(flag))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * As the game's sign renderer: a standing sign turns by its metadata in sixteenths, a wall sign
	 * faces away from the wall it hangs on.
	 */
	public float GetYaw()
	{
		if (((amz)this.q()).b)
		{
			return this.p() * 360 / 16.0F;
		}
		switch (this.p())
		{
			case 2: return 180.0F;
			case 4: return 90.0F;
			case 5: return -90.0F;
			default: return 0.0F;
		}
	}

	public void h()
	{
		super.h();
		if (this.IsVoxelBoardsSign() && (this.proxy == null || this.proxy.L))
		{
			this.proxy = new EntityCollisionProxy(this);
			this.k.d(this.proxy);
		}
	}
}
