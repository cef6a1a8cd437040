/* Stand-in for the game's IDownloadSuccess. */
package unnamed;

import java.io.File;

public interface jx
{
	void a(File file);
}
