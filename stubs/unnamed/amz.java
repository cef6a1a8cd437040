/* Stand-in for the game's BlockSign, standing or on a wall. */
package unnamed;

public class amz extends amq
{
	private final Class signEntityClass;
	public final boolean b;

	public amz(int id, Class signEntityClass, boolean standing)
	{
		super(id);
		this.signEntityClass = signEntityClass;
		this.b = standing;
	}

	@Override
	public any a(yc world)
	{
		try
		{
			return (any)this.signEntityClass.newInstance();
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}
}
