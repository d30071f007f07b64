/*
 * Adapts Atmosphere's response writing to a GrpcChannel. Every write converts its data to a String
 * and passes it to channel.write. Errors are sent as a text line, close closes the channel, and
 * redirect and flush do nothing. Each method but close returns this so calls can chain.
 */
package org.atmosphere.grpc;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.atmosphere.cpr.AsyncIOWriter;
import org.atmosphere.cpr.AtmosphereResponse;

/**
 * AsyncIOWriter that writes data to a {@link GrpcChannel}.
 */
public class GrpcAsyncIOWriter implements AsyncIOWriter {

    /**
     * Set once in the constructor and shared by every write and by close.
     */
    private final GrpcChannel channel;

    public GrpcAsyncIOWriter(GrpcChannel channel) {
        this.channel = channel;
    }

    @Override
    public AsyncIOWriter redirect(AtmosphereResponse response, String location) throws IOException {
        // Redirects are ignored - no-op
        return this;
    }

    @Override
    public AsyncIOWriter writeError(AtmosphereResponse response, int errorCode, String message) throws IOException {
        // The error goes out as ordinary text: code 500 with message "boom" becomes "ERROR 500:
        // boom", and a null message becomes "null" through string concatenation.
        channel.write("ERROR " + errorCode + ": " + message);
        return this;
    }

    @Override
    public AsyncIOWriter write(AtmosphereResponse response, String data) throws IOException {
        channel.write(data);
        return this;
    }

    @Override
    public AsyncIOWriter write(AtmosphereResponse response, byte[] data) throws IOException {
        // Bytes are decoded as UTF-8, so malformed sequences turn into replacement characters.
        channel.write(new String(data, StandardCharsets.UTF_8));
        return this;
    }

    @Override
    public AsyncIOWriter write(AtmosphereResponse response, byte[] data, int offset, int length) throws IOException {
        // Only data[offset, offset+length) is decoded; a range outside the array throws
        // IndexOutOfBoundsException from the String constructor.
        channel.write(new String(data, offset, length, StandardCharsets.UTF_8));
        return this;
    }

    @Override
    public void close(AtmosphereResponse response) throws IOException {
        // The response is ignored and the whole channel is closed.
        channel.close();
    }

    @Override
    public AsyncIOWriter flush(AtmosphereResponse response) throws IOException {
        // Nothing to flush - no-op
        return this;
    }
}
