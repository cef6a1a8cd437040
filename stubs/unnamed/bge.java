/* Stand-in for the game's RenderEngine: a GL texture name per path; the images are not loaded. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class bge
{
	private final Map<String, Integer> textures = new HashMap<String, Integer>();

	public int b(String path)
	{
		if (!this.textures.containsKey(path))
		{
			this.textures.put(path, GL11.glGenTextures());
		}
		return this.textures.get(path);
	}

	public void b(int texture)
	{
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
	}

	/** Drops the textures, so they are taken from the selected pack again. */
	public void b()
	{
		for (int texture : this.textures.values())
		{
			GL11.glDeleteTextures(texture);
		}
		this.textures.clear();
	}
}
