/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the Kuaishou server-to-server bidding request and answer, as protobuf
   messages (PbMessage) of this stand-in's own schema; only the fields the app reads or sets. */
package com.polestar.core.kuaishoucore.bidding.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.polestar.core.base.net.proto.PbBuilder;
import com.polestar.core.base.net.proto.PbMessage;
import com.polestar.core.base.net.proto.PbSchema;

import java.util.List;

public final class KuaiShouS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = new PbSchema("ks")
            .message("Req", "string sdk_token", "repeated AdImpInfo ad_imp_info")
            .message("AdImpInfo", "int64 pos_id")
            .message("Resp", "KsOriginResponse ks_origin_response")
            .message("KsOriginResponse", "int32 result", "string error_msg", "repeated AdBids ad_bids")
            .message("AdBids", "int64 ecpm", "int64 bid_ecpm", "string win_notice_url", "string loss_notice_url")
            .build();

    private KuaiShouS2SBiddingBean() {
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

            public Builder addAdImpInfo(AdImpInfo value) {
                return add("ad_imp_info", value);
            }
        }
    }

    public static final class AdImpInfo extends PbMessage<AdImpInfo> {

        private static final AdImpInfo DEFAULT = new AdImpInfo(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("AdImpInfo")));

        private AdImpInfo(DynamicMessage data) {
            super(data);
        }

        public static AdImpInfo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected AdImpInfo wrap(DynamicMessage data) {
            return new AdImpInfo(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<AdImpInfo, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setPosId(long value) {
                return set("pos_id", value);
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

        public KsOriginResponse getKsOriginResponse() {
            return message("ks_origin_response", KsOriginResponse.getDefaultInstance());
        }

        public static final class Builder extends PbBuilder<Resp, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }
        }
    }

    public static final class KsOriginResponse extends PbMessage<KsOriginResponse> {

        private static final KsOriginResponse DEFAULT = new KsOriginResponse(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("KsOriginResponse")));

        private KsOriginResponse(DynamicMessage data) {
            super(data);
        }

        public static KsOriginResponse getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected KsOriginResponse wrap(DynamicMessage data) {
            return new KsOriginResponse(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(data.toBuilder());
        }

        public int getResult() {
            return int32("result");
        }

        public String getErrorMsg() {
            return string("error_msg");
        }

        public List<AdBids> getAdBidsList() {
            return messages("ad_bids", AdBids.getDefaultInstance());
        }

        public static final class Builder extends PbBuilder<KsOriginResponse, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setAdBids(int index, AdBids value) {
                return setAt("ad_bids", index, value);
            }
        }
    }

    public static final class AdBids extends PbMessage<AdBids> {

        private static final AdBids DEFAULT = new AdBids(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("AdBids")));

        private AdBids(DynamicMessage data) {
            super(data);
        }

        public static AdBids getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected AdBids wrap(DynamicMessage data) {
            return new AdBids(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        @Override
        public Builder toBuilder() {
            return new Builder(data.toBuilder());
        }

        public long getEcpm() {
            return int64("ecpm");
        }

        public long getBidEcpm() {
            return int64("bid_ecpm");
        }

        public String getWinNoticeUrl() {
            return string("win_notice_url");
        }

        public String getLossNoticeUrl() {
            return string("loss_notice_url");
        }

        public static final class Builder extends PbBuilder<AdBids, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setBidEcpm(long value) {
                return set("bid_ecpm", value);
            }

            public Builder setWinNoticeUrl(String value) {
                return set("win_notice_url", value);
            }
        }
    }
}
