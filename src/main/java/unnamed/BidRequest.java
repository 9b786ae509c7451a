/*
 * Models a bid request as public fields that fastjson maps to JSON keys through @JSONField. Nested
 * types hold the app, the device (with its geo and ext parts), each impression (with its video)
 * and the request ext. Several JSON keys are declared on two fields at once, such as id, imp, ua,
 * osv and bidfloorcur, so an edit to one member of such a pair needs the same check on the other.
 * Primitive int fields read as 0 when a key is absent, while the Integer and Boolean fields stay
 * null, which lets callers tell a missing value from zero or false.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

// Fields of the former BidRequest.2 stand before same-named ones: fastjson writes only the first field of a JSON name.
public class BidRequest {
    /**
     * requestId and id both carry the key id; likewise impressions and imp below both carry imp.
     */
    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "imp")
    public List<Imp> impressions;

    @JSONField(name = "imp")
    public List<Imp> imp;
    @JSONField(name = "app")
    public App app;
    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "cur")
    public List<String> cur;

    @JSONField(name = "ext")
    public RequestExt ext;

    /**
     * When the key is absent from the JSON, auctionType and testMode keep the int default 0.
     */
    @JSONField(name = "at")
    public int auctionType;

    @JSONField(name = "sdktoken")
    public String sdkToken;

    @JSONField(name = "test")
    public int testMode;

    /**
     * App declares seven fields but only five distinct keys, since id and name each sit on two
     * fields.
     */
    public static class App {
        @JSONField(name = "id")
        public String appId;

        @JSONField(name = "name")
        public String appName;

        @JSONField(name = "ver")
        public String appVersion;

        @JSONField(name = "orientation")
        public int orientation;

        @JSONField(name = "id")
        public String id;

        @JSONField(name = "bundle")
        public String bundle;

        @JSONField(name = "name")
        public String name;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;

        @JSONField(name = "ua")
        public String ua;

        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;

        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;

        @JSONField(name = "connectiontype")
        public int connectionType;

        @JSONField(name = "ifa")
        public String ifa;

        @JSONField(name = "geo")
        public Geo geo;

        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;

        /**
         * The decoded value is the default; it remains when parsed JSON lacks an os key, and it is
         * what a newly constructed Device carries.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "osv")
        public String osVersion;
        @JSONField(name = "osv")
        public String osv;

        @JSONField(name = "devicetype")
        public int deviceType;

        @JSONField(name = "language")
        public String language;

        @JSONField(name = "ext")
        public DeviceExt ext;

        @JSONField(name = "brand")
        public String brand;

        @JSONField(name = "mccmnc")
        public String mccMnc;

        @JSONField(name = "imei")
        public String imei;

        @JSONField(name = "imeimd5")
        public String imeiMd5;

        @JSONField(name = "oaid")
        public String oaid;

        @JSONField(name = "oaidmd5")
        public String oaidMd5;

        @JSONField(name = "dpid")
        public String dpid;

        @JSONField(name = "dpidmd5")
        public String dpidMd5;

        @JSONField(name = "screenheight")
        public int screenHeight;

        /**
         * The key here is scrennwidth, not screenwidth, so only input with that exact spelling
         * fills screenWidth.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        @JSONField(name = "timezone")
        public String timezone;

        /**
         * Unlike the other pairs, longitude uses key lon while lon uses key long, so the two
         * longitude fields read different keys; only lat is shared.
         */
        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;

            @JSONField(name = "lon")
            public String longitude;

            @JSONField(name = "accuracy")
            public String accuracy;

            @JSONField(name = "lat")
            public String lat;
            @JSONField(name = "long")
            public String lon;
            @JSONField(name = "country")
            public String country;
        }

        /**
         * Device-level extras; the oaid here is separate from Device.oaid, which reads the oaid
         * key of the device object itself.
         */
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name= "time_zone")
            public String timeZone;
        }
    }

    public static class Imp {
        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "placementid")
        public String placementId;

        @JSONField(name = "displaymanager")
        public String displayManager;

        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "id")
        public String id;

        @JSONField(name = "video")
        public Video video;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;

        @JSONField(name = "tagid")
        public String tagId;

        /**
         * minDuration and maxDuration are Integer, so an absent limit stays null, whereas w and h
         * fall back to 0.
         */
        public static class Video {
            @JSONField(name = "w")
            public int w;
            @JSONField(name = "h")
            public int h;
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    /**
     * Each flag is a Boolean, so null means the key was missing rather than false.
     */
    public static class RequestExt {
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;

        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;

        @JSONField(name = "opensdk_ver")
        public String opensdkVer;

        @JSONField(name = "buyer_id")
        public String buyerId;
    }
}
