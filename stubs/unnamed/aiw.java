/* Stand-in for the game's WorldInfo: seed, time and world type. */
package unnamed;

public class aiw
{
	private long seed;
	private long totalTime;
	private long time;
	private yn p = yn.a;

	public aiw(long seed)
	{
		this.seed = seed;
	}

	public aiw(aiw other)
	{
		this.seed = other.seed;
		this.totalTime = other.totalTime;
		this.time = other.time;
		this.p = other.p;
	}

	public long b()
	{
		return this.seed;
	}

	public long f()
	{
		return this.totalTime;
	}

	/** The time of day the sky uses. */
	public long g()
	{
		return this.time;
	}

	public yn u()
	{
		return this.p;
	}

	/** One game tick passes. */
	public void advance()
	{
		++this.totalTime;
		++this.time;
	}
}
