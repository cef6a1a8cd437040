/* Stand-in for the game's SoundManager: records the sounds played. */
package unnamed;

import net.minecraft.client.Minecraft;

public class bgd
{
	public void a(String sound, float volume, float pitch)
	{
		Minecraft.x().heard.add(String.format("sound %s volume %.2f pitch %.2f", sound, volume, pitch));
	}
}
