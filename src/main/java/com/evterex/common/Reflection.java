/*
 * Reads and writes fields of any access, instance or static, and picks the field name that fits
 * the game as it runs: obfuscated, or with MCP names in a deobfuscated environment.
 */
package com.evterex.common;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;

public class Reflection
{
	public static Object GetPrivateValue(Class type, Object instance, String fieldName)
	{
		try
		{
			return GetField(type, fieldName).get(instance);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public static void SetPrivateValue(Class type, Object instance, String fieldName, Object value)
	{
		try
		{
			GetField(type, fieldName).set(instance, value);
		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public static String GetObfuscatedFieldName(String mcpName, String obfuscatedName)
	{
		try
		{
			Minecraft.class.getDeclaredField("theWorld");
			return mcpName;
		}
		catch (NoSuchFieldException ex)
		{
			return obfuscatedName;
		}
	}

	private static Field GetField(Class type, String fieldName) throws NoSuchFieldException
	{
		Field field = type.getDeclaredField(fieldName);
		field.setAccessible(true);
		return field;
	}
}
