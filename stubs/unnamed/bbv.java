/* Stand-in for the game's Render: draws nothing, records the entity, its place, turn and skin. */
package unnamed;

import java.nio.FloatBuffer;

import net.minecraft.client.Minecraft;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class bbv
{
	protected bbs b;

	public void a(bbs renderManager)
	{
		this.b = renderManager;
	}

	/**
	 * Draws no model, unlike the game's renderers. It only reports where the modelview matrix puts
	 * the entity, and its turn.
	 */
	public void a(lq entity, double x, double y, double z, float yaw, float partialTick)
	{
		FloatBuffer m = BufferUtils.createFloatBuffer(16);
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, m);
		double placeX = m.get(0) * x + m.get(4) * y + m.get(8) * z + m.get(12) + bbs.renderPosX;
		double placeY = m.get(1) * x + m.get(5) * y + m.get(9) * z + m.get(13) + bbs.renderPosY;
		double placeZ = m.get(2) * x + m.get(6) * y + m.get(10) * z + m.get(14) + bbs.renderPosZ;
		double turn = yaw + Math.toDegrees(Math.atan2(-m.get(2), m.get(0)));
		String skin = entity instanceof ng ? ((ng)entity).aH : "";
		Minecraft.x().draw(String.format("entity %s at %.2f,%.2f,%.2f turned %.0f skin %s", ln.b(entity), placeX, placeY, placeZ, turn, skin));
	}
}
