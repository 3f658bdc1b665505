/*
 * Stands in for the protobuf-lite message base of the Tink pieces the shrinker renamed. Each
 * message holds a builder of the matching Tink proto message from protobuf-java, which does the
 * wire encoding and decoding.
 */
package com.google.android.gms.internal.ads;

import com.google.protobuf.Message;

public abstract class ProtoMessage<B extends Message.Builder> implements Cloneable {

	B proto;

	ProtoMessage(B proto) {
		this.proto = proto;
	}

	/** The encoded message (toByteString). */
	public final ye1 c() {
		return new ye1(proto.build().toByteString());
	}

	/** A copy of this message that later writes go to, so a built message stays as it was. */
	@SuppressWarnings("unchecked")
	final ProtoMessage<B> copy() {
		try {
			ProtoMessage<B> copy = (ProtoMessage<B>) clone();
			copy.proto = (B) proto.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
