/* Stand-in for the game's Packet250CustomPayload. */
package unnamed;

public class dk extends ei
{
	public String a;
	public byte[] c;

	public dk(String channel, byte[] data)
	{
		this.a = channel;
		this.c = data;
	}
}
