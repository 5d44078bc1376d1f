/*
 * Group entry for an unrecognised type. parse keeps a rewound view of the raw bytes, and get and
 * toString read from fresh duplicates. Equality and hash depend only on that content, not on the
 * type name.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.googlecode.mp4parser.boxes.mp4.samplegrouping.GroupEntry;

public class UnknownEntry extends GroupEntry {
	private ByteBuffer content;
	private String name;
	
	public UnknownEntry(String name) {
		this.name = name;
	}
	@Override
	public ByteBuffer get() {
		// The duplicate shares the bytes but gives the caller its own position and limit; it
		// throws before parse or setContent has run.
		return content.duplicate();
	}

	@Override
	public String getType() {
		return name;
	}

	@Override
	public void parse(ByteBuffer contentBuffer) {
		// Calling rewind through Buffer keeps the code from depending on the ByteBuffer-returning
		// override.
		this.content = (ByteBuffer) ((Buffer) contentBuffer.duplicate()).rewind();
	}
	public ByteBuffer getContent() {
		return content;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass()) return false;
		UnknownEntry that = (UnknownEntry)o;
		// Entries with different type names but equal bytes compare equal.
		return content != null ? content.equals(that.content) : that.content == null;
	}

	public void setContent(ByteBuffer content) {
		this.content = (ByteBuffer) ((Buffer) content.duplicate()).rewind();
	}
	
	@Override
	public int hashCode() {
		return content != null ? content.hashCode() : 0;
	}

	@Override
	public String toString() {
		ByteBuffer temp = content.duplicate();
		((Buffer) temp).rewind();
		// Reads from position 0 to the limit, so the hex shows all stored content.
		byte[] contentBytes = new byte[temp.limit()];
		temp.get(contentBytes);
		return "UnknownEntry{" + "content=" + HexCodec.toHex(contentBytes) + '}';
	}
}
