/*
 * Something that can be told a message, with optional parameters.
 */
package com.evterex.common.interfaces;

public interface INotifyable
{
	public void Notify(String message, Object... params);
}
