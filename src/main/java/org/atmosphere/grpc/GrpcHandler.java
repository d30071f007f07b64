package org.atmosphere.grpc;

/**
 * Handler interface for gRPC connections.
 */
public interface GrpcHandler {

    /**
     * Called when a new gRPC channel is established.
     */
    void onOpen(GrpcChannel channel);

    /**
     * Called when a text message is received from the gRPC stream.
     */
    void onMessage(GrpcChannel channel, String message);

    /**
     * Called when a binary message is received from the gRPC stream.
     */
    void onBinaryMessage(GrpcChannel channel, byte[] data);

    /**
     * Called when the gRPC channel is closed.
     */
    void onClose(GrpcChannel channel);

    /**
     * Called when an error occurs on the gRPC channel.
     */
    void onError(GrpcChannel channel, Throwable error);
}
