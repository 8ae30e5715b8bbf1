package com.sydetro.touchretouch;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

/**
 * A request whose answer is delivered as a string; callers override getParams for a form post.
 */
public class JsonPostRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public JsonPostRequest(int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        String text = new String(response.data,
                Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return com.android.volley.Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
