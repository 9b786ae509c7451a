/*
 * Builds protobuf-over-HTTP requests on Volley and routes each result back to the caller's
 * listeners. A caller gets a builder from newBuilder, sets a request message and URL, and the
 * inherited NetRequest machinery turns the built object into a Volley request through
 * createRequest. That request serializes the message as the body, receives raw bytes, then unwraps
 * a NetProtobuf.Response envelope. The envelope's code decides whether the payload is decoded into
 * the response prototype's type or reported as a server error. Success and failure both pass back
 * through this class's private deliver methods, which log when AppLogger is enabled and then call
 * the listeners inherited from NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.RequestQueueProvider;
import com.polestar.core.base.net.StarbabaServerError;
import com.polestar.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * NetRequest specialization whose response type T is a protobuf Message, decoded from the
 * envelope's data field using responsePrototype's type.
 */
public class ProtobufRequest<T extends Message> extends NetRequest<ProtobufRequest<T>, T> {


    /**
     * Protobuf message serialized as the HTTP body; may be null, in which case the Volley request
     * sends no body.
     */
    private final Message requestMessage;
    /**
     * Only its type matters: ProtobufNetRequest calls newBuilderForType on it to decode each
     * successful payload.
     */
    private final T responsePrototype;

    /**
     * The only way to set the response prototype, because setResponsePrototype is private; the
     * builder takes its queue from RequestQueueProvider for the given context.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> newBuilder(Context context, T responsePrototype) {
        long currentTimeMillis = System.currentTimeMillis();
        ProtobufRequestBuilder<T> builder = new ProtobufRequestBuilder<T>(context, RequestQueueProvider.getRequestQueue(context))
                .setResponsePrototype(responsePrototype);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Reached only through build2, which has already checked that requestUrl is set.
     */
    protected ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        requestMessage = builder.requestMessage;
        responsePrototype = builder.responsePrototype;
        // Sets an inherited field that NetRequest reads; its meaning is not defined here.
        requestType = 0;
    }

    /**
     * Called by NetRequest to produce the actual Volley request; the url argument is not used as
     * the address but is passed on as the token.
     */
    @Override
    protected Request<?> createRequest(final String url, JSONObject jsonData) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both lambdas capture url so the delivery logs can show it; their unchecked cast to
        // Listener<T> works through erasure.
        Response.Listener<Message> listener = response -> deliverResponse(url, response);
        Response.ErrorListener errorListener = error -> deliverError(url, error);

        ProtobufRequest.ProtobufNetRequest protobufNetRequest;

        // Argument order matters: requestUrl becomes the Volley URL and url fills the token
        // parameter, which getHeaders sends as a header when non-empty.
        protobufNetRequest = new ProtobufRequest.ProtobufNetRequest(requestMethod, requestUrl, url,
                requestMessage, responsePrototype,
                (Response.Listener<T>) listener, errorListener);

        // A caller-supplied policy wins; otherwise the default is a 30000 ms timeout, 1 retry and
        // a backoff multiplier of 1.0, so at most two attempts are made.
        if (retryPolicy != null) {
            protobufNetRequest.setRetryPolicy(retryPolicy);
        } else {
            protobufNetRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        }
        // Request logging happens only when AppLogger is enabled, which also avoids the cost of
        // JsonFormat printing when it is off.
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            // If the inherited requestData is set it is logged in place of the message; the body
            // still comes from requestMessage.
            if (requestData != null) {
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return protobufNetRequest;
    }

    /**
     * Final step of the success path: ProtobufNetRequest.handleBytes decodes the payload, calls
     * the lambda, and the lambda calls this method.
     */
    private void deliverResponse(String url, Message response) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? JsonFormat.printToString(response) : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With no responseListener registered, the decoded response is dropped after logging.
        if (responseListener != null) {
            ((Response.Listener) responseListener).onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives every failure: Volley transport errors, ParseError from envelope decoding, and
     * server errors for a nonzero envelope code.
     */
    private void deliverError(String url, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Only a registered responseErrorListener is notified; otherwise the error is only logged.
        if (responseErrorListener != null) {
            responseErrorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685342797716L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * responsePrototype 响应实体类的原型/实例；
     */
    public static class ProtobufRequestBuilder<T extends Message> extends NetRequest.Builder {

        /**
         * Stored until build2, whose constructor copies them into the final fields of
         * ProtobufRequest.
         */
        private Message requestMessage;
        private T responsePrototype;

        /**
         * Private, so instances come only from ProtobufRequest.newBuilder.
         */
        private ProtobufRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }


        /**
         * 设置请求的实体类
         *
         * @param requestMessage 请求的实体类
         */
        public <M extends Message> ProtobufRequestBuilder<T> setRequestMessage(M requestMessage) {
            // Accepts any Message subtype independent of T, since request and response types
            // differ.
            long currentTimeMillis = System.currentTimeMillis();
            this.requestMessage = requestMessage;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置响应数据的实体类原型或实例
         *
         * @param responsePrototype 响应实体类的实例/原型
         */
        private ProtobufRequestBuilder<T> setResponsePrototype(T responsePrototype) {
            // Private because newBuilder always supplies the prototype, so a built request never
            // lacks one.
            long currentTimeMillis = System.currentTimeMillis();
            this.responsePrototype = responsePrototype;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Fills defaults and validates before constructing the request; the checks run in this
         * order.
         */
        public ProtobufRequest<T> build2() {
            long currentTimeMillis = System.currentTimeMillis();
            // A missing params object is replaced with an empty JSONObject, so later code can rely
            // on it being non-null.
            if (requestParams == null) {
                requestParams = new JSONObject();
            }
            // A null requestUrl fails fast with IllegalArgumentException instead of failing later
            // inside Volley; an empty string is not rejected here.
            if (requestUrl == null) {
                IllegalArgumentException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342797716L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            ProtobufRequest<T> request = new ProtobufRequest<T>(this);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Override used by NetRequest.Builder; it only delegates to build2, so both entry points
         * apply the same validation.
         */
        @Override
        public NetRequest buildRequest() {
            long currentTimeMillis = System.currentTimeMillis();
            ProtobufRequest<T> request = build2();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

    }

    /**
     * Protobuf格式网络请求。
     */
    public static class ProtobufNetRequest<T extends Message> extends Request<byte[]> {

        /**
         * Equals Volley's Request.Method.GET value of 0.
         */
        public static final int METHOD_GET = 0;

        private final Response.Listener<T> listener;

        /**
         * Serialized on demand by getBody, so changes to the message are not expected after
         * construction.
         */
        private final MessageLite requestBody;
        /**
         * Template whose newBuilderForType creates a fresh builder of T for each successful
         * payload.
         */
        private final T responseTemplate;
        private final Object lock = new Object();
        /**
         * Header value; getHeaders sends it only when it is non-empty.
         */
        private final String token;


        /**
         * The error listener goes to Volley's Request, which calls it from deliverError; the
         * success listener is kept here because this class decodes the payload itself.
         */
        public ProtobufNetRequest(int method, String url, String token, MessageLite requestBody, T responseTemplate
                , Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.requestBody = requestBody;
            this.listener = listener;
            this.responseTemplate = responseTemplate;
        }

        /**
         * Content type comes from StringDecoder.decode, not from a literal.
         */
        @Override
        public String getBodyContentType() {
            long currentTimeMillis = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long currentTimeMillis = System.currentTimeMillis();
            // With a token present, the returned map holds only this one header, and
            // super.getHeaders is not consulted.
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342797716L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headers;
            }
            // Without a token, the Volley default headers are used unchanged.
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        /**
         * 设置请求body数据放到body中，这里才是真正的请求数据
         */
        @Override
        public byte[] getBody() {
            long currentTimeMillis = System.currentTimeMillis();
            // The body is the message's protobuf wire encoding, produced again on each call, which
            // includes each retry.
            if (requestBody != null) {
                byte[] body = requestBody.toByteArray();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342797716L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return body;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A null body makes Volley send the request without body bytes.
            return null;
        }

        @Override
        protected void deliverResponse(byte[] response) {
            long currentTimeMillis = System.currentTimeMillis();
            handleBytes(response);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Runs off the delivery path and only wraps the raw bytes; protobuf decoding is deferred
         * to handleBytes during delivery.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long currentTimeMillis = System.currentTimeMillis();
            Response<byte[]> result;
            try {
                // Cache metadata comes from the response headers through HttpHeaderParser, so
                // Volley's cache handling applies to these bytes.
                result = Response.success(
                        response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any exception while reading headers becomes a ParseError, which Volley routes to
                // the error listener.
                Response<byte[]> errorResult = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1685342797716L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return errorResult;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Decodes the envelope and splits into success or error. Example: code 0 with valid data
         * calls the listener with a decoded T; code 5 produces a server error carrying code 5 and
         * the envelope's message.
         */
        protected void handleBytes(byte[] bytes) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                // Throws InvalidProtocolBufferException on malformed bytes, which the catch below
                // turns into a ParseError.
                NetProtobuf.Response response = NetProtobuf.Response.parseFrom(bytes);
                // This info log runs whether or not AppLogger is enabled and prints the whole
                // envelope as JSON.
                AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
                // Zero is the only code treated as success; every other value, negative ones
                // included, goes to the error branch.
                if (response.getCode() == 0) {
                    // With no listener, a successful payload is never decoded, so a bad payload
                    // then raises no error either.
                    if (listener != null) {
                        // the listener is read under the lock and invoked outside of it
                        Response.Listener<T> currentListener;
                        synchronized (lock) {
                            currentListener = listener;
                        }
                        // mergeFrom can also throw InvalidProtocolBufferException, so a corrupt
                        // payload inside a valid envelope also ends in the ParseError branch.
                        currentListener.onResponse((T) responseTemplate.newBuilderForType().mergeFrom(response.getData()).build());
                    }
                } else {
                    // The server's code and message are copied into the error so the error
                    // listener can tell server errors apart from transport or parse failures.
                    StarbabaServerError serverError = new StarbabaServerError();
                    serverError.setErrorCode(response.getCode());
                    serverError.setMessage(response.getMsg());
                    deliverError(serverError);
                }
            } catch (InvalidProtocolBufferException e) {
                // The stack trace is printed only when AppLogger is enabled; the error is
                // delivered in both cases.
                if (AppLogger.isEnabled()) {
                    e.printStackTrace();
                }
                // The trace is copied from the protobuf exception so the ParseError points at the
                // decode failure rather than at this line.
                VolleyError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1685342797716L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
