/*
 * The game's sign block, standing or on a wall, making VoxelBoards tile entities and passing the
 * player's clicks on a board to the mod.
 */
package com.evterex.voxelboards.entity;

import com.evterex.voxelboards.LiteModVoxelBoards;

import unnamed.amq;
import unnamed.amz;
import unnamed.any;
import unnamed.bag;
import unnamed.yc;

public class VoxelBoardsBlockSign extends amz
{
	final LiteModVoxelBoards mod;

	public VoxelBoardsBlockSign(int id, boolean standing, LiteModVoxelBoards mod)
	{
		super(id, VoxelBoardsTileEntitySign.class, standing);
		this.mod = mod;
	}

	// As the game sets up its own signs
	public VoxelBoardsBlockSign InitProperties()
	{
		this.c(1.0F).a(amq.h).b("sign").D();
		return this;
	}

	public any a(yc world)
	{
		return new VoxelBoardsTileEntitySign(this.mod);
	}

	public void a(yc world, int x, int y, int z, bag player)
	{
		VoxelBoardsTileEntitySign sign = this.GetBoard(world, x, y, z);
		if (sign != null)
		{
			this.mod.SignClicked(sign);
		}
		else
		{
			super.a(world, x, y, z, player);
		}
	}

	public boolean a(yc world, int x, int y, int z, bag player, int side, float hitX, float hitY, float hitZ)
	{
		VoxelBoardsTileEntitySign sign = this.GetBoard(world, x, y, z);
		if (sign == null)
		{
			return super.a(world, x, y, z, player, side, hitX, hitY, hitZ);
		}
		this.mod.SignRightClicked(sign);
		return true;
	}

	// The board at that place, or null when there is none
	private VoxelBoardsTileEntitySign GetBoard(yc world, int x, int y, int z)
	{
		any tileEntity = world.q(x, y, z);
		return tileEntity instanceof VoxelBoardsTileEntitySign && ((VoxelBoardsTileEntitySign)tileEntity).IsVoxelBoardsSign() ? (VoxelBoardsTileEntitySign)tileEntity : null;
	}
}
