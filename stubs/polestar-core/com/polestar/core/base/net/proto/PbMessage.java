/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: a protobuf message of the SDK whose fields are
   kept in a DynamicMessage; subclasses give typed getters, their builders typed setters. It is a full
   com.google.protobuf.Message: it serialises, parses and prints like a generated one. */
package com.polestar.core.base.net.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class PbMessage<M extends PbMessage<M>> extends AbstractMessage {

    protected final DynamicMessage data;

    protected PbMessage(DynamicMessage data) {
        this.data = data;
    }

    /** A message of this type around the given data. */
    protected abstract M wrap(DynamicMessage data);

    /** A builder of this type around the given data. */
    protected abstract PbBuilder<M, ?> builderOf(DynamicMessage.Builder data);

    static DynamicMessage unwrap(Descriptors.Descriptor type, Object value) {
        if (value instanceof PbMessage) {
            return ((PbMessage<?>) value).data;
        }
        if (value instanceof DynamicMessage) {
            return (DynamicMessage) value;
        }
        return DynamicMessage.newBuilder(type).mergeFrom((Message) value).build();
    }

    static Object unwrapValue(Descriptors.FieldDescriptor field, Object value) {
        if (field.getJavaType() != Descriptors.FieldDescriptor.JavaType.MESSAGE) {
            return value;
        }
        if (field.isRepeated() && value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(unwrap(field.getMessageType(), item));
            }
            return list;
        }
        return unwrap(field.getMessageType(), value);
    }

    protected Descriptors.FieldDescriptor field(String name) {
        return data.getDescriptorForType().findFieldByName(name);
    }

    protected String string(String name) {
        return (String) data.getField(field(name));
    }

    protected int int32(String name) {
        return (Integer) data.getField(field(name));
    }

    protected long int64(String name) {
        return (Long) data.getField(field(name));
    }

    protected double float64(String name) {
        return (Double) data.getField(field(name));
    }

    protected ByteString bytes(String name) {
        return (ByteString) data.getField(field(name));
    }

    /**
     * Each call copies the field into a new, changeable LazyStringArrayList, so adding to or
     * changing that list leaves the message untouched; a built message of protoc-generated code
     * hands back an unmodifiable list that throws UnsupportedOperationException on such a change.
     */
    protected ProtocolStringList strings(String name) {
        List<String> list = new ArrayList<>();
        for (Object item : (List<?>) data.getField(field(name))) {
            list.add((String) item);
        }
        return new LazyStringArrayList(list);
    }

    protected <T extends PbMessage<T>> T message(String name, T prototype) {
        return prototype.wrap((DynamicMessage) data.getField(field(name)));
    }

    protected <T extends PbMessage<T>> List<T> messages(String name, T prototype) {
        List<T> list = new ArrayList<>();
        for (Object item : (List<?>) data.getField(field(name))) {
            list.add(prototype.wrap((DynamicMessage) item));
        }
        return list;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return data.getDescriptorForType();
    }

    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
        return data.getAllFields();
    }

    @Override
    public boolean hasOneof(Descriptors.OneofDescriptor oneof) {
        return data.hasOneof(oneof);
    }

    @Override
    public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof) {
        return data.getOneofFieldDescriptor(oneof);
    }

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field) {
        return data.hasField(field);
    }

    @Override
    public Object getField(Descriptors.FieldDescriptor field) {
        return data.getField(field);
    }

    @Override
    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
        return data.getRepeatedFieldCount(field);
    }

    @Override
    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
        return data.getRepeatedField(field, index);
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return data.getUnknownFields();
    }

    @Override
    public boolean isInitialized() {
        return data.isInitialized();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        data.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return data.getSerializedSize();
    }

    @Override
    public M getDefaultInstanceForType() {
        return wrap(DynamicMessage.getDefaultInstance(getDescriptorForType()));
    }

    @Override
    public PbBuilder<M, ?> newBuilderForType() {
        return builderOf(DynamicMessage.newBuilder(getDescriptorForType()));
    }

    @Override
    public PbBuilder<M, ?> toBuilder() {
        return builderOf(data.toBuilder());
    }

    @Override
    public Parser<M> getParserForType() {
        final Descriptors.Descriptor type = getDescriptorForType();
        // A new parser object is made on every call, where protoc-generated messages return one
        // shared static parser; on success and on malformed input it still gives what such a
        // parser gives (the partly read message rides on the exception).
        return new AbstractParser<M>() {
            @Override
            public M parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry)
                    throws InvalidProtocolBufferException {
                DynamicMessage.Builder builder = DynamicMessage.newBuilder(type);
                try {
                    builder.mergeFrom(input, registry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(wrap(builder.buildPartial()));
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
                return wrap(builder.buildPartial());
            }
        };
    }
}
