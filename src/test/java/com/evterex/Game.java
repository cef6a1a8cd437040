/*
 * A game folder for the tests, and the example started on it with actions on its standard input.
 */
package com.evterex;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Game
{
	/**
	 * Opens the config root and declares the r, w and tp prefixes; callers append the body and
	 * close it with </config>.
	 */
	public static final String HEAD = "<config xmlns:r='http://regions.texturepacks.example/xmlns/regions' xmlns:w='http://regions.texturepacks.example/xmlns/worlds' xmlns:tp='http://regions.texturepacks.example/xmlns/texturepack'>";

	public final File folder;

	public Game() throws Exception
	{
		// Each Game gets a new temporary folder, so tests share no files.
		this.folder = Files.createTempDirectory("game").toFile();
	}

	public File File(String path, String text) throws Exception
	{
		File file = new File(this.folder, path);
		// Parent folders are made first so nested paths under mods/VoxelMods can be written; an
		// existing file is overwritten.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	public static byte[] Zip(String packText, int size) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("pack.txt"));
		zip.write(packText.getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("terrain.bin"));
		// Level 0 stores terrain.bin uncompressed, so the archive grows with size: 200000 zero
		// bytes make a download slow enough for its progress to show.
		zip.setLevel(0);
		zip.write(new byte[size]);
		zip.close();
		return bytes.toByteArray();
	}

	public void Pack(String name) throws Exception
	{
		new File(this.folder, "texturepacks").mkdirs();
		// Each pack's pack.txt holds the pack's own file name.
		Files.write(new File(this.folder, "texturepacks/" + name).toPath(), Zip(name, 10));
	}

	/** Serves each path's text on this machine; a path ending in .zip is sent slowly, in ten parts. */
	public static String Serve(final String... pathsAndBodies) throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back for the returned base
		// address.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		for (int i = 0; i < pathsAndBodies.length; i += 2)
		{
			final String path = pathsAndBodies[i];
			// A .zip path ignores its body argument, which tests pass as null, and serves a
			// generated archive.
			final byte[] body = path.endsWith(".zip") ? Zip(path, 200000) : pathsAndBodies[i + 1].getBytes("UTF-8");
			server.createContext(path, exchange -> {
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				for (int part = 0; part < 10; part++)
				{
					// Integer division splits the body exactly: for 25 bytes the bounds are 0, 2,
					// 5, 7, 10 and so on up to 25, so the parts add up to the whole.
					out.write(body, part * body.length / 10, (part + 1) * body.length / 10 - part * body.length / 10);
					out.flush();
					try
					{
						Thread.sleep(path.endsWith(".zip") ? 300 : 0);
					}
					catch (InterruptedException ex)
					{
					}
				}
				exchange.close();
			});
		}
		server.start();
		return "http://localhost:" + server.getAddress().getPort();
	}

	/** Runs the example on this folder with these actions; what it printed. */
	public String Run(String... actions) throws Exception
	{
		// The example runs in its own JVM with this class path and library path and the folder as
		// its argument; its error stream is merged into the output, so exceptions show in the
		// returned text.
		Process example = new ProcessBuilder("java", "-Djava.library.path=" + System.getProperty("java.library.path"), "-cp", System.getProperty("java.class.path"), "Example", this.folder.getPath()).redirectErrorStream(true).start();
		example.getOutputStream().write(String.join("\n", actions).getBytes("UTF-8"));
		example.getOutputStream().close();
		InputStream in = example.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reading to the end before waitFor keeps the child from blocking on a full output pipe.
		for (int read; (read = in.read()) != -1; )
		{
			out.write(read);
		}
		example.waitFor();
		Files.write(new File(this.folder, "output.txt").toPath(), out.toByteArray());
		return out.toString("UTF-8");
	}

	/** The nth show (from 0) of what the example printed. */
	public static String Show(String output, int index)
	{
		// Text before the first marker is element 0 of the split, hence index + 1.
		return output.split("== show\n")[index + 1].split("== end")[0];
	}
}
