/*
 * Drives GrpcAsyncIOWriter straight over a GrpcChannel whose observer is a RecordingObserver, with
 * no server. Each kind of write should arrive in order as a text MESSAGE, and close should
 * complete the stream once.
 */
package org.atmosphere.grpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.atmosphere.cpr.AtmosphereResponse;
import org.atmosphere.grpc.proto.AtmosphereMessage;
import org.atmosphere.grpc.proto.MessageType;
import org.junit.jupiter.api.Test;

class GrpcAsyncIOWriterTest {

    private final RecordingObserver observer = new RecordingObserver();
    private final GrpcAsyncIOWriter writer = new GrpcAsyncIOWriter(new GrpcChannel(observer));
    private final AtmosphereResponse response = new AtmosphereResponse(writer);

    @Test
    void deliversWritesToTheChannelAndCloseEndsIt() throws IOException {
        byte[] bytes = "héllo".getBytes(StandardCharsets.UTF_8);
        writer.write(response, "text");
        writer.write(response, bytes);
        // The UTF-8 "héllo" is six bytes, with é taking two. Offset 3 and length 3 select bytes 3
        // to 5, "llo".
        writer.write(response, bytes, 3, 3);
        // Offset 4 plus length 3 is 7, past the six bytes, so the write throws.
        assertThrows(IndexOutOfBoundsException.class, () -> writer.write(response, bytes, 4, 3));
        writer.writeError(response, 404, "Not Found");
        writer.redirect(response, "/elsewhere");
        writer.flush(response);
        response.write("via response");
        writer.close(response);

        List<Object> sent = new ArrayList<>(observer.received);
        // Only five messages arrive, so redirect and flush send nothing, and writeError becomes
        // the text "ERROR 404: Not Found".
        assertEquals(List.of("text", "héllo", "llo", "ERROR 404: Not Found", "via response"),
                sent.subList(0, 5).stream().map(m -> {
                    assertEquals(MessageType.MESSAGE, ((AtmosphereMessage) m).getType());
                    return ((AtmosphereMessage) m).getPayload();
                }).toList());
        assertEquals(List.of("completed"), sent.subList(5, sent.size()));

        // GrpcChannel refuses to send once closed, and its closed flag makes a second close do
        // nothing.
        assertThrows(IOException.class, () -> writer.write(response, "late"));
        writer.close(response);
        // Six entries: the five messages and one completion.
        assertEquals(6, observer.received.size(), "nothing is sent after close");
    }
}
