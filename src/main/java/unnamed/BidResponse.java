package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Answer to a {@link BidRequest}: the bid slots with their bids (price, ad markup, ecpm order), or an error code.
 */
public class BidResponse {
    @JSONField(name = "code")
    public String code;

    @JSONField(name = "id")
    public String requestId;

    @JSONField(name = "seatbid")
    public List<BidSlot> slots;

    public static class BidSlot {
        @JSONField(name = "bid")
        public List<BidItem> items;

        public static class BidItem {
            @JSONField(name = "price")
            public String price;

            @JSONField(name = "adm")
            public String adMarkUp;

            @JSONField(name = "ecpmorder")
            public String ecpmOrder;
        }
    }
}
