/*
 * An invisible entity whose box covers a board's panel, so the crosshair can hit it; its clicks go
 * to the mod. It dies once its sign is gone or no longer a board.
 */
package com.evterex.voxelboards.entity;

import unnamed.bag;
import unnamed.lq;

public class EntityCollisionProxy extends lq
{
	private final VoxelBoardsTileEntitySign sign;

	public EntityCollisionProxy(VoxelBoardsTileEntitySign sign)
	{
		super(sign.k);
		this.sign = sign;
		this.UpdateBox();
	}

	public VoxelBoardsTileEntitySign GetSign()
	{
		return this.sign;
	}

	public void j_()
	{
		if (this.q.q(this.sign.l, this.sign.m, this.sign.n) != this.sign || !this.sign.IsVoxelBoardsSign())
		{
			this.x();
		}
		else
		{
			this.UpdateBox();
		}
	}

	public boolean j(lq attacker)
	{
		this.sign.mod.SignClicked(this.sign);
		return true;
	}

	public boolean a(bag player)
	{
		this.sign.mod.SignRightClicked(this.sign);
		return true;
	}

	/**
	 * The panel as the sign renderer places it: local x -0.5 to width - 0.5 at z 0.1, turned by
	 * -yaw about the block centre; the box spans its two bottom corners, 0.1 thick, height blocks up.
	 */
	private void UpdateBox()
	{
		double yaw = Math.toRadians(-this.sign.GetYaw());
		double sin = Math.sin(yaw);
		double cos = Math.cos(yaw);
		double left = -0.5D;
		double right = this.sign.GetWidth() - 0.5D;
		double x1 = left * cos + 0.1D * sin;
		double z1 = -left * sin + 0.1D * cos;
		double x2 = right * cos + 0.1D * sin;
		double z2 = -right * sin + 0.1D * cos;
		this.t = this.sign.l + 0.5D;
		this.u = this.sign.m;
		this.v = this.sign.n + 0.5D;
		this.D.b(this.t + Math.min(x1, x2) - 0.05D, this.u, this.v + Math.min(z1, z2) - 0.05D, this.t + Math.max(x1, x2) + 0.05D, this.u + this.sign.GetHeight(), this.v + Math.max(z1, z2) + 0.05D);
	}
}
