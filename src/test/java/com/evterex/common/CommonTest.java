/*
 * The rules the region jobs rest on: XML queries with their defaults, and the file watcher.
 */
package com.evterex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evterex.Game;
import com.evterex.common.updates.FileUpdateManager;
import com.evterex.common.xml.XmlHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CommonTest
{
	@Test
	public void QueriesUseTheAddedPrefixesAndGiveDefaults() throws Exception
	{
		Game game = new Game();
		Document xml = XmlHelper.GetDocument(game.File("r.xml", Game.HEAD + "<w:worlds><w:world name='a' size='x'><w:seed> 42 </w:seed><w:dimension>down</w:dimension></w:world></w:worlds></config>"));
		// Before w is added as a prefix, the query finds nothing rather than failing.
		assertEquals(0, XmlHelper.QueryAsArray(xml, "//w:world").length);
		XmlHelper.AddNamespacePrefix("w", "http://regions.texturepacks.example/xmlns/worlds");
		Node world = XmlHelper.QueryAsArray(xml, "//w:worlds/w:world")[0];
		// The seed text has spaces around 42 and still reads as the number 42.
		assertEquals(42, XmlHelper.GetNodeValue(world, "w:seed", 0));
		// down is not a number, so the default 7 comes back; size 'x' below falls back to -1 in
		// the same way.
		assertEquals(7, XmlHelper.GetNodeValue(world, "w:dimension", 7));
		assertEquals("any", XmlHelper.GetNodeValue(world, "w:none", "any"));
		assertNull(XmlHelper.GetNode(world, "w:none"));
		assertEquals("a", XmlHelper.GetAttributeValue(world, "name", ""));
		assertEquals(-1, XmlHelper.GetAttributeValue(world, "size", -1));
		assertEquals("&", XmlHelper.GetAttributeValue(world, "y", "&"));
		// The prefix list is static, so clearing it keeps w from leaking into other tests, and the
		// next query again finds nothing.
		XmlHelper.ClearNamespacePrefixList();
		assertEquals(0, XmlHelper.QueryAsArray(xml, "//w:world").length);
	}

	@Test
	public void TheWatcherNotifiesOnTheFirstTickAndOnEachChange() throws Exception
	{
		Game game = new Game();
		File regions = game.File("regions.xml", "<a/>");
		final List<String> told = new ArrayList<String>();
		// Watches regions.xml and any file in the folder whose name starts with regions_.
		FileUpdateManager watcher = new FileUpdateManager(regions, game.folder, (folder, name) -> name.startsWith("regions_"));
		// Running totals: the first tick notifies and an unchanged second tick does not; the edit
		// adds one; the unmatched other.xml adds nothing; regions_b appearing, its deletion and
		// the deletion of regions.xml add one each.
		int[] expected = { 1, 1, 2, 2, 3, 4, 5 };
		for (int step = 0; step < expected.length; step++)
		{
			if (step == 2) game.File("regions.xml", "<ab/>");
			if (step == 3) game.File("other.xml", "<a/>");
			if (step == 4) game.File("regions_b.xml", "<a/>");
			if (step == 5) new File(game.folder, "regions_b.xml").delete();
			if (step == 6) regions.delete();
			watcher.Tick((message, params) -> told.add(message));
			assertEquals("step " + step, expected[step], told.size());
		}
		assertEquals("Load", told.get(0));
	}
}
