/*
 * The start. Does LiteLoader's part (loads every LiteMod built beside it, hands them the game's
 * events and the plugin channel) and the game's (a window, a world, its player, a tick and a frame
 * per step), plays the server when logged in, and reads actions from standard input, one a line.
 * `show` prints what the player would see and hear since the last `show`.
 */
import com.evterex.voxelpacket.common.VoxelMessage;
import com.mumfrey.liteloader.InitCompleteListener;
import com.mumfrey.liteloader.LiteMod;
import com.mumfrey.liteloader.LoginListener;
import com.mumfrey.liteloader.PluginChannelListener;
import com.mumfrey.liteloader.RenderListener;
import com.mumfrey.liteloader.Tickable;
import com.mumfrey.liteloader.core.LiteLoader;

import java.awt.Robot;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import unnamed.aiw;
import unnamed.amq;
import unnamed.anv;
import unnamed.aoh;
import unnamed.aoi;
import unnamed.atb;
import unnamed.ayh;
import unnamed.bag;
import unnamed.bbl;
import unnamed.bbs;
import unnamed.bdw;
import unnamed.bep;
import unnamed.cg;
import unnamed.dk;
import unnamed.dw;
import unnamed.ei;
import unnamed.any;
import unnamed.ke;
import unnamed.ln;
import unnamed.lq;
import unnamed.yc;

public class Example
{
	/** Where the stand-in browser records the URLs it is given. */
	private static final File browser = new File(System.getenv("XDG_DATA_HOME"), "browsed.txt");
	private final Minecraft minecraft;
	/**
	 * Mods are held in the order the class walk finds them, and every mod event is dispatched in
	 * that order.
	 */
	private final List<LiteMod> mods = new ArrayList<LiteMod>();
	/**
	 * Null until a login action; while it is set, Step reads and clears its sent list each tick.
	 */
	private cg server;
	/**
	 * Text sent back as VTREGN whenever the server sees VTGET; null when login was given no file,
	 * in which case nothing is answered.
	 */
	private String serverRegions;
	/**
	 * Count of browser lines already printed, so Show prints only the lines added since the
	 * previous show.
	 */
	private int browsed;

	public static void main(String[] args) throws Exception
	{
		Example example = new Example(new File(args.length > 0 ? args[0] : "game"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null; )
		{
			try
			{
				// The line is trimmed and split at its first space into the action name and the
				// rest. For example, "sign 1 2 3 a b" gives "sign" and "1 2 3 a b". An empty line
				// gives "" and is reported as an unknown action.
				example.Do(line.trim().split(" ", 2));
			}
			catch (Exception ex)
			{
				// A failing action is only reported, and reading goes on. This includes a null
				// world or player, a bad number, or a missing file.
				System.out.println("cannot " + line + ": " + ex);
			}
		}
		Display.destroy();
		// Exits explicitly so the process ends even if non-daemon threads are still running.
		System.exit(0);
	}

	public Example(File game) throws Exception
	{
		// Creates the game folder and any missing parents; it is passed to both Minecraft and
		// LiteLoader below.
		game.mkdirs();
		// The file is removed at start, so it begins empty, matching browsed starting at 0. This
		// way each URL line is printed exactly once by Show.
		browser.delete();
		// The window is 854 by 480. The wheel action's 427/240 and the overlay's 427 by 240
		// projection are both half of it.
		Display.setDisplayMode(new DisplayMode(854, 480));
		Display.create();
		this.minecraft = new Minecraft(game, "Player");
		LiteLoader loader = new LiteLoader(game);
		// The mod classes are looked for under the same code-source location that Example was
		// loaded from.
		Path classes = Paths.get(Example.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// Sorting the walked paths makes the load order, and so the dispatch order, the same on
		// every run.
		for (Object file : Files.walk(classes).sorted().toArray())
		{
			String name = classes.relativize((Path)file).toString();
			// Matches a class file whose name is LiteMod followed by word characters, in any
			// folder. For example, com/x/LiteModFoo.class matches, but com/x/LiteModFoo$1.class
			// does not.
			if (name.matches("(.*/)?LiteMod\\w+\\.class"))
			{
				// The relative path is turned into a class name, for example
				// com/x/LiteModFoo.class into com.x.LiteModFoo. The class needs a public
				// no-argument constructor.
				this.mods.add((LiteMod)Class.forName(name.replace('/', '.').replace(".class", "")).newInstance());
			}
		}
		for (LiteMod mod : this.mods)
		{
			System.out.println("loaded " + mod.getName() + " " + mod.getVersion());
			mod.init();
		}
		// This second pass runs only after every mod's init, so onInitCompleted can rely on all
		// mods being initialised.
		for (LiteMod mod : this.mods)
		{
			if (mod instanceof InitCompleteListener)
			{
				((InitCompleteListener)mod).onInitCompleted(this.minecraft, loader);
			}
		}
	}

	private void Do(String[] action) throws Exception
	{
		String[] words = action.length > 1 ? action[1].split(" ") : new String[0];
		yc world = this.minecraft.e;
		// Both are read before the action runs and are null until a world or login action. Actions
		// that use them before then throw, and main reports the error.
		bag player = this.minecraft.g;
		if (action[0].equals("world"))
		{
			// Takes the seed from the first word. It passes false and no net handler, where login
			// passes true and a handler.
			this.Join(new yc(new aiw(Long.parseLong(words[0])), false), null);
		}
		else if (action[0].equals("login"))
		{
			// The optional file is read as UTF-8 now and kept until a VTGET arrives in Step.
			this.serverRegions = words.length > 0 ? new String(Files.readAllBytes(Paths.get(words[0])), "UTF-8") : null;
			this.server = new cg(InetSocketAddress.createUnresolved("localhost", 25565));
			ayh netHandler = new ayh(this.server);
			// LoginListener mods are told only after Join, so the new player already exists when
			// they are called.
			this.Join(new yc(new aiw(0L), true), netHandler);
			for (LiteMod mod : this.mods)
			{
				if (mod instanceof LoginListener)
				{
					((LoginListener)mod).onLogin(netHandler, new dw());
				}
			}
		}
		else if (action[0].equals("send"))
		{
			// The value is everything after the short code, with inner spaces kept. For example,
			// "send VTREGN a b" gives "a b". With no value, null is sent.
			String value = words.length > 1 ? action[1].substring(words[0].length() + 1) : null;
			// An integer becomes a Long, "@path" is replaced by that file's UTF-8 text, and
			// anything else is sent as the string itself. For example, "-5" becomes Long -5.
			this.Send(words[0], value == null ? null : value.matches("-?\\d+") ? (Object)Long.valueOf(value) : value.startsWith("@") ? new String(Files.readAllBytes(Paths.get(value.substring(1))), "UTF-8") : value);
		}
		else if (action[0].equals("tp"))
		{
			player.b(Double.parseDouble(words[0]), Double.parseDouble(words[1]), Double.parseDouble(words[2]));
			// The optional fourth word sets aq; otherwise aq keeps its current value.
			player.aq = words.length > 3 ? Integer.parseInt(words[3]) : player.aq;
		}
		else if (action[0].equals("tick"))
		{
			// The count defaults to 1; zero or a negative number runs no steps.
			for (int step = words.length > 0 ? Integer.parseInt(words[0]) : 1; step > 0; step--)
			{
				this.Step();
			}
		}
		else if (action[0].equals("sign"))
		{
			// The limit of 4 keeps spaces inside the sign text, the part after x y z.
			String[] place = action[1].split(" ", 4);
			int x = Integer.parseInt(place[0]), y = Integer.parseInt(place[1]), z = Integer.parseInt(place[2]);
			world.setBlock(x, y, z, 63);
			// Appending three bars guarantees at least four parts, and the -1 limit keeps empty
			// trailing ones. For example, "Hi|there" gives Hi, there, "" and "", which fill all
			// four slots of array a. Parts after the fourth are dropped.
			System.arraycopy((place[3] + "|||").split("\\|", -1), 0, ((anv)world.q(x, y, z)).a, 0, 4);
		}
		else if (action[0].equals("block"))
		{
			// Words are id x y z: the block id comes first here, unlike the sign action's x y z
			// text.
			world.setBlock(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[0]));
		}
		else if (action[0].equals("mob"))
		{
			lq mob = ln.a(words[0], world);
			mob.b(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			world.d(mob);
		}
		else if (action[0].equals("look"))
		{
			double x = Double.parseDouble(words[0]), y = Double.parseDouble(words[1]), z = Double.parseDouble(words[2]);
			this.minecraft.x = new aoh(ke.c(x), ke.c(y), ke.c(z));
			// The target starts as the block position. Any entity other than the player whose D
			// contains the point replaces it, so the last match in world.e wins.
			for (Object entity : world.e)
			{
				if (entity != player && ((lq)entity).D.contains(x, y, z))
				{
					this.minecraft.x = new aoh((lq)entity);
				}
			}
		}
		else if (action[0].equals("click") || action[0].equals("use"))
		{
			// Join sets x to null, so click or use before any look fails here and main reports it.
			aoh target = this.minecraft.x;
			boolean click = action[0].equals("click");
			if (target.a == aoi.b && click)
			{
				target.g.j(player);
			}
			else if (target.a == aoi.b)
			{
				target.g.a(player);
			}
			else if (click)
			{
				// The block id at the target indexes amq.p, and that entry's a is called with the
				// player.
				amq.p[world.a(target.b, target.c, target.d)].a(world, target.b, target.c, target.d, player);
			}
			else
			{
				amq.p[world.a(target.b, target.c, target.d)].a(world, target.b, target.c, target.d, player, 0, 0.5F, 0.5F, 0.5F);
			}
		}
		else if (action[0].equals("wheel"))
		{
			Robot robot = new Robot();
			// Moves the pointer to the window's centre (854/2, 480/2) so the wheel event lands on
			// the display; the amount is negated before it is sent.
			robot.mouseMove(Display.getX() + 427, Display.getY() + 240);
			robot.mouseWheel(-Integer.parseInt(words[0]));
			robot.waitForIdle();
			// Waits so the OS delivers the event. processMessages then pulls it into LWJGL's
			// queue, and the next Step's Mouse.next loop reads it.
			Thread.sleep(200);
			Display.processMessages();
		}
		else if (action[0].equals("screen"))
		{
			// Any name other than texturepacks passes null.
			this.minecraft.a(words[0].equals("texturepacks") ? new bep(this.minecraft.r) : null);
		}
		else if (action[0].equals("button"))
		{
			// Iterates over a copy because the click may rebuild r.i. Every button with the given
			// id is clicked, at its c, d position with mouse button 0.
			for (Object button : new ArrayList(this.minecraft.r.i))
			{
				if (((atb)button).f == Integer.parseInt(words[0]))
				{
					this.minecraft.r.a(((atb)button).c, ((atb)button).d, 0);
				}
			}
		}
		else if (action[0].equals("show"))
		{
			this.Show();
		}
		else
		{
			System.out.println("unknown action " + action[0]);
		}
	}

	private void Join(yc world, ayh netHandler)
	{
		// Order matters here. The world is set first, then the player is built on it at 0, 64, 0.
		// The look target from the old world is cleared, and only then is the player added to the
		// world.
		this.minecraft.e = world;
		this.minecraft.g = new bag(world, netHandler);
		this.minecraft.g.b(0.0D, 64.0D, 0.0D);
		this.minecraft.x = null;
		world.d(this.minecraft.g);
	}

	/** The server sends a message on the VoxelPacket channel; LiteLoader hands it to the mods. */
	private void Send(String shortCode, Object data) throws Exception
	{
		// Encoded once and the same bytes are handed to every mod whose channels include
		// VoxelPacket.
		byte[] payload = new VoxelMessage(shortCode, data).GetPayload();
		for (LiteMod mod : this.mods)
		{
			if (mod instanceof PluginChannelListener && ((PluginChannelListener)mod).getChannels().contains("VoxelPacket"))
			{
				((PluginChannelListener)mod).onCustomPayload("VoxelPacket", payload.length, payload);
			}
		}
	}

	/** A game tick, then a frame. */
	private void Step() throws Exception
	{
		// Read once, so the tick and the frame both use the same world even if a mod replaces
		// minecraft.e during the step.
		yc world = this.minecraft.e;
		while (Mouse.next())
		{
			// Wheel input reaches the player's bJ only when there is no screen and a player
			// exists; otherwise it is drained and dropped.
			if (Mouse.getEventDWheel() != 0 && this.minecraft.r == null && this.minecraft.g != null)
			{
				this.minecraft.g.bJ.a(Mouse.getEventDWheel());
			}
		}
		if (this.minecraft.r != null)
		{
			this.minecraft.r.c();
		}
		if (world != null)
		{
			world.tick();
		}
		if (this.server != null)
		{
			// Each packet the client sent is decoded as a VoxelMessage. A VTGET is answered at
			// once through Send, so the mods receive VTREGN within this same tick.
			for (ei packet : this.server.sent)
			{
				VoxelMessage message = new VoxelMessage(((dk)packet).c);
				System.out.println("server got " + message.shortCode);
				if (message.HasShortCode("VTGET") && this.serverRegions != null)
				{
					this.Send("VTREGN", this.serverRegions);
				}
			}
			// Clearing the list ensures each sent packet is handled only once.
			this.server.sent.clear();
		}

		this.minecraft.frame++;
		this.minecraft.drawn.clear();
		// Reset every frame, so Show reports bbl.a only if this frame's rendering set it.
		bbl.a = null;
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// A half-width of 0.1 over a half-height of 0.056 gives a ratio of about 1.79, close to
		// the window's 854/480, which is about 1.78.
		GL11.glFrustum(-0.1D, 0.1D, -0.056D, 0.056D, 0.05D, 1000.0D);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		if (world != null)
		{
			// Renders are placed relative to the player's t, u, v.
			bbs.renderPosX = this.minecraft.g.t;
			bbs.renderPosY = this.minecraft.g.u;
			bbs.renderPosZ = this.minecraft.g.v;
			// Copies of the entity list and tile-entity map are iterated, so changes made during
			// rendering do not disturb the loops.
			for (Object entity : new ArrayList(world.e))
			{
				if (entity != this.minecraft.g)
				{
					bbs.a.a((lq)entity, 0.0F);
				}
			}
			for (any tileEntity : new ArrayList<any>(world.tileEntities.values()))
			{
				bdw.a.a(tileEntity, 0.0F);
			}
		}
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		// The overlay spans 427 by 240 units, half the window's pixels in each direction, with y
		// growing downward.
		GL11.glOrtho(0.0D, 427.0D, 240.0D, 0.0D, 1000.0D, 3000.0D);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		// Moving back 2000 puts z = 0 in the middle of the 1000 to 3000 depth range, so overlay
		// drawing at any z between -1000 and 1000 is kept.
		GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
		for (LiteMod mod : this.mods)
		{
			if (mod instanceof Tickable)
			{
				((Tickable)mod).onTick(this.minecraft, 0.0F, world != null, true);
			}
		}
		if (this.minecraft.r != null)
		{
			this.minecraft.r.a(0, 0, 0.0F);
		}
		for (LiteMod mod : this.mods)
		{
			if (mod instanceof RenderListener)
			{
				((RenderListener)mod).onRender();
			}
		}
		// Shows the frame. The 10 ms sleep spaces out successive steps.
		Display.update();
		Thread.sleep(10);
	}

	private void Show() throws Exception
	{
		System.out.println("== show");
		if (this.minecraft.r != null)
		{
			System.out.println("screen " + this.minecraft.r.getClass().getSimpleName());
			for (Object button : this.minecraft.r.i)
			{
				// Prints id, quoted label e, and "hidden" when h is false.
				System.out.println("button " + ((atb)button).f + " \"" + ((atb)button).e + "\"" + (((atb)button).h ? "" : " hidden"));
			}
		}
		if (this.minecraft.e != null)
		{
			// A non-null world is taken to mean a player exists too, since bJ is read from it.
			System.out.println("time " + this.minecraft.e.K().g() + " world type " + this.minecraft.e.K().u().name + " hotbar " + this.minecraft.g.bJ.c);
		}
		System.out.println("pack " + this.minecraft.C.e().c());
		// drawn is cleared at the start of each Step's frame, so this is what the last frame drew.
		for (String line : this.minecraft.drawn)
		{
			System.out.println(line);
		}
		for (Map.Entry<Integer, List<String>> list : this.minecraft.listed.entrySet())
		{
			// Only lists that GL still reports as existing are printed.
			for (String line : GL11.glIsList(list.getKey()) ? list.getValue() : new ArrayList<String>())
			{
				System.out.println("list " + list.getKey() + " " + line);
			}
		}
		if (bbl.a != null)
		{
			System.out.println("boss bar " + bbl.a);
		}
		Map<String, Integer> heard = new LinkedHashMap<String, Integer>();
		for (String line : this.minecraft.heard)
		{
			// Counts repeats while LinkedHashMap keeps first-heard order. For example, click,
			// click, pop prints "click x2" and then "pop".
			heard.put(line, heard.containsKey(line) ? heard.get(line) + 1 : 1);
		}
		for (Map.Entry<String, Integer> line : heard.entrySet())
		{
			System.out.println(line.getKey() + (line.getValue() > 1 ? " x" + line.getValue() : ""));
		}
		// Cleared so the next show lists only sounds heard after this one.
		this.minecraft.heard.clear();
		// A missing file is read as empty, and the loop then prints only lines from index browsed
		// onward.
		List<String> urls = browser.exists() ? Files.readAllLines(browser.toPath()) : new ArrayList<String>();
		for (; this.browsed < urls.size(); this.browsed++)
		{
			System.out.println("browser " + urls.get(this.browsed));
		}
		System.out.println("== end");
	}
}
