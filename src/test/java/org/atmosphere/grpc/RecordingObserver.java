/*
 * Records each callback in arrival order so a test thread can wait on what gRPC threads deliver.
 */
package org.atmosphere.grpc;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.grpc.stub.StreamObserver;
import org.atmosphere.grpc.proto.AtmosphereMessage;

/**
 * Test observer that queues each message, the word "completed", or the error it receives.
 */
class RecordingObserver implements StreamObserver<AtmosphereMessage> {

    /**
     * Holds messages, errors and the word "completed" mixed together, so readers cast what they
     * take.
     */
    final BlockingQueue<Object> received = new LinkedBlockingQueue<>();

    @Override
    public void onNext(AtmosphereMessage message) {
        received.add(message);
    }

    @Override
    public void onError(Throwable error) {
        received.add(error);
    }

    @Override
    public void onCompleted() {
        received.add("completed");
    }

    Object next() throws InterruptedException {
        // Returns null if nothing comes within five seconds.
        return received.poll(5, TimeUnit.SECONDS);
    }
}
