/* Stand-in for the game's Tessellator: draws its quads and records their count, extent and colour. */
package unnamed;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class baz
{
	public static final baz a = new baz();

	private final List<double[]> vertices = new ArrayList<double[]>();
	private boolean hasColour;
	private int colour;

	public void b()
	{
		this.vertices.clear();
		this.hasColour = false;
	}

	public void a(int rgb, int alpha)
	{
		this.hasColour = true;
		this.colour = alpha << 24 | rgb & 0xFFFFFF;
	}

	public void d(int rgb)
	{
		this.a(rgb, 255);
	}

	public void a(double x, double y, double z, double u, double v)
	{
		this.vertices.add(new double[] { x, y, z, u, v });
	}

	public void a(double x, double y, double z)
	{
		this.a(x, y, z, Double.NaN, Double.NaN);
	}

	public int a()
	{
		if (!this.hasColour)
		{
			FloatBuffer current = BufferUtils.createFloatBuffer(16);
			GL11.glGetFloat(GL11.GL_CURRENT_COLOR, current);
			this.colour = (int)(current.get(3) * 255) << 24 | (int)(current.get(0) * 255) << 16 | (int)(current.get(1) * 255) << 8 | (int)(current.get(2) * 255);
		}
		double[] min = { Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE };
		double[] max = { -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE };
		GL11.glBegin(GL11.GL_QUADS);
		for (double[] vertex : this.vertices)
		{
			// Every vertex is drawn in the last colour set, even one added before that colour,
			// unlike the game's Tessellator, where each vertex keeps the colour set when it was
			// added.
			if (this.hasColour)
			{
				GL11.glColor4ub((byte)(this.colour >> 16), (byte)(this.colour >> 8), (byte)this.colour, (byte)(this.colour >>> 24));
			}
			if (!Double.isNaN(vertex[3]))
			{
				GL11.glTexCoord2d(vertex[3], vertex[4]);
			}
			GL11.glVertex3d(vertex[0], vertex[1], vertex[2]);
			for (int axis = 0; axis < 3; axis++)
			{
				min[axis] = Math.min(min[axis], vertex[axis]);
				max[axis] = Math.max(max[axis], vertex[axis]);
			}
		}
		GL11.glEnd();
		Minecraft.x().draw(String.format("quads %d x %.2f..%.2f y %.2f..%.2f z %.2f..%.2f colour %08x", this.vertices.size(), min[0], max[0], min[1], max[1], min[2], max[2], this.colour));
		int count = this.vertices.size();
		this.b();
		return count;
	}
}
