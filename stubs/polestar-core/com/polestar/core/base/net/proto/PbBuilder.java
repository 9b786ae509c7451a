/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the builder of a PbMessage (see there). */
package com.polestar.core.base.net.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Map;

public abstract class PbBuilder<M extends PbMessage<M>, B extends PbBuilder<M, B>> extends AbstractMessage.Builder<B> {

    protected final DynamicMessage.Builder data;
    private final M prototype;

    protected PbBuilder(M prototype, DynamicMessage.Builder data) {
        this.prototype = prototype;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    private Descriptors.FieldDescriptor field(String name) {
        return data.getDescriptorForType().findFieldByName(name);
    }

    protected B set(String name, Object value) {
        return setField(field(name), value);
    }

    protected B add(String name, Object value) {
        return addRepeatedField(field(name), value);
    }

    protected B setAt(String name, int index, Object value) {
        return setRepeatedField(field(name), index, value);
    }

    @Override
    public M build() {
        return prototype.wrap(data.build());
    }

    @Override
    public M buildPartial() {
        return prototype.wrap(data.buildPartial());
    }

    @Override
    @SuppressWarnings("unchecked")
    public B clone() {
        return (B) prototype.builderOf(data.clone());
    }

    @Override
    public M getDefaultInstanceForType() {
        return prototype.getDefaultInstanceForType();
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
    public B clearOneof(Descriptors.OneofDescriptor oneof) {
        data.clearOneof(oneof);
        return self();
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
    public B setField(Descriptors.FieldDescriptor field, Object value) {
        data.setField(field, PbMessage.unwrapValue(field, value));
        return self();
    }

    @Override
    public B clearField(Descriptors.FieldDescriptor field) {
        data.clearField(field);
        return self();
    }

    @Override
    public B setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        data.setRepeatedField(field, index, PbMessage.unwrapValue(field, value));
        return self();
    }

    @Override
    public B addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        data.addRepeatedField(field, PbMessage.unwrapValue(field, value));
        return self();
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return data.getUnknownFields();
    }

    @Override
    public B setUnknownFields(UnknownFieldSet unknownFields) {
        data.setUnknownFields(unknownFields);
        return self();
    }

    @Override
    public Message.Builder newBuilderForField(Descriptors.FieldDescriptor field) {
        return data.newBuilderForField(field);
    }

    @Override
    public boolean isInitialized() {
        return data.isInitialized();
    }

    @Override
    public B mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws IOException {
        data.mergeFrom(input, registry);
        return self();
    }

    @Override
    public B mergeFrom(Message other) {
        data.mergeFrom(PbMessage.unwrap(getDescriptorForType(), other));
        return self();
    }
}
