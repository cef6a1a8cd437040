/* Stand-in for the game's texture pack: a zip's file name and the two lines of its pack.txt. */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class bem
{
	private final String name;
	private final String[] description = { "", "" };

	public bem(File zip)
	{
		this.name = zip == null ? "Default" : zip.getName();
		if (zip == null)
		{
			this.description[0] = "The default look of Minecraft";
			return;
		}
		try
		{
			ZipFile zipFile = new ZipFile(zip);
			// Reads no pack.png icon, unlike the game's packs, which show one in the list.
			ZipEntry packText = zipFile.getEntry("pack.txt");
			if (packText != null)
			{
				BufferedReader reader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(packText), "UTF-8"));
				for (int line = 0; line < 2; line++)
				{
					String text = reader.readLine();
					this.description[line] = text == null ? "" : text;
				}
			}
			zipFile.close();
		}
		catch (Exception ex)
		{
		}
	}

	public String c()
	{
		return this.name;
	}

	public String d()
	{
		return this.description[0];
	}

	public String e()
	{
		return this.description[1];
	}
}
