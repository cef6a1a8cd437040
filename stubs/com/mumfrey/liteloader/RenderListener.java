/* Stand-in for LiteLoader's RenderListener: render-time callbacks. */
package com.mumfrey.liteloader;

import unnamed.aul;

public interface RenderListener extends LiteMod
{
	void onRender();

	void onRenderGui(aul currentScreen);

	void onRenderWorld();

	void onSetupCameraTransform();
}
