/*
 * Runs AtmosphereServiceImpl on a real local server and drives it with the async, blocking,
 * blockingV2 and future stubs. A recording handler turns every callback into a word in a queue and
 * echoes each text message back as "echo " plus the text. Each read waits at most five seconds, so
 * an event that never comes yields null and a failed assertion rather than a hung test. Together
 * the tests cover the three RPCs, publishing across topics, unsubscribe, and each way a call can
 * end.
 */
package org.atmosphere.grpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.google.protobuf.ByteString;
import io.grpc.Context;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.stub.BlockingClientCall;
import io.grpc.stub.StreamObserver;
import org.atmosphere.grpc.proto.AtmosphereMessage;
import org.atmosphere.grpc.proto.AtmosphereServiceGrpc;
import org.atmosphere.grpc.proto.MessageType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AtmosphereServiceImplTest {

    /** What the handler saw, one word per event; it writes each text message back. */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private Server server;
    private ManagedChannel client;

    @BeforeEach
    void start() throws IOException {
        GrpcHandler handler = new GrpcHandler() {
            public void onOpen(GrpcChannel channel) {
                events.add("open");
            }

            public void onMessage(GrpcChannel channel, String message) {
                events.add("message " + message);
                try {
                    // The echo reaches the client as a MESSAGE with an empty topic, for example
                    // "echo hi" for "hi".
                    channel.write("echo " + message);
                } catch (IOException e) {
                    events.add("write failed");
                }
            }

            public void onBinaryMessage(GrpcChannel channel, byte[] data) {
                events.add("binary " + new String(data, StandardCharsets.UTF_8));
            }

            public void onClose(GrpcChannel channel) {
                events.add("close");
            }

            public void onError(GrpcChannel channel, Throwable error) {
                events.add("error");
            }
        };
        // Port 0 lets the system choose a free port, and server.getPort gives the client the real
        // one.
        server = ServerBuilder.forPort(0).addService(new AtmosphereServiceImpl(handler)).build().start();
        client = ManagedChannelBuilder.forAddress("localhost", server.getPort()).usePlaintext().build();
    }

    @AfterEach
    void stop() throws InterruptedException {
        // shutdownNow ends any call a test left open, so its callbacks cannot spill into the next
        // test.
        client.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
        server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }

    private static AtmosphereMessage message(MessageType type, String topic, String payload) {
        return AtmosphereMessage.newBuilder().setType(type).setTopic(topic).setPayload(payload).build();
    }

    private String nextEvent() throws InterruptedException {
        return events.poll(5, TimeUnit.SECONDS);
    }

    @Test
    void streamDrivesTheHandlerAndCarriesItsWrites() throws Exception {
        RecordingObserver received = new RecordingObserver();
        StreamObserver<AtmosphereMessage> stream = AtmosphereServiceGrpc.newStub(client).stream(received);
        stream.onNext(message(MessageType.MESSAGE, "", "hi"));
        stream.onNext(AtmosphereMessage.newBuilder().setType(MessageType.MESSAGE)
                .setBinaryPayload(ByteString.copyFromUtf8("héllo")).build());

        // Only the text message is echoed. The binary one shows up solely as an event.
        assertEquals(message(MessageType.MESSAGE, "", "echo hi"), received.next());
        assertEquals("open", nextEvent());
        assertEquals("message hi", nextEvent());
        assertEquals("binary héllo", nextEvent());

        stream.onCompleted();
        assertEquals("close", nextEvent());
        // The client's completion makes the server leave topics, report close, then complete its
        // side, which the client records as "completed".
        assertEquals("completed", received.next());
    }

    @Test
    void aFailingClientGivesErrorThenClose() throws Exception {
        RecordingObserver received = new RecordingObserver();
        StreamObserver<AtmosphereMessage> stream = AtmosphereServiceGrpc.newStub(client).stream(received);
        stream.onNext(message(MessageType.HEARTBEAT, "", ""));
        // The heartbeat reply proves the call is open on the server before the client fails it.
        assertEquals(MessageType.HEARTBEAT, ((AtmosphereMessage) received.next()).getType());

        // Failing the client side cancels the call. The server observer's onError then reports
        // error and close, in that order.
        stream.onError(new RuntimeException("client gave up"));
        assertEquals("open", nextEvent());
        assertEquals("error", nextEvent());
        assertEquals("close", nextEvent());
    }

    @Test
    void topicsOnStreams() throws Exception {
        BlockingClientCall<AtmosphereMessage, AtmosphereMessage> a =
                AtmosphereServiceGrpc.newBlockingV2Stub(client).stream();
        a.write(message(MessageType.SUBSCRIBE, "news", ""));
        assertEquals(message(MessageType.ACK, "news", ""), a.read(5, TimeUnit.SECONDS));

        RecordingObserver closedReceived = new RecordingObserver();
        StreamObserver<AtmosphereMessage> closed = AtmosphereServiceGrpc.newStub(client).stream(closedReceived);
        closed.onNext(message(MessageType.SUBSCRIBE, "news", ""));
        assertEquals(message(MessageType.ACK, "news", ""), closedReceived.next());
        // This subscriber completes before anything is published. Publishing below must reach a
        // alone, even though this one once joined news.
        closed.onCompleted();
        assertEquals("completed", closedReceived.next());

        RecordingObserver bReceived = new RecordingObserver();
        StreamObserver<AtmosphereMessage> b = AtmosphereServiceGrpc.newStub(client).stream(bReceived);
        b.onNext(message(MessageType.MESSAGE, "news", "hello"));
        // b never subscribed, so it gets only its echo, while a gets the bare payload with an
        // empty topic.
        assertEquals(message(MessageType.MESSAGE, "", "hello"), a.read(5, TimeUnit.SECONDS));
        assertEquals(message(MessageType.MESSAGE, "", "echo hello"), bReceived.next());
        b.onNext(AtmosphereMessage.newBuilder().setType(MessageType.MESSAGE).setTopic("news")
                .setBinaryPayload(ByteString.copyFromUtf8("héllo")).build());
        // The published binary payload reaches a as a text MESSAGE whose payload matches the UTF-8
        // bytes.
        assertEquals(message(MessageType.MESSAGE, "", "héllo"), a.read(5, TimeUnit.SECONDS));

        a.write(message(MessageType.UNSUBSCRIBE, "news", ""));
        assertEquals(message(MessageType.ACK, "news", ""), a.read(5, TimeUnit.SECONDS));
        b.onNext(message(MessageType.MESSAGE, "news", "after"));
        assertEquals(message(MessageType.MESSAGE, "", "echo after"), bReceived.next());
        a.write(message(MessageType.HEARTBEAT, "", ""));
        // a's next read being the heartbeat reply proves "after" never reached a once it
        // unsubscribed.
        assertEquals(message(MessageType.HEARTBEAT, "", ""), a.read(5, TimeUnit.SECONDS));
        a.halfClose();
        // Half-closing ends the server observer, which completes the stream, so the read returns
        // null.
        assertNull(a.read(5, TimeUnit.SECONDS));
    }

    @Test
    void subscribeReceivesPublishesUntilCancelled() throws Exception {
        RecordingObserver other = new RecordingObserver();
        AtmosphereServiceGrpc.newStub(client).subscribe(message(MessageType.SUBSCRIBE, "sports", ""), other);
        assertEquals(message(MessageType.ACK, "sports", ""), other.next());

        Context.CancellableContext context = Context.current().withCancellation();
        // Starting the call inside a cancellable context lets context.cancel end it from the
        // client.
        Iterator<AtmosphereMessage> subscription = context.call(() ->
                AtmosphereServiceGrpc.newBlockingStub(client).subscribe(message(MessageType.SUBSCRIBE, "sports", "")));
        assertEquals(message(MessageType.ACK, "sports", ""), subscription.next());
        AtmosphereServiceGrpc.newBlockingStub(client).send(message(MessageType.MESSAGE, "sports", "goal"));
        assertEquals(message(MessageType.MESSAGE, "", "goal"), subscription.next());
        assertEquals(message(MessageType.MESSAGE, "", "goal"), other.next());

        // Cancelling runs the server's cancel handler. The three events come from the two
        // subscribe calls opening and the cancelled one closing, and send adds none.
        context.cancel(null);
        assertEquals("open", nextEvent());
        assertEquals("open", nextEvent());
        assertEquals("close", nextEvent());
        AtmosphereServiceGrpc.newBlockingStub(client).send(message(MessageType.MESSAGE, "sports", "again"));
        // The remaining subscriber still receives, and no error event shows that cancel is not
        // reported as one.
        assertEquals(message(MessageType.MESSAGE, "", "again"), other.next());
        assertFalse(events.contains("error"));
    }

    @Test
    void sendPublishesAndAcknowledgesWithoutTheHandler() throws Exception {
        BlockingClientCall<?, AtmosphereMessage> subscription = AtmosphereServiceGrpc.newBlockingV2Stub(client)
                .subscribe(message(MessageType.SUBSCRIBE, "sports", ""));
        assertEquals(message(MessageType.ACK, "sports", ""), subscription.read(5, TimeUnit.SECONDS));

        AtmosphereMessage ack = AtmosphereServiceGrpc.newFutureStub(client)
                .send(message(MessageType.MESSAGE, "sports", "score").toBuilder().setTrackingId("t-1").build())
                .get(5, TimeUnit.SECONDS);

        // The ACK echoes the topic and tracking id and carries no payload.
        assertEquals(message(MessageType.ACK, "sports", "").toBuilder().setTrackingId("t-1").build(), ack);
        assertEquals(message(MessageType.MESSAGE, "", "score"), subscription.read(5, TimeUnit.SECONDS));
        assertEquals("open", nextEvent());
        // Only the subscribe call opened a channel. The empty poll shows send never reached the
        // handler.
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
    }
}
