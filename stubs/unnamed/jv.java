/* Stand-in for the game's HttpUtil: downloads a file in the background, telling its progress. */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class jv
{
	public static void a(final File file, final String url, final jx callback, final Map headers, final int maxSize, final lw progress)
	{
		new Thread("File Downloader")
		{
			@Override
			public void run()
			{
				try
				{
					progress.a("Downloading Texture Pack");
					HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
					for (Object header : headers.entrySet())
					{
						connection.setRequestProperty((String)((Map.Entry)header).getKey(), (String)((Map.Entry)header).getValue());
					}
					long length = connection.getContentLengthLong();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					long done = 0;
					for (int read; (read = in.read(buffer)) > 0; )
					{
						out.write(buffer, 0, read);
						done += read;
						if (done > maxSize)
						{
							throw new IOException("Too big: " + url);
						}
						progress.a(length > 0 ? (int)(done * 100 / length) : 0);
					}
					out.close();
					in.close();
					progress.a(100);
					callback.a(file);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}.start();
	}
}
