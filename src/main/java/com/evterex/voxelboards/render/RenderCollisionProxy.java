/*
 * Overrides a(lq, double, double, double, float, float) from bbv with an empty body, so calls to
 * it do nothing.
 */
package com.evterex.voxelboards.render;

import unnamed.bbv;
import unnamed.lq;

public class RenderCollisionProxy extends bbv
{
    public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
    {
       
    }
}
