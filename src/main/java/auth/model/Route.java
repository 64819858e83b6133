package auth.model;

/**
 * Lists four routes, each a provider number of 1 or 2 paired with a channel number of 1 or 2.
 */
public enum Route {

    AKAMAI_GOOGLE("vendorGoogle", 1, 1),
    AKAMAI_DIRECT("vendorDirect", 1, 2),
    ATT_GOOGLE("carrierGoogle", 2, 1),
    ATT_DIRECT("carrierDirect", 2, 2);

    /**
     * Provider 1, channel 2; PushHost reads this provider to choose its default host list.
     */
    public static final Route DEFAULT = AKAMAI_DIRECT;
    public final int channel;
    public final int provider;

    Route(String id, int provider, int channel) {
        this.provider = provider;
        this.channel = channel;
    }
}
