/*
 * When the owner's link id is nonzero, records the new session state and its id, resizes the
 * surface, marks the owner connected and sends a six-byte message that carries the given value.
 * Otherwise it does nothing.
 */
package com.e1c.mobile;

import java.nio.ByteBuffer;

public final class ConnectionStateTask implements Runnable {

    public final ImageReceiver owner;

    public final SessionState state;
    public final short value;

    public ConnectionStateTask(ImageReceiver owner, SessionState state, short value) {
        this.owner = owner;
        this.state = state;
        this.value = value;
    }

    @Override public final void run() {

        if (owner.link.id != 0) {

            owner.sessionId = state.id;
            owner.session.state = state;

            owner.surface.resize(state.width, state.height);

            owner.connected = true;

            // Two fixed shorts are followed by the value, in ByteBuffer's default big-endian
            // order.
            final ByteBuffer buffer = ByteBuffer.allocateDirect(Short.BYTES * 3);
            buffer.putShort((short)7169);
            buffer.putShort((short)4096);
            buffer.putShort(value);

            owner.send(buffer);
        }
    }
}
