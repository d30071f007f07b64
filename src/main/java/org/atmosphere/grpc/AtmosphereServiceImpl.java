/*
 * Connects gRPC calls to a GrpcHandler and to a registry of topics. Each Stream or Subscribe call
 * gets its own GrpcChannel and an AtmosphereResponse that writes to that channel, and the response
 * is what gets registered under a topic, so publishing to a topic writes to the client. On a
 * Stream call, text and binary MESSAGEs go to the handler and are also published when they carry a
 * topic, while SUBSCRIBE, UNSUBSCRIBE and HEARTBEAT are answered here. Send publishes and
 * acknowledges without the handler. On completion, error or cancel, the response leaves every
 * topic before the handler is told of the close.
 */
package org.atmosphere.grpc;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;
import org.atmosphere.cpr.AtmosphereResponse;
import org.atmosphere.grpc.proto.AtmosphereMessage;
import org.atmosphere.grpc.proto.AtmosphereServiceGrpc;
import org.atmosphere.grpc.proto.MessageType;

/**
 * Serves AtmosphereService with a {@link GrpcHandler}, handing it one {@link GrpcChannel} per
 * Stream or Subscribe call. Topics map to the responses of the channels subscribed to them.
 */
public class AtmosphereServiceImpl extends AtmosphereServiceGrpc.AtmosphereServiceImplBase {

    private final GrpcHandler handler;
    /**
     * Maps each topic to the responses subscribed to it and is shared by all calls, so both the
     * map and its sets are concurrent. Sets emptied by leave or UNSUBSCRIBE stay in the map.
     */
    private final Map<String, Set<AtmosphereResponse>> topics = new ConcurrentHashMap<>();

    public AtmosphereServiceImpl(GrpcHandler handler) {
        this.handler = handler;
    }

    @Override
    public StreamObserver<AtmosphereMessage> stream(StreamObserver<AtmosphereMessage> responseObserver) {
        GrpcChannel channel = new GrpcChannel(responseObserver);
        // Wrapping the channel in a response makes this stream a target for join, leave and
        // publish.
        AtmosphereResponse response = new AtmosphereResponse(new GrpcAsyncIOWriter(channel));
        handler.onOpen(channel);
        return new StreamObserver<>() {
            @Override
            public void onNext(AtmosphereMessage message) {
                try {
                    switch (message.getType()) {
                        case SUBSCRIBE:
                            join(message.getTopic(), response);
                            channel.send(reply(MessageType.ACK, message.getTopic()));
                            break;
                        case UNSUBSCRIBE:
                            topics.getOrDefault(message.getTopic(), Set.of()).remove(response);
                            channel.send(reply(MessageType.ACK, message.getTopic()));
                            break;
                        case MESSAGE:
                            // An empty binary payload selects text. A message that carries both
                            // goes out as binary, and its text is ignored.
                            if (message.getBinaryPayload().isEmpty()) {
                                handler.onMessage(channel, message.getPayload());
                            } else {
                                handler.onBinaryMessage(channel, message.getBinaryPayload().toByteArray());
                            }
                            // The handler runs first and publishing second. An empty topic means
                            // the handler only. A sender subscribed to the topic also receives its
                            // own message.
                            if (!message.getTopic().isEmpty()) {
                                publish(message);
                            }
                            break;
                        case HEARTBEAT:
                            channel.send(reply(MessageType.HEARTBEAT, ""));
                            break;
                        // Other types, such as ACK or ERROR, are ignored.
                        default:
                            break;
                    }
                } catch (IOException e) {
                    handler.onError(channel, e);
                }
            }

            @Override
            public void onError(Throwable error) {
                handler.onError(channel, error);
                leave(response);
                channel.close();
                handler.onClose(channel);
            }

            @Override
            public void onCompleted() {
                // Here the handler hears the close before the channel completes, so it can still
                // write during onClose. The error path closes the channel first.
                leave(response);
                handler.onClose(channel);
                channel.close();
            }
        };
    }

    @Override
    public void subscribe(AtmosphereMessage request, StreamObserver<AtmosphereMessage> responseObserver) {
        GrpcChannel channel = new GrpcChannel(responseObserver);
        AtmosphereResponse response = new AtmosphereResponse(new GrpcAsyncIOWriter(channel));
        ((ServerCallStreamObserver<AtmosphereMessage>) responseObserver).setOnCancelHandler(() -> {
            // Cancel is the only way a working subscription ends, because this method never
            // completes the call.
            leave(response);
            channel.close();
            handler.onClose(channel);
        });
        handler.onOpen(channel);
        try {
            // The ACK goes out before join, so it is always the first message the subscriber
            // reads. If the ACK fails, the return below keeps the response out of every topic.
            channel.send(reply(MessageType.ACK, request.getTopic()));
        } catch (IOException e) {
            handler.onError(channel, e);
            return;
        }
        join(request.getTopic(), response);
    }

    @Override
    public void send(AtmosphereMessage request, StreamObserver<AtmosphereMessage> responseObserver) {
        // For example, a MESSAGE on sports with trackingId t-1 yields an ACK with topic sports,
        // trackingId t-1 and an empty payload.
        publish(request);
        responseObserver.onNext(reply(MessageType.ACK, request.getTopic()).toBuilder()
                .setTrackingId(request.getTrackingId()).build());
        responseObserver.onCompleted();
    }

    /**
     * Writes the message's payload to every response subscribed to its topic; binary payloads go
     * as bytes. A subscriber that is closed or gone is skipped.
     */
    private void publish(AtmosphereMessage message) {
        // A topic with no subscribers gives an empty loop. The concurrent set allows joins and
        // leaves while the loop runs.
        for (AtmosphereResponse subscriber : topics.getOrDefault(message.getTopic(), Set.of())) {
            try {
                if (message.getBinaryPayload().isEmpty()) {
                    subscriber.write(message.getPayload());
                } else {
                    subscriber.write(message.getBinaryPayload().toByteArray());
                }
            } catch (IOException | StatusRuntimeException e) {
                // The subscriber closed meanwhile; it leaves its topics as it closes.
            }
        }
    }

    private void join(String topic, AtmosphereResponse response) {
        // Concurrent first joins of a topic still share one set. Joining twice leaves one entry.
        topics.computeIfAbsent(topic, t -> ConcurrentHashMap.newKeySet()).add(response);
    }

    private void leave(AtmosphereResponse response) {
        // Responses do not record their topics, so leaving scans every topic's set.
        topics.values().forEach(subscribers -> subscribers.remove(response));
    }

    private static AtmosphereMessage reply(MessageType type, String topic) {
        return AtmosphereMessage.newBuilder().setType(type).setTopic(topic).build();
    }
}
