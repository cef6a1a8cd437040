/* Stand-in for the game's IProgressUpdate: hears how a long task goes. */
package unnamed;

public interface lw
{
	void a(String message);

	void a(int percent);
}
