/*
 * Holds the protobuf file descriptor for the atmosphere.proto schema, plus the descriptors and
 * field accessor tables for AtmosphereMessage and its nested HeadersEntry. A first static block
 * checks the protobuf runtime before anything else is built. A second block parses the embedded
 * schema string into a file descriptor, looks up the message descriptors by index, and builds
 * accessor tables from them. All fields are package-private and are assigned during class
 * initialization, which the JVM completes before any access.
 */
package org.atmosphere.grpc.proto;

public final class AtmosphereProto extends com.google.protobuf.GeneratedFile {
  /**
   * The class has only static members, so it is never instantiated.
   */
  private AtmosphereProto() {}
  static {
    // Runs at class load; if the protobuf runtime is incompatible, this call throws and class
    // initialization fails.
    com.google.protobuf.RuntimeVersion.validateProtobufGencodeVersion(
      com.google.protobuf.RuntimeVersion.RuntimeDomain.PUBLIC,
      /* major= */ 4,
      /* minor= */ 34,
      /* patch= */ 1,
      /* suffix= */ "",
      "AtmosphereProto");
  }
  /**
   * No extensions are declared, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry is a subtype of ExtensionRegistryLite, so the cast just routes to the
    // empty overload.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }

  /**
   * Descriptor of the first top-level message type, assigned in the static block below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_org_atmosphere_grpc_AtmosphereMessage_descriptor;
  static final
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_org_atmosphere_grpc_AtmosphereMessage_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_org_atmosphere_grpc_AtmosphereMessage_HeadersEntry_descriptor;
  static final
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_org_atmosphere_grpc_AtmosphereMessage_HeadersEntry_fieldAccessorTable;

  /**
   * Calling this triggers class initialization, so the returned descriptor is always built.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static final com.google.protobuf.Descriptors.FileDescriptor descriptor;
  static {
    // The schema in serialized form, split across string literals; it must stay byte-exact or
    // parsing breaks.
    java.lang.String[] descriptorData = {
      "\n\020atmosphere.proto\022\023org.atmosphere.grpc\"" +
      "\206\002\n\021AtmosphereMessage\022.\n\004type\030\001 \001(\0162 .o" +
      "rg.atmosphere.grpc.MessageType\022\r\n\005topic\030" +
      "\002 \001(\t\022\017\n\007payload\030\003 \001(\t\022\026\n\016binary_payload" +
      "\030\004 \001(\014\022D\n\007headers\030\005 \003(\01323.org.atmosphere" +
      ".grpc.AtmosphereMessage.HeadersEntry\022\023\n\013" +
      "tracking_id\030\006 \001(\t\032.\n\014HeadersEntry\022\013\n\003key" +
      "\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001*]\n\013MessageType" +
      "\022\r\n\tSUBSCRIBE\020\000\022\017\n\013UNSUBSCRIBE\020\001\022\013\n\007MESSA" +
      "GE\020\002\022\r\n\tHEARTBEAT\020\003\022\007\n\003ACK\020\004\022\t\n\005ERROR\020\0052" +
      "\250\002\n\021AtmosphereService\022\\\n\006Stream\022&.org.at" +
      "mosphere.grpc.AtmosphereMessage\032&.org.at" +
      "mosphere.grpc.AtmosphereMessage(\0010\001\022]\n\tSu" +
      "bscribe\022&.org.atmosphere.grpc.Atmosphere" +
      "Message\032&.org.atmosphere.grpc.Atmosphere" +
      "Message0\001\022V\n\004Send\022&.org.atmosphere.grpc." +
      "AtmosphereMessage\032&.org.atmosphere.grpc.A" +
      "tmosphereMessageB.\n\031org.atmosphere.grpc.p" +
      "rotoB\017AtmosphereProtoP\001b\006proto3"
    };
    // The empty dependency array means the schema imports no other files.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // Index 0 selects the first declared message type, so this lookup depends on declaration order
    // in the schema.
    internal_static_org_atmosphere_grpc_AtmosphereMessage_descriptor =
      getDescriptor().getMessageType(0);
    // The names follow fields 1 to 6 in order (type, topic, payload, binary_payload, headers,
    // tracking_id), converted to camel case.
    internal_static_org_atmosphere_grpc_AtmosphereMessage_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_org_atmosphere_grpc_AtmosphereMessage_descriptor,
        new java.lang.String[] { "Type", "Topic", "Payload", "BinaryPayload", "Headers", "TrackingId", });
    // Nested type 0 is the key/value entry type that backs the headers map.
    internal_static_org_atmosphere_grpc_AtmosphereMessage_HeadersEntry_descriptor =
      internal_static_org_atmosphere_grpc_AtmosphereMessage_descriptor.getNestedType(0);
    internal_static_org_atmosphere_grpc_AtmosphereMessage_HeadersEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        internal_static_org_atmosphere_grpc_AtmosphereMessage_HeadersEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Runs last, after every descriptor and accessor table above is assigned.
    descriptor.resolveAllFeaturesImmutable();
  }
}
