/*
 * Replaces the owner's session state with a fresh one and tells its listener to reset. If a
 * session id was set, it clears the id and sends a six-byte message ending with the value.
 */
package com.e1c.mobile;

import java.nio.ByteBuffer;

import remote.SessionListener;

public final class StatusCommandTask implements Runnable {

    public final ImageReceiver owner;

    public final short value;

    public StatusCommandTask(ImageReceiver owner, short value) {
        this.owner = owner;
        this.value = value;
    }

    @Override public final void run() {

        SessionState state = new SessionState();
        owner.session.state = state;

        ((SessionListener)owner.listener).onReset();

        if (owner.sessionId != 0) {

            // Because the id is cleared before sending, a second run with no new session sends
            // nothing.
            owner.sessionId = 0;

            ByteBuffer buffer = ByteBuffer.allocateDirect(Short.BYTES * 3);
            buffer.putShort((short)7169);
            buffer.putShort((short)4097);
            buffer.putShort(value);

            owner.send(buffer);
        }
    }
}
