/* Stand-in for LiteLoader's LiteMod: what every mod the host loads answers. */
package com.mumfrey.liteloader;

public interface LiteMod
{
	String getName();

	String getVersion();

	void init();
}
