package org.atmosphere.grpc;

import java.io.IOException;

import io.grpc.stub.StreamObserver;
import org.atmosphere.grpc.proto.AtmosphereMessage;
import org.atmosphere.grpc.proto.MessageType;

/**
 * One gRPC connection, wrapping the response stream of its call.
 */
public class GrpcChannel {

    private final StreamObserver<AtmosphereMessage> responseObserver;
    /**
     * Guarded by this. Once true, it stays true.
     */
    private boolean closed;

    GrpcChannel(StreamObserver<AtmosphereMessage> responseObserver) {
        this.responseObserver = responseObserver;
    }

    /**
     * Sends the text to the client as a MESSAGE.
     */
    public void write(String text) throws IOException {
        send(AtmosphereMessage.newBuilder().setType(MessageType.MESSAGE).setPayload(text).build());
    }

    /**
     * Synchronized because a gRPC stream observer is not thread-safe, and publishes from other
     * calls write here. Checking closed under the same lock keeps onNext from following
     * onCompleted.
     */
    synchronized void send(AtmosphereMessage message) throws IOException {
        if (closed) {
            throw new IOException("channel closed");
        }
        responseObserver.onNext(message);
    }

    /**
     * Completes the response stream; later calls do nothing.
     */
    public synchronized void close() {
        if (!closed) {
            closed = true;
            responseObserver.onCompleted();
        }
    }
}
