/* Stand-in for the game's network manager: the server's address, and the packets sent to it. */
package unnamed;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;

public class cg
{
	private final SocketAddress address;
	public final List<ei> sent = new ArrayList<ei>();

	public cg(SocketAddress address)
	{
		this.address = address;
	}

	public SocketAddress c()
	{
		return this.address;
	}

	public void a(ei packet)
	{
		this.sent.add(packet);
	}
}
