/*
 * Tracks the phases of each OkHttp call by hooking EventListener callbacks and forwarding each
 * start and end event to static TimerRegistry methods, keyed by the request URL. createFactory
 * hands OkHttp a factory that builds a fresh listener per call, so the URL captured in callStart
 * stays private to that call's callbacks. OkHttp fires callStart first, then optional DNS,
 * connect, TLS, request and response phases, and finally callEnd or callFailed. Each callback that
 * marks a phase reads the url field set in callStart, so that order matters.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds one call's URL between callbacks; an instance must serve only one call, since a shared
 * instance would let a second callStart overwrite the key used by the first call's later events.
 */
public class CallTimingListener extends EventListener {
    /**
     * Key for every TimerRegistry call; null until callStart assigns it, so a marking callback
     * reached before callStart would pass null.
     */
    private String url;

    /**
     * Builds the factory to register through OkHttpClient.Builder.eventListenerFactory; OkHttp
     * calls create once per Call, so each call gets its own listener and its own url field.
     */
    public static EventListener.Factory createFactory() {
        long startMillisV2 = System.currentTimeMillis();

        EventListener.Factory factory = new EventListener.Factory() {
                @Override
                public EventListener create(Call call) {
                    long startMillisV2 = System.currentTimeMillis();

                    // A new instance per call keeps url from being shared between concurrent
                    // calls.
                    CallTimingListener callTimingListener = new CallTimingListener();

                    long duration = System.currentTimeMillis() - startMillisV2;
                    long limitMillis = 1685342797714L;
                    if (duration > limitMillis) {
                        System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return callTimingListener;
                }
            };

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return factory;
    }

    @Override
    public void callStart(Call call) {
        long startMillisV2 = System.currentTimeMillis();

        // The base EventListener callbacks do nothing, so calling super before the marker changes
        // no behavior; every override here keeps the same order.
        super.callStart(call);
        this.url = call.request().url().toString();
        TimerRegistry.markBootBase(url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startMillisV2 = System.currentTimeMillis();

        super.dnsStart(call, domainName);
        // DNS events fire only when OkHttp opens a new connection; a call served by a pooled
        // connection skips dnsStart and dnsEnd, so no window is marked for it.
        TimerRegistry.markWindowStart(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startMillisV2 = System.currentTimeMillis();

        super.dnsEnd(call, domainName, inetAddressList);
        // Fires after lookup succeeds; the resolved addresses in inetAddressList are not passed
        // on, only the URL key.
        TimerRegistry.markWindowEnd(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startMillisV2 = System.currentTimeMillis();

        super.connectStart(call, inetSocketAddress, proxy);
        // connectStart fires once per route attempt, so after a failed attempt a retry on another
        // route calls markSecondWindowStart again for the same URL.
        TimerRegistry.markSecondWindowStart(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        long startMillisV2 = System.currentTimeMillis();

        super.secureConnectStart(call);
        // Only HTTPS connections reach secureConnectStart; it runs between connectStart and
        // connectEnd, so this spare window nests inside the second window.
        TimerRegistry.markSpareWindowStart(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startMillisV2 = System.currentTimeMillis();

        super.secureConnectEnd(call, handshake);
        // The Handshake details are not recorded; only the end of the TLS phase is marked.
        TimerRegistry.markSpareWindowEnd(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startMillisV2 = System.currentTimeMillis();

        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Marks the end of the window opened in connectStart once the socket, and TLS if any, is
        // established.
        TimerRegistry.markSecondWindowEnd(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startMillisV2 = System.currentTimeMillis();

        // No registry call here: a failed route gets only the start mark from connectStart, and
        // markSecondWindowEnd runs only if a later attempt reaches connectEnd.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startMillisV2 = System.currentTimeMillis();

        // Acquiring a connection, pooled or new, adds no mark, so connection reuse leaves no entry
        // of its own in TimerRegistry.
        super.connectionAcquired(call, connection);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startMillisV2 = System.currentTimeMillis();

        // Like connectionAcquired, this adds no mark; the close of the call is recorded only by
        // callEnd or callFailed.
        super.connectionReleased(call, connection);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        long startMillisV2 = System.currentTimeMillis();

        super.requestHeadersStart(call);
        // On a redirect OkHttp repeats the request and response events within the same call, so a
        // second pair of marks goes to the original URL key from callStart, not the redirected
        // URL.
        TimerRegistry.markAlternateWindowStart(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startMillisV2 = System.currentTimeMillis();

        super.requestHeadersEnd(call, request);
        // The Request passed here is the one sent on the network, but the key stays the URL
        // captured in callStart.
        TimerRegistry.markAlternateWindowEnd(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        long startMillisV2 = System.currentTimeMillis();

        super.requestBodyStart(call);
        // Only requests with a body, such as a POST, reach requestBodyStart; a GET skips it, so
        // this second alternate window is marked only for calls that send a body.
        TimerRegistry.markAlternateWindowStart2(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startMillisV2 = System.currentTimeMillis();

        super.requestBodyEnd(call, byteCount);
        // byteCount, the number of body bytes written, is not recorded.
        TimerRegistry.markAlternateWindowEnd2(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        long startMillisV2 = System.currentTimeMillis();

        super.responseHeadersStart(call);
        // Starts when OkHttp begins reading the response status and headers, so the time between
        // the previous end mark and this start covers the wait for the server.
        TimerRegistry.markRecoveryWindowStart(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startMillisV2 = System.currentTimeMillis();

        super.responseHeadersEnd(call, response);
        // Marks the end of the header window after headers are parsed, before the body is read.
        TimerRegistry.markRecoveryWindowEnd(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        long startMillisV2 = System.currentTimeMillis();

        super.responseBodyStart(call);
        // responseBodyEnd fires only when the body is fully read or closed, so this window stays
        // open while the caller streams the body.
        TimerRegistry.markRecoveryWindowStart2(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startMillisV2 = System.currentTimeMillis();

        super.responseBodyEnd(call, byteCount);
        // byteCount is dropped here too; only the end of the body read is marked.
        TimerRegistry.markRecoveryWindowEnd2(this.url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callEnd(Call call) {
        long startMillisV2 = System.currentTimeMillis();

        super.callEnd(call);
        // OkHttp ends each call with exactly one of callEnd or callFailed, so each call gets
        // either markTerminal or markFallback, never both.
        TimerRegistry.markTerminal(url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long startMillisV2 = System.currentTimeMillis();

        super.callFailed(call, ioe);
        // Also reached for a canceled call or an IOException in any phase; windows opened earlier
        // whose end event never fired get no closing mark from this listener.
        TimerRegistry.markFallback(url);

        long duration = System.currentTimeMillis() - startMillisV2;
        long limitMillis = 1685342797714L;
        if (duration > limitMillis) {
            System.out.println(duration + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
