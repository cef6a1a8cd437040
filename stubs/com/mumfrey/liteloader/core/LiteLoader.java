/* Stand-in for LiteLoader's core: the mods folder and the log. The example does the loading. */
package com.mumfrey.liteloader.core;

import java.io.File;
import java.util.logging.Logger;

public class LiteLoader
{
	private static LiteLoader instance;

	private static final Logger logger = Logger.getLogger("liteloader");

	private final File modsFolder;

	public LiteLoader(File gameDirectory)
	{
		this.modsFolder = new File(gameDirectory, "mods");
		this.modsFolder.mkdirs();
		instance = this;
	}

	public static LiteLoader getInstance()
	{
		return instance;
	}

	public static Logger getLogger()
	{
		return logger;
	}

	public File getModsFolder()
	{
		return this.modsFolder;
	}
}
