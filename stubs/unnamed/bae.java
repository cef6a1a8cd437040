/* Stand-in for the game's RenderGlobal: the example renders no chunks, so it holds no renderers. */
package unnamed;

public class bae
{
	private baj[] w = new baj[0];
}
