/* Stand-in for the game's BlockMobSpawner. */
package unnamed;

public class aln extends amq
{
	public aln(int id, int texture)
	{
		super(id);
	}

	@Override
	public any a(yc world)
	{
		return new ans();
	}
}
