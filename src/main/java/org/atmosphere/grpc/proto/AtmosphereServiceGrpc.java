/*
 * Declares the call descriptors, client stubs and server binding for a three-call service whose
 * requests and responses are all AtmosphereMessage: Stream is bidirectional, Subscribe is one
 * request with many responses, Send is one request with one response. Each call's MethodDescriptor
 * is built lazily once, cached in a volatile static field, and shared by the client stubs and the
 * server binding. Clients pick one of four stub styles built over a Channel, and each call opens a
 * new ClientCall with that stub's CallOptions. On the server, bindService wraps an AsyncService in
 * MethodHandlers instances keyed by integer ids that route incoming calls back to the
 * implementation. getServiceDescriptor bundles the three descriptors with the proto schema.
 */
package org.atmosphere.grpc.proto;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 * Atmosphere gRPC service. Supports bidirectional streaming (Stream),
 * server-side streaming (Subscribe), and unary request/response (Send).
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class AtmosphereServiceGrpc {

  /**
   * The private constructor means the class is only used through its static members and nested
   * types.
   */
  private AtmosphereServiceGrpc() {}

  /**
   * Prefix of every full method name: generateFullMethodName joins it with a slash, so Stream
   * becomes "org.atmosphere.grpc.AtmosphereService/Stream", which matches the fullMethodName in
   * each RpcMethod annotation.
   */
  public static final java.lang.String SERVICE_NAME = "org.atmosphere.grpc.AtmosphereService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage,
      org.atmosphere.grpc.proto.AtmosphereMessage> getStreamMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Stream",
      requestType = org.atmosphere.grpc.proto.AtmosphereMessage.class,
      responseType = org.atmosphere.grpc.proto.AtmosphereMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage,
      org.atmosphere.grpc.proto.AtmosphereMessage> getStreamMethod() {
    // Double-checked lazy init: the volatile field is read once into a local, and the lock is
    // taken only if it is null. The field is checked again under the lock so that when two threads
    // race past the first check, only one of them builds the descriptor. The volatile write then
    // publishes the fully built object.
    io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage, org.atmosphere.grpc.proto.AtmosphereMessage> getStreamMethod;
    if ((getStreamMethod = AtmosphereServiceGrpc.getStreamMethod) == null) {
      synchronized (AtmosphereServiceGrpc.class) {
        if ((getStreamMethod = AtmosphereServiceGrpc.getStreamMethod) == null) {
          // The type must agree with the annotation and with the asyncBidiStreamingCall handler
          // that bindService registers. The marshallers use the default instance as the parse
          // prototype, and the supplier lets reflection find the proto method named "Stream".
          AtmosphereServiceGrpc.getStreamMethod = getStreamMethod =
              io.grpc.MethodDescriptor.<org.atmosphere.grpc.proto.AtmosphereMessage, org.atmosphere.grpc.proto.AtmosphereMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Stream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.atmosphere.grpc.proto.AtmosphereMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.atmosphere.grpc.proto.AtmosphereMessage.getDefaultInstance()))
              .setSchemaDescriptor(new AtmosphereServiceMethodDescriptorSupplier("Stream"))
              .build();
        }
      }
    }
    // Returns the local rather than the field, so the fast path needs only one volatile read.
    return getStreamMethod;
  }

  /**
   * Cache for the Subscribe descriptor. It stays null until the first call to getSubscribeMethod
   * and is then written once under the class lock.
   */
  private static volatile io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage,
      org.atmosphere.grpc.proto.AtmosphereMessage> getSubscribeMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Subscribe",
      requestType = org.atmosphere.grpc.proto.AtmosphereMessage.class,
      responseType = org.atmosphere.grpc.proto.AtmosphereMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage,
      org.atmosphere.grpc.proto.AtmosphereMessage> getSubscribeMethod() {
    // Same check, lock, re-check sequence as getStreamMethod, guarding its own field.
    io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage, org.atmosphere.grpc.proto.AtmosphereMessage> getSubscribeMethod;
    if ((getSubscribeMethod = AtmosphereServiceGrpc.getSubscribeMethod) == null) {
      synchronized (AtmosphereServiceGrpc.class) {
        if ((getSubscribeMethod = AtmosphereServiceGrpc.getSubscribeMethod) == null) {
          // SERVER_STREAMING: the client sends exactly one message and the server may send any
          // number back before completing.
          AtmosphereServiceGrpc.getSubscribeMethod = getSubscribeMethod =
              io.grpc.MethodDescriptor.<org.atmosphere.grpc.proto.AtmosphereMessage, org.atmosphere.grpc.proto.AtmosphereMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Subscribe"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.atmosphere.grpc.proto.AtmosphereMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.atmosphere.grpc.proto.AtmosphereMessage.getDefaultInstance()))
              .setSchemaDescriptor(new AtmosphereServiceMethodDescriptorSupplier("Subscribe"))
              .build();
        }
      }
    }
    return getSubscribeMethod;
  }

  /**
   * Cache for the Send descriptor, set up in the same lazy way as the other two.
   */
  private static volatile io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage,
      org.atmosphere.grpc.proto.AtmosphereMessage> getSendMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Send",
      requestType = org.atmosphere.grpc.proto.AtmosphereMessage.class,
      responseType = org.atmosphere.grpc.proto.AtmosphereMessage.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage,
      org.atmosphere.grpc.proto.AtmosphereMessage> getSendMethod() {
    // Same lazy pattern, using the class monitor that the other getters and getServiceDescriptor
    // also lock.
    io.grpc.MethodDescriptor<org.atmosphere.grpc.proto.AtmosphereMessage, org.atmosphere.grpc.proto.AtmosphereMessage> getSendMethod;
    if ((getSendMethod = AtmosphereServiceGrpc.getSendMethod) == null) {
      synchronized (AtmosphereServiceGrpc.class) {
        if ((getSendMethod = AtmosphereServiceGrpc.getSendMethod) == null) {
          // UNARY: one request and one response. Both marshallers parse AtmosphereMessage.
          AtmosphereServiceGrpc.getSendMethod = getSendMethod =
              io.grpc.MethodDescriptor.<org.atmosphere.grpc.proto.AtmosphereMessage, org.atmosphere.grpc.proto.AtmosphereMessage>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Send"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.atmosphere.grpc.proto.AtmosphereMessage.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  org.atmosphere.grpc.proto.AtmosphereMessage.getDefaultInstance()))
              .setSchemaDescriptor(new AtmosphereServiceMethodDescriptorSupplier("Send"))
              .build();
        }
      }
    }
    return getSendMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AtmosphereServiceStub newStub(io.grpc.Channel channel) {
    // The factory is how AbstractStub.newStub builds the first instance with default call options.
    // Later copies made by the with-style methods go through the stub's own build method instead.
    io.grpc.stub.AbstractStub.StubFactory<AtmosphereServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AtmosphereServiceStub>() {
        @java.lang.Override
        public AtmosphereServiceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AtmosphereServiceStub(channel, callOptions);
        }
      };
    return AtmosphereServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all call types for the service
   */
  public static AtmosphereServiceBlockingV2Stub newBlockingV2Stub(io.grpc.Channel channel) {
    // Same factory pattern, producing the blocking stub that also offers the streaming calls.
    io.grpc.stub.AbstractStub.StubFactory<AtmosphereServiceBlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AtmosphereServiceBlockingV2Stub>() {
        @java.lang.Override
        public AtmosphereServiceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AtmosphereServiceBlockingV2Stub(channel, callOptions);
        }
      };
    return AtmosphereServiceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AtmosphereServiceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the older blocking stub. Its Subscribe returns an Iterator, and it has no Stream
    // method.
    io.grpc.stub.AbstractStub.StubFactory<AtmosphereServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AtmosphereServiceBlockingStub>() {
        @java.lang.Override
        public AtmosphereServiceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AtmosphereServiceBlockingStub(channel, callOptions);
        }
      };
    return AtmosphereServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AtmosphereServiceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, which only exposes Send.
    io.grpc.stub.AbstractStub.StubFactory<AtmosphereServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<AtmosphereServiceFutureStub>() {
        @java.lang.Override
        public AtmosphereServiceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new AtmosphereServiceFutureStub(channel, callOptions);
        }
      };
    return AtmosphereServiceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Atmosphere gRPC service. Supports bidirectional streaming (Stream),
   * server-side streaming (Subscribe), and unary request/response (Send).
   * </pre>
   */
  public interface AsyncService {

    /**
     * <pre>
     * Bidirectional streaming.
     * </pre>
     */
    default io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage> stream(
        io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage> responseObserver) {
      // Unless overridden, the call is closed with an UNIMPLEMENTED status, and the returned
      // observer absorbs any messages the client goes on to send.
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getStreamMethod(), responseObserver);
    }

    /**
     * <pre>
     * Server-side streaming — subscribe-only mode. Server pushes events,
     * no client-to-server messages after initial request.
     * </pre>
     */
    default void subscribe(org.atmosphere.grpc.proto.AtmosphereMessage request,
        io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage> responseObserver) {
      // The unary helper also fits a server-streaming method, because both take one request plus a
      // response observer. The client still receives UNIMPLEMENTED.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSubscribeMethod(), responseObserver);
    }

    /**
     * <pre>
     * Unary request/response — one-shot message without a persistent stream.
     * </pre>
     */
    default void send(org.atmosphere.grpc.proto.AtmosphereMessage request,
        io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage> responseObserver) {
      // An implementation overrides only the calls it supports. Send is answered with
      // UNIMPLEMENTED until this default is replaced.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSendMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service AtmosphereService.
   * <pre>
   * Atmosphere gRPC service. Supports bidirectional streaming (Stream),
   * server-side streaming (Subscribe), and unary request/response (Send).
   * </pre>
   */
  public static abstract class AtmosphereServiceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Marked final so every subclass binds through the static bindService with itself as the
     * AsyncService. Subclasses change behaviour only by overriding stream, subscribe or send.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return AtmosphereServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service AtmosphereService.
   * <pre>
   * Atmosphere gRPC service. Supports bidirectional streaming (Stream),
   * server-side streaming (Subscribe), and unary request/response (Send).
   * </pre>
   */
  public static final class AtmosphereServiceStub
      extends io.grpc.stub.AbstractAsyncStub<AtmosphereServiceStub> {
    /**
     * Private, so instances come only from newStub's factory or from build.
     */
    private AtmosphereServiceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with-style method (deadline, interceptors, options) needs a
     * copy carrying the new CallOptions.
     */
    @java.lang.Override
    protected AtmosphereServiceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AtmosphereServiceStub(channel, callOptions);
    }

    /**
     * <pre>
     * Bidirectional streaming.
     * </pre>
     */
    public io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage> stream(
        io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage> responseObserver) {
      // Each invocation opens a fresh ClientCall. The returned observer is the request side;
      // messages the server sends arrive on responseObserver until onCompleted or onError.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getStreamMethod(), getCallOptions()), responseObserver);
    }

    /**
     * <pre>
     * Server-side streaming — subscribe-only mode. Server pushes events,
     * no client-to-server messages after initial request.
     * </pre>
     */
    public void subscribe(org.atmosphere.grpc.proto.AtmosphereMessage request,
        io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage> responseObserver) {
      // The single request is sent and the client side is then half-closed. Every server message,
      // and the final status, goes to responseObserver.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getSubscribeMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Unary request/response — one-shot message without a persistent stream.
     * </pre>
     */
    public void send(org.atmosphere.grpc.proto.AtmosphereMessage request,
        io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage> responseObserver) {
      // Non-blocking. responseObserver gets exactly one onNext followed by onCompleted on success,
      // or only onError on failure.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSendMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service AtmosphereService.
   * <pre>
   * Atmosphere gRPC service. Supports bidirectional streaming (Stream),
   * server-side streaming (Subscribe), and unary request/response (Send).
   * </pre>
   */
  public static final class AtmosphereServiceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<AtmosphereServiceBlockingV2Stub> {
    /**
     * Private like the other stubs. Instances come from newBlockingV2Stub or from build.
     */
    private AtmosphereServiceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AtmosphereServiceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AtmosphereServiceBlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Bidirectional streaming.
     * </pre>
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<org.atmosphere.grpc.proto.AtmosphereMessage, org.atmosphere.grpc.proto.AtmosphereMessage>
        stream() {
      // The returned BlockingClientCall lets the caller write requests and read responses, each
      // step blocking the calling thread.
      return io.grpc.stub.ClientCalls.blockingBidiStreamingCall(
          getChannel(), getStreamMethod(), getCallOptions());
    }

    /**
     * <pre>
     * Server-side streaming — subscribe-only mode. Server pushes events,
     * no client-to-server messages after initial request.
     * </pre>
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, org.atmosphere.grpc.proto.AtmosphereMessage>
        subscribe(org.atmosphere.grpc.proto.AtmosphereMessage request) {
      // The request type is a wildcard because the single request is already sent, so the caller
      // only reads responses from the returned call.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getSubscribeMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Unary request/response — one-shot message without a persistent stream.
     * </pre>
     */
    public org.atmosphere.grpc.proto.AtmosphereMessage send(org.atmosphere.grpc.proto.AtmosphereMessage request) throws io.grpc.StatusException {
      // Blocks until the single response arrives. A failure surfaces as the checked
      // StatusException instead of a runtime exception.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getSendMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service AtmosphereService.
   * <pre>
   * Atmosphere gRPC service. Supports bidirectional streaming (Stream),
   * server-side streaming (Subscribe), and unary request/response (Send).
   * </pre>
   */
  public static final class AtmosphereServiceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<AtmosphereServiceBlockingStub> {
    /**
     * This style has no Stream method, since a plain blocking call cannot send a sequence of
     * requests while reading responses.
     */
    private AtmosphereServiceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AtmosphereServiceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AtmosphereServiceBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Server-side streaming — subscribe-only mode. Server pushes events,
     * no client-to-server messages after initial request.
     * </pre>
     */
    public java.util.Iterator<org.atmosphere.grpc.proto.AtmosphereMessage> subscribe(
        org.atmosphere.grpc.proto.AtmosphereMessage request) {
      // The Iterator blocks in hasNext and next until the server sends a message or ends the call.
      // A failing status is thrown from the iterator as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getSubscribeMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Unary request/response — one-shot message without a persistent stream.
     * </pre>
     */
    public org.atmosphere.grpc.proto.AtmosphereMessage send(org.atmosphere.grpc.proto.AtmosphereMessage request) {
      // Blocks the calling thread. A non-OK status is thrown as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSendMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service AtmosphereService.
   * <pre>
   * Atmosphere gRPC service. Supports bidirectional streaming (Stream),
   * server-side streaming (Subscribe), and unary request/response (Send).
   * </pre>
   */
  public static final class AtmosphereServiceFutureStub
      extends io.grpc.stub.AbstractFutureStub<AtmosphereServiceFutureStub> {
    /**
     * Only Send is offered here, because a future can represent just one response.
     */
    private AtmosphereServiceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AtmosphereServiceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new AtmosphereServiceFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * Unary request/response — one-shot message without a persistent stream.
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<org.atmosphere.grpc.proto.AtmosphereMessage> send(
        org.atmosphere.grpc.proto.AtmosphereMessage request) {
      // The returned future completes with the single response, or fails with the call's status
      // exception.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSendMethod(), getCallOptions()), request);
    }
  }

  /**
   * These are just distinct keys used by MethodHandlers. The unary and server-streaming ids are
   * handled by the request-taking invoke, and STREAM by the observer-only invoke. A new call needs
   * an id here, a case in the matching invoke, and an addMethod in bindService.
   */
  private static final int METHODID_SUBSCRIBE = 0;
  private static final int METHODID_SEND = 1;
  private static final int METHODID_STREAM = 2;

  /**
   * One class implements all four handler interfaces, so any ServerCalls factory accepts it. Unary
   * and server-streaming share the invoke(request, observer) signature, while client-streaming and
   * bidi share invoke(observer).
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The user's service implementation, to which every call routed by this handler is delegated.
     */
    private final AsyncService serviceImpl;
    /**
     * Set once by bindService and chooses which AsyncService method the invoke overloads call.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // bindService passes METHODID_SUBSCRIBE and METHODID_SEND only to the request-taking
      // factories, so only these two ids reach this switch.
      switch (methodId) {
        case METHODID_SUBSCRIBE:
          // The unchecked casts hold because every handler registered in bindService has
          // AtmosphereMessage for both Req and Resp.
          serviceImpl.subscribe((org.atmosphere.grpc.proto.AtmosphereMessage) request,
              (io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage>) responseObserver);
          break;
        case METHODID_SEND:
          serviceImpl.send((org.atmosphere.grpc.proto.AtmosphereMessage) request,
              (io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Only METHODID_STREAM is registered with asyncBidiStreamingCall, so it is the only id seen
      // here.
      switch (methodId) {
        case METHODID_STREAM:
          // The observer returned by the implementation becomes the sink for client messages. The
          // cast back to Req relies on Req being AtmosphereMessage.
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.stream(
              (io.grpc.stub.StreamObserver<org.atmosphere.grpc.proto.AtmosphereMessage>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Pairs each descriptor with a handler whose ServerCalls wrapper matches the descriptor's
   * MethodType: bidi, server-streaming or unary. Every handler shares the same service instance
   * and differs only by method id.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getStreamMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              org.atmosphere.grpc.proto.AtmosphereMessage,
              org.atmosphere.grpc.proto.AtmosphereMessage>(
                service, METHODID_STREAM)))
        .addMethod(
          getSubscribeMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              org.atmosphere.grpc.proto.AtmosphereMessage,
              org.atmosphere.grpc.proto.AtmosphereMessage>(
                service, METHODID_SUBSCRIBE)))
        .addMethod(
          getSendMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              org.atmosphere.grpc.proto.AtmosphereMessage,
              org.atmosphere.grpc.proto.AtmosphereMessage>(
                service, METHODID_SEND)))
        .build();
  }

  /**
   * Gives reflection access to the proto schema. The file comes from AtmosphereProto, and the
   * service is found by the exact name "AtmosphereService".
   */
  private static abstract class AtmosphereServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    AtmosphereServiceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return org.atmosphere.grpc.proto.AtmosphereProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null when no service in the file has this simple name, so the
      // name must match the proto declaration.
      return getFileDescriptor().findServiceByName("AtmosphereService");
    }
  }

  /**
   * Adds nothing to its base class. It is the schema attached to the whole ServiceDescriptor,
   * while each method gets the per-method supplier below.
   */
  private static final class AtmosphereServiceFileDescriptorSupplier
      extends AtmosphereServiceBaseDescriptorSupplier {
    AtmosphereServiceFileDescriptorSupplier() {}
  }

  private static final class AtmosphereServiceMethodDescriptorSupplier
      extends AtmosphereServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Must equal the rpc name declared in the proto, for example "Send". Otherwise
     * findMethodByName returns null.
     */
    private final java.lang.String methodName;

    AtmosphereServiceMethodDescriptorSupplier(java.lang.String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the bundled descriptor. It is written once under the class lock and read without
   * locking afterwards.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Same double-checked pattern as the method getters. The getters called inside the lock take
    // the same class monitor, which Java locks allow to be re-entered, so there is no deadlock.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AtmosphereServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Lists all three methods so that reflection and bindService's definition both cover
          // Stream, Subscribe and Send.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new AtmosphereServiceFileDescriptorSupplier())
              .addMethod(getStreamMethod())
              .addMethod(getSubscribeMethod())
              .addMethod(getSendMethod())
              .build();
        }
      }
    }
    return result;
  }
}
