/* Stand-in for the game's TexturePackList: the default pack, then the zips in texturepacks/. */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ben
{
	private final File folder;
	private final bem defaultPack = new bem(null);
	private final Map<String, bem> known = new HashMap<String, bem>();
	private List<bem> packs = new ArrayList<bem>();
	private bem selected = this.defaultPack;

	public ben(File gameDirectory)
	{
		this.folder = new File(gameDirectory, "texturepacks");
		this.folder.mkdirs();
		this.c();
	}

	/** Finds the packs in the folder again. */
	public void c()
	{
		List<bem> found = new ArrayList<bem>();
		found.add(this.defaultPack);
		File[] files = this.folder.listFiles();
		Arrays.sort(files);
		for (File file : files)
		{
			// Only zips count, unlike the game's list, which also takes folders as packs.
			if (file.getName().toLowerCase().endsWith(".zip"))
			{
				if (!this.known.containsKey(file.getName()))
				{
					this.known.put(file.getName(), new bem(file));
				}
				found.add(this.known.get(file.getName()));
			}
		}
		if (!found.contains(this.selected))
		{
			this.selected = this.defaultPack;
		}
		this.packs = found;
	}

	public List d()
	{
		return this.packs;
	}

	/**
	 * Saves nothing to the options, unlike the game's list.
	 */
	public boolean a(bem pack)
	{
		boolean changed = pack != this.selected;
		this.selected = pack;
		return changed;
	}

	public bem e()
	{
		return this.selected;
	}
}
