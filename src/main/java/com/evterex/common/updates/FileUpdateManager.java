/*
 * Watches one file and the files of a folder that a filter takes. Tick notifies "Load" on the
 * first tick, and again whenever one of them is added, removed or changed.
 */
package com.evterex.common.updates;

import com.evterex.common.interfaces.INotifyable;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;

public class FileUpdateManager
{
	private File file;

	private File folder;

	private FilenameFilter filter;

	/** Each watched file's length and modification time; null until the first tick. */
	private HashMap<String, String> lastSeen;

	public FileUpdateManager(File file, File folder, FilenameFilter filter)
	{
		this.file = file;
		this.folder = folder;
		this.filter = filter;
	}

	public void Tick(INotifyable target)
	{
		HashMap<String, String> seen = new HashMap<String, String>();
		this.See(seen, this.file);
		File[] files = this.folder.listFiles(this.filter);
		if (files != null)
		{
			for (File other : files)
			{
				this.See(seen, other);
			}
		}

		if (!seen.equals(this.lastSeen))
		{
			this.lastSeen = seen;
			target.Notify("Load");
		}
	}

	private void See(HashMap<String, String> seen, File file)
	{
		if (file.exists())
		{
			seen.put(file.getPath(), file.length() + "@" + file.lastModified());
		}
	}
}
