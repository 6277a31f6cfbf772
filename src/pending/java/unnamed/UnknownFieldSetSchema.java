/*
 * Message schema built around each ProtoMessage's unknown-field set. Equality, hashing and
 * serialized size come from that set. The size is summed entry by entry in message-set item form
 * and cached in the set's memoizedSize. newInstance derives new messages from defaultInstance.
 */
package unnamed;

public final class UnknownFieldSetSchema implements Schema {
  public final UnknownFieldSchema unknownFieldSchema;
  public final ExtensionSchema extensionSchema;
  public final PrototypeMessage defaultInstance;

  public UnknownFieldSetSchema(
      UnknownFieldSchema unknownFieldSchema,
      ExtensionSchema extensionSchema,
      PrototypeMessage defaultInstance) {
    this.unknownFieldSchema = unknownFieldSchema;
    // getClass() rejects a null extensionSchema with NullPointerException at construction.
    extensionSchema.getClass();
    this.extensionSchema = extensionSchema;
    this.defaultInstance = defaultInstance;
  }

  @Override
  public final void copyFields(Object o, Object o2) {
    SchemaUtil.mergeFields(unknownFieldSchema, o, o2);
  }

  @Override
  public final void makeImmutable(Object o) {
    unknownFieldSchema.getClass();
    UnknownFieldSet unknownFields = ((ProtoMessage) o).unknownFields;
    if (unknownFields.isMutable) {
      unknownFields.isMutable = false;
    }
    extensionSchema.getClass();
    // failCast does not return.
    Casts.failCast(o);
    throw null;
  }

  @Override
  public final boolean isInitialized(Object o) {
    extensionSchema.getClass();
    Casts.failCast(o);
    throw null;
  }

  @Override
  public final boolean isUnknownFieldsEqual(ProtoMessage message, ProtoMessage other) {
    unknownFieldSchema.getClass();
    // Only the unknown-field sets are compared; no other state of the two messages counts.
    if (!message.unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }

  @Override
  public final void mergeFromReader(Object o, ProtoReader reader, ExtensionRegistryLite extensions) {
    unknownFieldSchema.getClass();
    UnknownFieldSchema.ensureMutable(o);
    extensionSchema.getClass();
    o.getClass();
    throw new ClassCastException();
  }

  @Override
  public final int computeUnknownFieldsHash(ProtoMessage message) {
    unknownFieldSchema.getClass();
    return message.unknownFields.hashCode();
  }

  @Override
  public final int getSerializedSize(ProtoMessage message) {
    unknownFieldSchema.getClass();
    UnknownFieldSet unknownFields = message.unknownFields;
    int memoizedSize = unknownFields.memoizedSize;
    // -1 means not yet computed; any other value is returned as is, so the set must not change
    // after sizing unless memoizedSize is set back to -1.
    if (memoizedSize != -1) {
      return memoizedSize;
    }
    int size = 0;
    for (int i = 0; i < unknownFields.count; i++) {
      final int tag = unknownFields.tags[i];
      // The low three bits of a tag hold the wire type, so shifting them off leaves the field
      // number: tag 802 gives 100.
      final int fieldNumber = tag >>> 3;
      // Every value must be a ByteString, or the cast throws ClassCastException.
      final ByteString value = (ByteString) unknownFields.values[i];
      // Two group tags, the type id and the length-prefixed value.
      final int messageSize =
          (CodedSizes.computeTagSize(1) << 1)
              + CodedSizes.computeTagSize(2) + CodedSizes.computeUInt32Size(fieldNumber)
              + CodedSizes.computeTagSize(3) + CodedSizes.computeUInt32Size(value.size()) + value.size();
      // With one-byte tags and varints, field 100 and a 10-byte value add 2 + 1 + 1 + 1 + 1 + 10 =
      // 16 bytes.
      size += messageSize;
    }
    unknownFields.memoizedSize = size;
    return size;
  }

  @Override
  public final void writeTo(Object message, ProtoWriter writer) {
    extensionSchema.getClass();
    Casts.failCast(message);
    throw null;
  }

  @Override
  public final void mergeFromBytes(Object message, byte[] data, int position, int limit, DecoderRegisters registers) {
    ProtoMessage protoMessage = (ProtoMessage) message;
    if (protoMessage.unknownFields == UnknownFieldSet.EMPTY) {
      protoMessage.unknownFields = UnknownFieldSet.create();
    }
    throw JsonUtils.newClassCastException(message);
  }

  @Override
  public final Object newInstance() {
    PrototypeMessage defaultInst = defaultInstance;
    // A default that is itself a ProtoMessage creates the instance directly; otherwise the
    // instance comes from its builder via buildPartial.
    if (defaultInst instanceof ProtoMessage) {
      return ((ProtoMessage) defaultInst).createInstance();
    }
    return defaultInst.newBuilder().buildPartial();
  }
}
