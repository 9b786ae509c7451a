/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the GDT server-to-server bidding request and answer, as protobuf
   messages (PbMessage) of this stand-in's own schema; only the fields the app reads or sets. */
package com.polestar.core.gdtcore.bidding.pb;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.polestar.core.base.net.proto.PbBuilder;
import com.polestar.core.base.net.proto.PbMessage;
import com.polestar.core.base.net.proto.PbSchema;

import java.util.List;

public final class GDTS2SBiddingBean {

    private static final Descriptors.FileDescriptor FILE = new PbSchema("gdt")
            .message("Req", "Ext ext", "App app", "repeated Imp imp", "Device device")
            .message("Ext", "string buyer_id")
            .message("App", "string id", "string bundle", "string name")
            .message("Imp", "string bidfloorcur", "string tagid", "Video video")
            .message("Video", "int32 h", "int32 w")
            .message("Device", "string ua", "int32 h", "int32 w", "int32 connectiontype", "string ifa", "string make", "string model", "string osv", "string os", "string devicetype", "string language", "Geo geo", "DeviceExt ext")
            .message("Geo", "string country")
            .message("DeviceExt", "string oaid", "string android_id")
            .message("Resp", "string token", "repeated SeatBid seatbid", "string nbr")
            .message("SeatBid", "repeated Bid bid")
            .message("Bid", "int64 price", "string nurl", "string lurl")
            .build();

    private GDTS2SBiddingBean() {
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

            public Builder setExt(Ext value) {
                return set("ext", value);
            }

            public Builder setApp(App value) {
                return set("app", value);
            }

            public Builder addImp(Imp value) {
                return add("imp", value);
            }

            public Builder setDevice(Device value) {
                return set("device", value);
            }
        }
    }

    public static final class Ext extends PbMessage<Ext> {

        private static final Ext DEFAULT = new Ext(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Ext")));

        private Ext(DynamicMessage data) {
            super(data);
        }

        public static Ext getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Ext wrap(DynamicMessage data) {
            return new Ext(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<Ext, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setBuyerId(String value) {
                return set("buyer_id", value);
            }
        }
    }

    public static final class App extends PbMessage<App> {

        private static final App DEFAULT = new App(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("App")));

        private App(DynamicMessage data) {
            super(data);
        }

        public static App getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected App wrap(DynamicMessage data) {
            return new App(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<App, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setId(String value) {
                return set("id", value);
            }

            public Builder setBundle(String value) {
                return set("bundle", value);
            }

            public Builder setName(String value) {
                return set("name", value);
            }
        }
    }

    public static final class Imp extends PbMessage<Imp> {

        private static final Imp DEFAULT = new Imp(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Imp")));

        private Imp(DynamicMessage data) {
            super(data);
        }

        public static Imp getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Imp wrap(DynamicMessage data) {
            return new Imp(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<Imp, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setBidfloorcur(String value) {
                return set("bidfloorcur", value);
            }

            public Builder setTagid(String value) {
                return set("tagid", value);
            }

            public Builder setVideo(Video value) {
                return set("video", value);
            }
        }
    }

    public static final class Video extends PbMessage<Video> {

        private static final Video DEFAULT = new Video(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Video")));

        private Video(DynamicMessage data) {
            super(data);
        }

        public static Video getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Video wrap(DynamicMessage data) {
            return new Video(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<Video, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setH(int value) {
                return set("h", value);
            }

            public Builder setW(int value) {
                return set("w", value);
            }
        }
    }

    public static final class Device extends PbMessage<Device> {

        private static final Device DEFAULT = new Device(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Device")));

        private Device(DynamicMessage data) {
            super(data);
        }

        public static Device getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Device wrap(DynamicMessage data) {
            return new Device(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<Device, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setUa(String value) {
                return set("ua", value);
            }

            public Builder setH(int value) {
                return set("h", value);
            }

            public Builder setW(int value) {
                return set("w", value);
            }

            public Builder setConnectiontype(int value) {
                return set("connectiontype", value);
            }

            public Builder setIfa(String value) {
                return set("ifa", value);
            }

            public Builder setMake(String value) {
                return set("make", value);
            }

            public Builder setModel(String value) {
                return set("model", value);
            }

            public Builder setOsv(String value) {
                return set("osv", value);
            }

            public Builder setOs(String value) {
                return set("os", value);
            }

            public Builder setDevicetype(String value) {
                return set("devicetype", value);
            }

            public Builder setLanguage(String value) {
                return set("language", value);
            }

            public Builder setGeo(Geo value) {
                return set("geo", value);
            }

            public Builder setExt(DeviceExt value) {
                return set("ext", value);
            }
        }
    }

    public static final class Geo extends PbMessage<Geo> {

        private static final Geo DEFAULT = new Geo(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Geo")));

        private Geo(DynamicMessage data) {
            super(data);
        }

        public static Geo getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Geo wrap(DynamicMessage data) {
            return new Geo(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<Geo, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setCountry(String value) {
                return set("country", value);
            }
        }
    }

    public static final class DeviceExt extends PbMessage<DeviceExt> {

        private static final DeviceExt DEFAULT = new DeviceExt(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("DeviceExt")));

        private DeviceExt(DynamicMessage data) {
            super(data);
        }

        public static DeviceExt getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected DeviceExt wrap(DynamicMessage data) {
            return new DeviceExt(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public static final class Builder extends PbBuilder<DeviceExt, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }

            public Builder setOaid(String value) {
                return set("oaid", value);
            }

            public Builder setAndroidId(String value) {
                return set("android_id", value);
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

        public String getToken() {
            return string("token");
        }

        public List<SeatBid> getSeatbidList() {
            return messages("seatbid", SeatBid.getDefaultInstance());
        }

        public String getNbr() {
            return string("nbr");
        }

        public static final class Builder extends PbBuilder<Resp, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }
        }
    }

    public static final class SeatBid extends PbMessage<SeatBid> {

        private static final SeatBid DEFAULT = new SeatBid(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("SeatBid")));

        private SeatBid(DynamicMessage data) {
            super(data);
        }

        public static SeatBid getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected SeatBid wrap(DynamicMessage data) {
            return new SeatBid(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public List<Bid> getBidList() {
            return messages("bid", Bid.getDefaultInstance());
        }

        public static final class Builder extends PbBuilder<SeatBid, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }
        }
    }

    public static final class Bid extends PbMessage<Bid> {

        private static final Bid DEFAULT = new Bid(DynamicMessage.getDefaultInstance(FILE.findMessageTypeByName("Bid")));

        private Bid(DynamicMessage data) {
            super(data);
        }

        public static Bid getDefaultInstance() {
            return DEFAULT;
        }

        public static Builder newBuilder() {
            return new Builder(DynamicMessage.newBuilder(DEFAULT.getDescriptorForType()));
        }

        @Override
        protected Bid wrap(DynamicMessage data) {
            return new Bid(data);
        }

        @Override
        protected Builder builderOf(DynamicMessage.Builder data) {
            return new Builder(data);
        }

        public long getPrice() {
            return int64("price");
        }

        public String getNurl() {
            return string("nurl");
        }

        public String getLurl() {
            return string("lurl");
        }

        public static final class Builder extends PbBuilder<Bid, Builder> {

            private Builder(DynamicMessage.Builder data) {
                super(DEFAULT, data);
            }
        }
    }
}
