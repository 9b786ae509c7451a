/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the answer envelope of the SDK's protobuf server, as protobuf
   messages (PbMessage) of this stand-in's own schema; only the fields the app reads or sets. */
package com.polestar.core.base.net.proto.bean;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.polestar.core.base.net.proto.PbBuilder;
import com.polestar.core.base.net.proto.PbMessage;
import com.polestar.core.base.net.proto.PbSchema;

public final class NetProtobuf {

    private static final Descriptors.FileDescriptor FILE = new PbSchema("net")
            .message("Response", "int32 code", "string msg", "bytes data")
            .build();

    private NetProtobuf() {
    }

    public static final class Response extends PbMessage<Response> {

        private static final Response DEFAULT = new Response(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Response")));

        private Response(DynamicMessage data) {
            super(data);
        }

        public static Response getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Response wrap(DynamicMessage data) {
            return new Response(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static Response parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return DEFAULT.getParserForType().parseFrom(bytes);
        }

        public int getCode() {
            return int32("code");
        }

        public String getMsg() {
            return string("msg");
        }

        public ByteString getData() {
            return bytes("data");
        }

        public static final class Builder extends PbBuilder<Response, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }
        }
    }
}
