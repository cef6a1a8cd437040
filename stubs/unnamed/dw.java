/* Stand-in for the game's Packet1Login. */
package unnamed;

public class dw extends ei
{
}
