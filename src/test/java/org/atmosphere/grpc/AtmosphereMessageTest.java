/*
 * Checks that an AtmosphereMessage with every field set survives a round trip through its protobuf
 * bytes, both as a whole and field by field.
 */
package org.atmosphere.grpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import com.google.protobuf.ByteString;
import org.atmosphere.grpc.proto.AtmosphereMessage;
import org.atmosphere.grpc.proto.MessageType;
import org.junit.jupiter.api.Test;

class AtmosphereMessageTest {

    @Test
    void everyFieldSurvivesItsBytes() throws Exception {
        AtmosphereMessage message = AtmosphereMessage.newBuilder()
                .setType(MessageType.ERROR)
                .setTopic("news")
                .setPayload("héllo")
                .setBinaryPayload(ByteString.copyFrom(new byte[] {0, -1, 2}))
                .putHeaders("k", "v")
                .setTrackingId("t-1")
                .build();

        AtmosphereMessage parsed = AtmosphereMessage.parseFrom(message.toByteArray());

        // Whole-message equality covers the fields compared one by one below.
        assertEquals(message, parsed);
        assertEquals(MessageType.ERROR, parsed.getType());
        assertEquals("news", parsed.getTopic());
        assertEquals("héllo", parsed.getPayload());
        assertEquals(ByteString.copyFrom(new byte[] {0, -1, 2}), parsed.getBinaryPayload());
        assertEquals(Map.of("k", "v"), parsed.getHeadersMap());
        assertEquals("t-1", parsed.getTrackingId());
        assertEquals("v", parsed.getHeadersOrThrow("k"));
        // A header key that is absent makes getHeadersOrThrow throw IllegalArgumentException, not
        // return null.
        assertThrows(IllegalArgumentException.class, () -> parsed.getHeadersOrThrow("absent"));
    }
}
