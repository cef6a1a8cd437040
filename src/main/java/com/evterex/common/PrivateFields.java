/*
 * The private fields of the game that the mods read or write, each reached through Reflection by
 * the name that fits the game as it runs.
 */
package com.evterex.common;

import unnamed.aiw;
import unnamed.any;
import unnamed.awf;
import unnamed.bae;
import unnamed.bep;

public class PrivateFields
{
	/**
	 * Each constant pairs the class declaring the field with its two names; the name is chosen on
	 * every access, not here.
	 */
	public static final PrivateFields worldType = new PrivateFields(aiw.class, "terrainType", "p");

	public static final PrivateFields worldRenderers = new PrivateFields(bae.class, "worldRenderers", "w");

	public static final PrivateFields fontRendererPosY = new PrivateFields(awf.class, "posY", "j");

	public static final PrivateFields guiTexturePackSlot = new PrivateFields(bep.class, "guiTexturePackSlot", "o");

	private final Class type;

	private final String mcpName;

	private final String obfuscatedName;

	/**
	 * Protected, so instances come only from the constants here and from StaticFields.
	 */
	protected PrivateFields(Class type, String mcpName, String obfuscatedName)
	{
		this.type = type;
		this.mcpName = mcpName;
		this.obfuscatedName = obfuscatedName;
	}

	public Object Get(Object instance)
	{
		// Resolves the name by probing Minecraft for theWorld, then reads the field with access
		// forced. Any lookup or access failure is rethrown as a RuntimeException.
		return Reflection.GetPrivateValue(this.type, instance, Reflection.GetObfuscatedFieldName(this.mcpName, this.obfuscatedName));
	}

	public void Set(Object instance, Object value)
	{
		Reflection.SetPrivateValue(this.type, instance, Reflection.GetObfuscatedFieldName(this.mcpName, this.obfuscatedName), value);
	}

	/**
	 * Describes static fields, which are read with no instance.
	 */
	public static class StaticFields extends PrivateFields
	{
		public static final StaticFields tileEntityNameToClassMap = new StaticFields(any.class, "nameToClassMap", "a");

		protected StaticFields(Class type, String mcpName, String obfuscatedName)
		{
			super(type, mcpName, obfuscatedName);
		}

		public Object Get()
		{
			// Passing null works because Field.get ignores the instance argument for a static
			// field.
			return this.Get(null);
		}
	}
}
