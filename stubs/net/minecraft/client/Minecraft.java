/*
 * Stand-in for the game's client. It holds the parts the mods reach, and records what the player
 * would see (drawn, and what display lists drew when they were built) and hear, for the example.
 */
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.lwjgl.opengl.GL11;

import unnamed.aoh;
import unnamed.asz;
import unnamed.aul;
import unnamed.aum;
import unnamed.awf;
import unnamed.awo;
import unnamed.bae;
import unnamed.bag;
import unnamed.ben;
import unnamed.bgd;
import unnamed.bge;
import unnamed.yc;

public class Minecraft
{
	private static Minecraft instance;

	public yc e;
	public bae f = new bae();
	public bag g;
	public awo j;
	public bge o = new bge();
	public awf p = new awf();
	public aul r;
	public aoh x;
	public asz y;
	public int c = 854;
	public int d = 480;
	public bgd A = new bgd();
	public ben C;
	public File D;

	public long frame;
	public final List<String> drawn = new ArrayList<String>();
	public final List<String> heard = new ArrayList<String>();
	public final Map<Integer, List<String>> listed = new TreeMap<Integer, List<String>>();
	private final Map<Integer, Long> listedFrame = new HashMap<Integer, Long>();

	public Minecraft(File gameDirectory, String userName)
	{
		instance = this;
		this.D = gameDirectory;
		this.j = new awo(userName);
		this.y = new asz(gameDirectory);
		this.C = new ben(gameDirectory);
	}

	public static Minecraft x()
	{
		return instance;
	}

	public static File b()
	{
		return instance.D;
	}

	/** Refreshes the textures after a pack change. */
	public void y()
	{
		this.o.b();
	}

	public void a(aul screen)
	{
		this.r = screen;
		if (screen != null)
		{
			aum resolution = new aum(this.y, this.c, this.d);
			screen.a(this, resolution.a(), resolution.b());
		}
	}

	/** Records a thing drawn this frame, or into the display list being built. */
	public void draw(String what)
	{
		int list = GL11.glGetInteger(GL11.GL_LIST_INDEX);
		if (list == 0)
		{
			this.drawn.add(what);
			return;
		}
		if (!Long.valueOf(this.frame).equals(this.listedFrame.put(list, this.frame)))
		{
			this.listed.put(list, new ArrayList<String>());
		}
		this.listed.get(list).add(what);
	}
}
