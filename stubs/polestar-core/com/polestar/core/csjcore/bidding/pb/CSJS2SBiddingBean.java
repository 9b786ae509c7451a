/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the CSJ server-to-server bidding request and answer, as protobuf
   messages (PbMessage) of this stand-in's own schema; only the fields the app reads or sets. */
package com.polestar.core.csjcore.bidding.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.ProtocolStringList;
import com.polestar.core.base.net.proto.PbBuilder;
import com.polestar.core.base.net.proto.PbMessage;
import com.polestar.core.base.net.proto.PbSchema;

public final class CSJS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = new PbSchema("csj")
            .message("Req", "string sdk_token", "string scene_ad_id", "string position_id")
            .message("Resp", "int32 status_code", "string desc", "string adm", "double price", "repeated string win_notice_url", "repeated string loss_notice_url")
            .build();

    private CSJS2SBiddingBean() {
    }

    public static final class Req extends PbMessage<Req> {

        private static final Req DEFAULT = new Req(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Req")));

        private Req(DynamicMessage data) {
            super(data);
        }

        public static Req getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Req wrap(DynamicMessage data) {
            return new Req(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<Req, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setSdkToken(String value) {
                return set("sdk_token", value);
            }

            public Builder setSceneAdId(String value) {
                return set("scene_ad_id", value);
            }

            public Builder setPositionId(String value) {
                return set("position_id", value);
            }
        }
    }

    public static final class Resp extends PbMessage<Resp> {

        private static final Resp DEFAULT = new Resp(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Resp")));

        private Resp(DynamicMessage data) {
            super(data);
        }

        public static Resp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Resp wrap(DynamicMessage data) {
            return new Resp(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public int getStatusCode() {
            return int32("status_code");
        }

        public String getDesc() {
            return string("desc");
        }

        public String getAdm() {
            return string("adm");
        }

        public double getPrice() {
            return float64("price");
        }

        public ProtocolStringList getWinNoticeUrlList_2() {
            return strings("win_notice_url");
        }

        public ProtocolStringList getLossNoticeUrlList_2() {
            return strings("loss_notice_url");
        }

        public static final class Builder extends PbBuilder<Resp, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }
        }
    }
}
