/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: builds the protobuf descriptors of the SDK's
   messages in code (no protoc here). Field numbers follow the order the fields are given in. */
package com.polestar.core.base.net.proto;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;

public final class PbSchema {

    private final FileDescriptorProto.Builder file;
    private final String packageName;

    public PbSchema(String packageName) {
        this.packageName = packageName;
        file = FileDescriptorProto.newBuilder().setName(packageName + ".proto").setPackage(packageName)
                .setSyntax("proto3");
    }

    /** Fields as "type name" or "repeated type name"; a type that is not a scalar names a message here. */
    public PbSchema message(String name, String... fields) {
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        int number = 1;
        for (String spec : fields) {
            String[] parts = spec.trim().split("\\s+");
            boolean repeated = parts[0].equals("repeated");
            String type = parts[repeated ? 1 : 0];
            FieldDescriptorProto.Builder field = FieldDescriptorProto.newBuilder()
                    .setName(parts[repeated ? 2 : 1])
                    .setNumber(number++)
                    .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED
                            : FieldDescriptorProto.Label.LABEL_OPTIONAL);
            switch (type) {
                case "string": field.setType(FieldDescriptorProto.Type.TYPE_STRING); break;
                case "bytes": field.setType(FieldDescriptorProto.Type.TYPE_BYTES); break;
                case "int32": field.setType(FieldDescriptorProto.Type.TYPE_INT32); break;
                case "int64": field.setType(FieldDescriptorProto.Type.TYPE_INT64); break;
                case "double": field.setType(FieldDescriptorProto.Type.TYPE_DOUBLE); break;
                default:
                    field.setType(FieldDescriptorProto.Type.TYPE_MESSAGE).setTypeName("." + packageName + "." + type);
            }
            message.addField(field);
        }
        file.addMessageType(message);
        return this;
    }

    public Descriptors.FileDescriptor build() {
        try {
            return Descriptors.FileDescriptor.buildFrom(file.build(), new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
    }
}
