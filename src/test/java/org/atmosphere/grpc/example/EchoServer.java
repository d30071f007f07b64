/*
 * Example server that prints every handler event and writes each text message back unchanged to
 * its sender. Binary messages are printed only. Because GrpcChannel does not override toString,
 * each connection prints as its class name and hash code, which tells connections apart in the
 * output.
 */
package org.atmosphere.grpc.example;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import io.grpc.Server;
import io.grpc.ServerBuilder;
import org.atmosphere.grpc.AtmosphereServiceImpl;
import org.atmosphere.grpc.GrpcChannel;
import org.atmosphere.grpc.GrpcHandler;

/**
 * Example: serves AtmosphereService on the port given as the first argument, printing each event
 * and writing each text message back to its sender.
 */
public class EchoServer {

    public static void main(String[] args) throws Exception {
        GrpcHandler handler = new GrpcHandler() {
            @Override
            public void onOpen(GrpcChannel channel) {
                System.out.println("open " + channel);
            }

            @Override
            public void onMessage(GrpcChannel channel, String message) {
                System.out.println("message " + channel + ": " + message);
                try {
                    channel.write(message);
                } catch (IOException e) {
                    // A failed echo is reported through the same handler's onError, which prints
                    // it, so the failure does not escape onMessage.
                    onError(channel, e);
                }
            }

            @Override
            public void onBinaryMessage(GrpcChannel channel, byte[] data) {
                System.out.println("binary " + channel + ": " + new String(data, StandardCharsets.UTF_8));
            }

            @Override
            public void onClose(GrpcChannel channel) {
                System.out.println("close " + channel);
            }

            @Override
            public void onError(GrpcChannel channel, Throwable error) {
                System.out.println("error " + channel + ": " + error);
            }
        };
        // The port comes from the first argument. A missing argument throws
        // ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and 0 picks a
        // free port, which the line below prints.
        Server server = ServerBuilder.forPort(Integer.parseInt(args[0]))
                .addService(new AtmosphereServiceImpl(handler))
                .build()
                .start();
        System.out.println("EchoServer listening on port " + server.getPort());
        // Blocks the main thread until the server shuts down, which keeps the process running.
        server.awaitTermination();
    }
}
