package org.atmosphere.cpr;

import java.io.IOException;

/**
 * Stand-in for the Atmosphere runtime's writer interface, holding only the methods this transport
 * implements: it delivers what is written for an {@link AtmosphereResponse}.
 */
public interface AsyncIOWriter {

    /**
     * Every method but close returns a writer, so calls can be chained; each is given the response
     * it is writing for.
     */
    AsyncIOWriter redirect(AtmosphereResponse response, String location) throws IOException;

    AsyncIOWriter writeError(AtmosphereResponse response, int errorCode, String message) throws IOException;

    AsyncIOWriter write(AtmosphereResponse response, String data) throws IOException;

    AsyncIOWriter write(AtmosphereResponse response, byte[] data) throws IOException;

    /**
     * Writes length bytes of data, starting at offset.
     */
    AsyncIOWriter write(AtmosphereResponse response, byte[] data, int offset, int length) throws IOException;

    void close(AtmosphereResponse response) throws IOException;

    AsyncIOWriter flush(AtmosphereResponse response) throws IOException;
}
