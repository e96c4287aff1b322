/*
 * Runs each request on a shared thread pool and delivers the result on the main looper. post makes
 * a main-thread Handler, calls send on a worker thread, reads STATUS and MESSAGE from the JSON
 * reply and posts the listener callback back. send form-encodes the map as UTF-8 and returns the
 * whole reply body, also for HTTP error codes. Any exception on the way, including timeouts and
 * replies that are not a JSON object, becomes status false.
 */
package com.bridemex.tataconsumer.api;

import android.os.Handler;
import android.os.Looper;

import com.bridemex.tataconsumer.utils.Constants;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Performs one call to the member web service off the main thread: a form-encoded POST whose reply
 * holds Constants.STATUS and Constants.MESSAGE. The listener gets the MESSAGE text on the main
 * thread, with the request code and the caller's num unchanged. A call that cannot reach the
 * service answers status false with the reason.
 */
public class AppNetworkCalls {

    public interface AppNetworkCallListener {
        /**
         * Arguments come in the order response, requestCode, status, num; implementers such as the
         * sign-in fragment give them other names.
         */
        void AppNetworkCallResponce(String response, int requestCode, boolean status, int num);
    }

    /**
     * A cached pool starts a thread for each concurrent call and reuses idle ones, so several
     * requests run at once and can answer in any order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void post(final AppNetworkCallListener listener, final String url, final Map<String, String> params,
                            final int requestCode, final int num) {
        // Binding the Handler to the main looper, not the current one, lets post be called from
        // any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String message;
                boolean status;
                try {
                    // A body that is not a JSON object throws JSONException here, which ends up in
                    // the catch below.
                    JSONObject reply = new JSONObject(send(url, params));
                    // optBoolean gives false when STATUS is missing or not a boolean, and
                    // optString gives "" when MESSAGE is missing. A reply without a status
                    // therefore counts as a failure.
                    status = reply.optBoolean(Constants.STATUS);
                    message = reply.optString(Constants.MESSAGE);
                } catch (Exception e) {
                    status = false;
                    message = "The service could not be reached: " + e.getMessage();
                }
                // Copies to final locals, because the inner Runnable can only capture variables
                // that do not change.
                final String response = message;
                final boolean success = status;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.AppNetworkCallResponce(response, requestCode, success, num);
                    }
                });
            }
        });
    }

    private static String send(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Null values are sent empty. For example, {a: null, b: "x y"} encodes as "a=&b=x+y".
            String value = param.getValue() == null ? "" : param.getValue();
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // If either limit expires, a SocketTimeoutException propagates to post, which reports
            // it as status false.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Codes of 400 and above read the error stream, so the JSON the service sends with an
            // error is still parsed. When there is no error body the stream is null and the read
            // throws, which post also reports as a failure.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } finally {
            // Runs on both success and failure, so a failed read still releases the connection.
            connection.disconnect();
        }
    }
}
