/*
 * Reads a board's text from mods/VoxelMods/VoxelBoards/<page name>.txt and converts its wiki markup.
 */
package com.evterex.voxelboards;

import com.mumfrey.liteloader.core.LiteLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class VoxelBoardsContentProviderFile extends VoxelBoardsContentProvider
{
	public VoxelBoardsContentProviderFile(String pageName)
	{
		super(pageName);
	}

	public void run()
	{
		File file = new File(LiteLoader.getInstance().getModsFolder(), "VoxelMods/VoxelBoards/" + this.pageName + ".txt");
		try
		{
			this.pageContent = this.ProcessWikiMarkup(ReadText(new FileInputStream(file)));
			this.contentGood = true;
		}
		catch (Exception ex)
		{
			this.pageContent = "§cFile not found: " + file.getName();
		}
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it; the wiki provider uses it too.
	 */
	protected static String ReadText(InputStream stream) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try
		{
			for (int read; (read = stream.read(buffer)) != -1; )
			{
				bytes.write(buffer, 0, read);
			}
		}
		finally
		{
			stream.close();
		}
		return bytes.toString("UTF-8");
	}
}
