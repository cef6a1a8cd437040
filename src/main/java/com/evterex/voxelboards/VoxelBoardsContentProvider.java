/*
 * Base class for the threads that fetch sign content, with shared wiki-markup conversion into
 * Minecraft section-sign formatting. Subclasses are started by LiteModVoxelBoards and publish
 * their result through the volatile fields, which the render thread reads with GetContent. The
 * static colour codes are read at each conversion, so SetColours affects later processing.
 */
package com.evterex.voxelboards;

import com.evterex.voxelboards.entity.VoxelBoardsTileEntitySign;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VoxelBoardsContentProvider extends Thread
{
	/**
	 * Creation time in milliseconds. GetAge measures from it for the refresh cooldown.
	 */
	protected final long createdTime;
	
	protected final String pageName;
	
	/**
	 * URL-encoded form of pageName, or null if UTF-8 encoding is unavailable.
	 */
	protected final String encodedPageName;
	
	/**
	 * Volatile, so a value written by the fetching thread becomes visible to the thread that calls
	 * GetContent.
	 */
	protected volatile String pageContent;
	
	protected volatile boolean contentGood = false;

	protected static Pattern beginPattern = Pattern.compile("<div id=\"begincontent\"></div>\\n?", Pattern.CASE_INSENSITIVE);

	protected static Pattern wikiLinkPattern = Pattern.compile("\\[\\[([^\\|]+?)\\]\\]", Pattern.CASE_INSENSITIVE);

	protected static Pattern wikiLinkWithDescPattern = Pattern.compile("\\[\\[[^\\|]+?\\|([^\\|]+?)\\]\\]", Pattern.CASE_INSENSITIVE);

	protected static Pattern wikiLinkPatternIgnore = Pattern.compile("\\[\\[(.+?)\\]\\]", Pattern.CASE_INSENSITIVE);
	
	protected static Pattern wikiBoldPattern = Pattern.compile("'''(.+?)'''", Pattern.CASE_INSENSITIVE);
	
	/**
	 * The backreference requires the same number of "=" on both sides. "==Intro==" matches, while
	 * "==Intro=" does not match as a whole.
	 */
	protected static Pattern wikiTitlePattern = Pattern.compile("(={1,6})(.+?)\\1", Pattern.CASE_INSENSITIVE);
	
	protected static Pattern emptyLinePattern = Pattern.compile("^$", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
	
	protected static char textColour = 'b';

	protected static char titleColour = 'e';

	protected static char linkColour = 'a';
	
	public VoxelBoardsContentProvider(String pageName)
	{
		this.createdTime = System.currentTimeMillis();
		
		String encodedName = null;
		
		try
		{
			encodedName = URLEncoder.encode(pageName, "UTF8");
		}
		catch (UnsupportedEncodingException ex)
		{
			encodedName = null;
		}
		
		this.pageName = pageName;
		this.encodedPageName = encodedName;
	}
	
	public final long GetAge()
	{
		return System.currentTimeMillis() - this.createdTime;
	}
	
	/**
	 * Returns the page content, sort of
	 */
	public String GetContent()
	{
		return this.pageContent;
	}
	
	/**
	 * Returns whether the content of this sign can be refreshed
	 */
	public boolean IsRefreshable()
	{
		return false;
	}

	public void OnClick(VoxelBoardsTileEntitySign sign)
	{
	}

	public static final void SetColours(char textColour, char titleColour, char linkColour)
	{
		VoxelBoardsContentProvider.textColour = textColour;
		VoxelBoardsContentProvider.titleColour = titleColour;
		VoxelBoardsContentProvider.linkColour = linkColour;
	}

	protected String ProcessWikiMarkup(String wiki)
	{
		Matcher beginPatternMatcher = beginPattern.matcher(wiki);
		
		// Drops everything up to and including the begincontent marker and one optional newline.
		// Without the marker, the text is kept whole.
		if (beginPatternMatcher.find())
		{
			wiki = wiki.substring(beginPatternMatcher.end());
		}
		
		// Links are converted before formatting and HTML, and the result is capped at 16384
		// characters.
		wiki = this.StripWikiLinks(wiki);
		wiki = this.ApplyWikiFormatting(wiki);
		wiki = this.StripHTML(wiki);
		wiki = this.SanitiseEmptyLines(wiki);
		
		if (wiki.length() > 16384)
		{
			wiki = wiki.substring(0, 16384);
		}
		
		return wiki;
	}

	protected String SanitiseEmptyLines(String wiki)
	{
		Matcher emptyLinePatternMatcher = emptyLinePattern.matcher(wiki);
		// MULTILINE makes ^$ match each empty line, which becomes "§r" instead of staying blank.
		wiki = emptyLinePatternMatcher.replaceAll("§r");
		return wiki;
	}
	
	protected String StripHTML(String wiki)
	{
		wiki = wiki.replaceAll("\\<br/?\\>", "\n");
		return wiki;
	}
	
	protected String ApplyWikiFormatting(String wiki)
	{
		Matcher wikiBoldPatternMatcher = wikiBoldPattern.matcher(wiki);
		// With the default colours, "'''x'''" becomes "§lx§b§r". Titles follow, so "==Intro=="
		// becomes "§e§nIntro§b§r".
		wiki = wikiBoldPatternMatcher.replaceAll("§l$1§" + textColour + "§r");
		Matcher wikiTitlePatternMatcher = wikiTitlePattern.matcher(wiki);
		wiki = wikiTitlePatternMatcher.replaceAll("§" + titleColour + "§n$2§" + textColour + "§r");
		return wiki;
	}
	
	protected String StripWikiLinks(String wiki)
	{
		Matcher wikiLinkPatternMatcher = wikiLinkPattern.matcher(wiki);
		// "[[Foo]]" becomes "§aFoo§b§r", and then "[[Foo|Bar]]" shows only its description,
		// "§aBar§b§r". Any link still left, for example one with two pipes, is removed entirely.
		wiki = wikiLinkPatternMatcher.replaceAll("§" + linkColour + "$1§" + textColour + "§r");
		Matcher wikiLinkWithDescPatternMatcher = wikiLinkWithDescPattern.matcher(wiki);
		wiki = wikiLinkWithDescPatternMatcher.replaceAll("§" + linkColour + "$1§" + textColour + "§r");
		Matcher wikiLinkPatternIgnoreMatcher = wikiLinkPatternIgnore.matcher(wiki);
		wiki = wikiLinkPatternIgnoreMatcher.replaceAll("");
		return wiki;
	}
}
