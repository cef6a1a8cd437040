/* Stand-in for the game's StringTranslate: the translation table of the language in use. */
package unnamed;

import java.util.Properties;

public class bn
{
	private static final bn instance = new bn();

	private Properties b = new Properties();

	private bn()
	{
		this.a("en_US");
	}

	public static bn a()
	{
		return instance;
	}

	public String b(String key)
	{
		return this.b.getProperty(key, key);
	}

	/** Loads the table of a language afresh. */
	public void a(String language)
	{
		this.b.clear();
		this.b.setProperty("gui.cancel", "Cancel");
		this.b.setProperty("gui.done", "Done");
		this.b.setProperty("texturePack.title", "Select Texture Pack");
		this.b.setProperty("texturePack.openFolder", "Open texture pack folder");
	}
}
