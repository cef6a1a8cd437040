/* Stand-in for the game's OpenGlHelper. */
package unnamed;

import org.lwjgl.opengl.GL13;

public class bfe
{
	public static int b = GL13.GL_TEXTURE1;

	public static void a(int textureUnit, float u, float v)
	{
		GL13.glMultiTexCoord2f(textureUnit, u, v);
	}
}
