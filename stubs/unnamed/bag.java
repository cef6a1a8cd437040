/* Stand-in for the game's client player: its connection, hotbar and chat. */
package unnamed;

import net.minecraft.client.Minecraft;

public class bag extends lq
{
	public ayh a;
	public qw bJ = new qw();

	public bag(yc world, ayh netHandler)
	{
		super(world);
		this.a = netHandler;
	}

	/** A line in the chat. */
	public void b(String message)
	{
		Minecraft.x().heard.add("chat " + message);
	}
}
