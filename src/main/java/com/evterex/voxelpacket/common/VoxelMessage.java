/*
 * A VoxelPacket message: a short code and its data, a Long, a String or null. As a payload it is
 * the short code, then a tag for the data's type, then the data.
 */
package com.evterex.voxelpacket.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class VoxelMessage
{
	public final String shortCode;

	private final Object data;

	public VoxelMessage(String shortCode, Object data)
	{
		this.shortCode = shortCode;
		this.data = data;
	}

	public VoxelMessage(byte[] payload) throws IOException
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
		this.shortCode = in.readUTF();
		byte type = in.readByte();
		if (type == 'L')
		{
			this.data = in.readLong();
		}
		else if (type == 'S')
		{
			byte[] text = new byte[in.readInt()];
			in.readFully(text);
			this.data = new String(text, "UTF-8");
		}
		else
		{
			this.data = null;
		}
	}

	public Object Data()
	{
		return this.data;
	}

	public boolean HasShortCode(String shortCode)
	{
		return this.shortCode.equals(shortCode);
	}

	public byte[] GetPayload() throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeUTF(this.shortCode);
		if (this.data instanceof Long)
		{
			out.writeByte('L');
			out.writeLong((Long)this.data);
		}
		else if (this.data instanceof String)
		{
			byte[] text = ((String)this.data).getBytes("UTF-8");
			out.writeByte('S');
			out.writeInt(text.length);
			out.write(text);
		}
		else
		{
			out.writeByte('N');
		}
		return bytes.toByteArray();
	}
}
