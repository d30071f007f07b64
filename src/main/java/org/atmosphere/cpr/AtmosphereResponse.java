package org.atmosphere.cpr;

import java.io.IOException;

/**
 * Stand-in for the Atmosphere runtime's response of one connection, holding only what this
 * transport uses: what is written goes to the connection's {@link AsyncIOWriter}.
 */
public class AtmosphereResponse {

    private final AsyncIOWriter writer;

    public AtmosphereResponse(AsyncIOWriter writer) {
        this.writer = writer;
    }

    /**
     * Both writes hand this response to the writer, so one writer knows which response each write
     * belongs to.
     */
    public void write(String data) throws IOException {
        writer.write(this, data);
    }

    public void write(byte[] data) throws IOException {
        writer.write(this, data);
    }
}
