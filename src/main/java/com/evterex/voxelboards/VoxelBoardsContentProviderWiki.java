/*
 * Fetches a board's wiki page from the server's content URL and converts its markup; a click opens
 * the page in the browser after the countdown screen.
 */
package com.evterex.voxelboards;

import com.evterex.voxelboards.entity.VoxelBoardsTileEntitySign;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import net.minecraft.client.Minecraft;

public class VoxelBoardsContentProviderWiki extends VoxelBoardsContentProvider
{
	/**
	 * Both from the server's VBURL message: the page's raw text, and the page to show in the browser.
	 */
	private static String contentUrl;

	private static String pageUrl;

	public VoxelBoardsContentProviderWiki(String pageName)
	{
		super(pageName);
	}

	public static void SetWikiURLs(String contentUrl, String pageUrl)
	{
		VoxelBoardsContentProviderWiki.contentUrl = contentUrl;
		VoxelBoardsContentProviderWiki.pageUrl = pageUrl;
	}

	public void run()
	{
		try
		{
			this.pageContent = this.ProcessWikiMarkup(VoxelBoardsContentProviderFile.ReadText(new URL(contentUrl + this.encodedPageName).openStream()));
			this.contentGood = true;
		}
		catch (Exception ex)
		{
			this.pageContent = "§cCould not load " + this.pageName;
		}
	}

	public boolean IsRefreshable()
	{
		return true;
	}

	public void OnClick(VoxelBoardsTileEntitySign sign)
	{
		try
		{
			Minecraft.x().a(new GuiOpenWikiPage(this.pageName, new URI(pageUrl + this.encodedPageName), LiteModVoxelBoards.GetLinkConfirmTime()));
		}
		catch (URISyntaxException ex)
		{
			ex.printStackTrace();
		}
	}
}
