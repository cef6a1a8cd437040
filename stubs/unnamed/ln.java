/* Stand-in for the game's EntityList: mobs by name. */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ln
{
	private static final List<String> mobs = Arrays.asList("Creeper", "Skeleton", "Spider", "Zombie", "Slime", "Ghast", "PigZombie", "Enderman", "CaveSpider", "Blaze", "LavaSlime", "Pig", "Sheep", "Cow", "Chicken", "Wolf", "Villager");

	public static lq a(String name, yc world)
	{
		if ("EnderDragon".equals(name))
		{
			return new pp(world);
		}
		if ("WitherBoss".equals(name))
		{
			return new pr(world);
		}
		// Only these names give a mob, while the game's EntityList knows every registered entity.
		return mobs.contains(name) ? new ng(world, name) : null;
	}

	public static String b(lq entity)
	{
		return entity instanceof ng ? ((ng)entity).name : null;
	}
}
