/* Stand-in for the game's GameSettings: only the server-textures option, read from options.txt. */
package unnamed;

import java.io.File;
import java.nio.file.Files;

public class asz
{
	public boolean s = true;

	public asz(File gameDirectory)
	{
		try
		{
			for (String line : Files.readAllLines(new File(gameDirectory, "options.txt").toPath()))
			{
				this.s = line.startsWith("serverTextures:") ? Boolean.parseBoolean(line.substring(15)) : this.s;
			}
		}
		catch (Exception ex)
		{
		}
	}
}
