/* Stand-in for the game's RenderManager: finds an entity's renderer by its class or superclasses. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class bbs
{
	public static final bbs a = new bbs();
	public static double renderPosX;
	public static double renderPosY;
	public static double renderPosZ;

	public final Map<Class, bbv> q = new HashMap<Class, bbv>();

	private bbs()
	{
		this.q.put(lq.class, new bbv());
		this.q.put(pp.class, new bbr());
		this.q.put(pr.class, new bdn());
		for (bbv render : this.q.values())
		{
			render.a(this);
		}
	}

	public void a(lq entity, float partialTick)
	{
		// The place and turn are taken as they stand, unlike the game's RenderManager, which
		// blends them with last tick's by partialTick.
		this.a(entity, entity.t - renderPosX, entity.u - renderPosY, entity.v - renderPosZ, entity.z, partialTick);
	}

	public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
	{
		Class entityClass = entity.getClass();
		while (!this.q.containsKey(entityClass))
		{
			entityClass = entityClass.getSuperclass();
		}
		this.q.get(entityClass).a(entity, x, y, z, yaw, partialTick);
	}
}
