/*
 * Stands in for WorkManager's Data: the key-value input and progress of a work request, kept as a
 * map and stored as bytes.
 */
package work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {

	public final Map<String, Object> values;

	public Data(Map<String, ?> values) {
		this.values = Collections.unmodifiableMap(new HashMap<>(values));
	}

	public byte[] toByteArray() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeInt(values.size());
			for (Map.Entry<String, Object> entry : values.entrySet()) {
				out.writeUTF(entry.getKey());
				out.writeObject(entry.getValue());
			}
		} catch (IOException e) {
			throw new IllegalStateException("Error in Data#toByteArray", e);
		}
		// Unlike WorkManager's Data, which throws IllegalStateException past 10240 serialized
		// bytes, this stub accepts any size.
		return bytes.toByteArray();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("Data {");
		for (Map.Entry<String, Object> entry : values.entrySet())
			text.append(entry.getKey()).append(" : ").append(entry.getValue()).append(", ");
		return text.append('}').toString();
	}
}
