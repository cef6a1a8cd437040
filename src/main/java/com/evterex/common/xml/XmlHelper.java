/*
 * Namespace-aware XML reading with XPath. Prefixes added with AddNamespacePrefix serve the
 * queries; the value getters give the default when the node or attribute is absent, or, in their
 * int form, not a number.
 */
package com.evterex.common.xml;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlHelper
{
	/**
	 * Shared by every caller and every query; AddNamespacePrefix and ClearNamespacePrefixList
	 * change it for all of them.
	 */
	private static HashMap<String, String> namespacePrefixes = new HashMap<String, String>();

	private static XPath xpath = XPathFactory.newInstance().newXPath();

	static
	{
		// Queries resolve prefixes only through getNamespaceURI; a prefix that was never added
		// maps to null. The two reverse lookups are answered with null.
		xpath.setNamespaceContext(new NamespaceContext()
		{
			public String getNamespaceURI(String prefix)
			{
				return namespacePrefixes.get(prefix);
			}

			public String getPrefix(String namespaceURI)
			{
				return null;
			}

			public Iterator getPrefixes(String namespaceURI)
			{
				return null;
			}
		});
	}

	/**
	 * Clears the prefixes for every caller at once, because the map is static.
	 */
	public static void ClearNamespacePrefixList()
	{
		namespacePrefixes.clear();
	}

	public static void AddNamespacePrefix(String prefix, String namespaceURI)
	{
		namespacePrefixes.put(prefix, namespaceURI);
	}

	public static Document GetDocument(File xmlFile) throws SAXException, IOException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness lets prefixed queries match elements that declare a namespace.
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(xmlFile);
		}
		catch (ParserConfigurationException ex)
		{
			// Wrapped so callers handle only SAXException and IOException.
			throw new SAXException(ex);
		}
	}

	public static Node[] QueryAsArray(Node context, String query)
	{
		try
		{
			// Evaluates against the given context node, so relative paths start from it.
			NodeList nodes = (NodeList)xpath.evaluate(query, context, XPathConstants.NODESET);
			Node[] result = new Node[nodes.getLength()];
			for (int i = 0; i < result.length; i++)
			{
				result[i] = nodes.item(i);
			}
			return result;
		}
		catch (XPathExpressionException ex)
		{
			// A query that fails, or that uses an unknown prefix, yields no nodes rather than an
			// exception. To callers this looks the same as no match.
			return new Node[0];
		}
	}

	public static Node GetNode(Node context, String query)
	{
		Node[] nodes = QueryAsArray(context, query);
		// Returns the first node in the result order, or null when nothing matched.
		return nodes.length > 0 ? nodes[0] : null;
	}

	public static String GetNodeValue(Node context, String query, String defaultValue)
	{
		Node node = GetNode(context, query);
		// getTextContent joins the text of all descendants, not just the direct text child.
		return node != null ? node.getTextContent() : defaultValue;
	}

	public static int GetNodeValue(Node context, String query, int defaultValue)
	{
		// Passes null as the string default, so an absent node reaches ParseInt as null and ends
		// up as defaultValue.
		return ParseInt(GetNodeValue(context, query, null), defaultValue);
	}

	public static String GetAttributeValue(Node node, String attributeName, String defaultValue)
	{
		// Looks the attribute up by its qualified name in the node's attribute map.
		Node attribute = node.getAttributes().getNamedItem(attributeName);
		return attribute != null ? attribute.getNodeValue() : defaultValue;
	}

	public static int GetAttributeValue(Node node, String attributeName, int defaultValue)
	{
		return ParseInt(GetAttributeValue(node, attributeName, null), defaultValue);
	}

	private static int ParseInt(String value, int defaultValue)
	{
		try
		{
			// Whitespace is trimmed first, so " 42 " gives 42. Null throws, "4.2" fails to parse,
			// and "3000000000" overflows int; all three return defaultValue.
			return Integer.parseInt(value.trim());
		}
		catch (Exception ex)
		{
			return defaultValue;
		}
	}
}
