/*
 * Shows a countdown with a progress bar, then opens a URI in the desktop browser unless Cancel is
 * pressed first. c() advances the counter, a(int, int, float) draws the bar from it, and openURI
 * performs the launch.
 */
package com.evterex.voxelboards;

import java.net.URI;

import unnamed.atb;
import unnamed.aul;
import unnamed.bn;

public class GuiOpenWikiPage extends aul
{
	private String pageName;
	
	private URI pageURI;
	
	/**
	 * Starts at -2, so c() runs twice before the bar counts up from zero.
	 */
	private int updateCounter = -2;
	
	private int timeoutTime = 24;

	public GuiOpenWikiPage(String pageName, URI uri, int confirmTime)
	{
		this.pageName = pageName;
		this.pageURI = uri;
		this.timeoutTime = confirmTime;
	}
	
	public void A_()
	{
		this.i.add(new atb(0, this.g / 2 - 100, this.h / 2 + 30, bn.a().b("gui.cancel")));
	}
	
	public void c()
	{
		this.updateCounter += 1;
		
		// The equality test fires once. With timeoutTime 24, the 26th call to c() opens the URI,
		// because the counter goes from -2 up to 24.
		if (this.updateCounter == this.timeoutTime)
		{
			this.openURI(this.pageURI);
			this.f.a((aul)null);
		}
	}
	
	protected void a(atb button)
	{
		if (button.f == 0)
		{
			this.f.a((aul)null);
			// Resets the counter so a later c() call cannot reach timeoutTime and open the page.
			this.updateCounter = -2;
		}
	}
	
	public void a(int mouseX, int mouseY, float partialTick)
	{
		this.e();
		int centre = this.g / 2;
		int middle = this.h / 2;
		this.a(this.l, "Opening §e" + this.pageName + "...", centre, middle - 20, -1);
		this.a(centre - 80, middle, centre + 80, middle + 3, Integer.MIN_VALUE);
		// Bar width is counter / timeoutTime * 160 pixels. For example, 12 / 24 gives 80. A
		// negative counter is clamped to 0.01, which truncates to 0 px.
		this.a(centre - 80, middle, centre - 80 + (int)(Math.max(0.01F, this.updateCounter) / this.timeoutTime * 160.0F), middle + 2, 0xFFFFFF55);
		super.a(mouseX, mouseY, partialTick);
	}
	
    private void openURI(URI uri)
    {
        try
        {
            // Desktop is found by reflection, and any Throwable, including a missing class or an
            // unsupported browse, is only printed.
            Class desktop = Class.forName("java.awt.Desktop");
            Object awtDesktop = desktop.getMethod("getDesktop").invoke(null);
            desktop.getMethod("browse", URI.class).invoke(awtDesktop, uri);
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
    }
}
