/* Stand-in for LiteLoader's ModUtilities: registers an entity renderer with the game. */
package com.mumfrey.liteloader.util;

import unnamed.bbs;
import unnamed.bbv;

public class ModUtilities
{
	public static void addRenderer(Class entityClass, bbv renderer)
	{
		bbs.a.q.put(entityClass, renderer);
		renderer.a(bbs.a);
	}
}
