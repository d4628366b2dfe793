/*
 * Per-request record that carries a random id, the URL and a start time stamped at construction,
 * plus fields filled in as the call progresses. The static hooks take an OkHttp Call, find the
 * ApiRequest attached to its request as a tag, and record cancellation, failure, end time or
 * server IP. They do nothing when no ApiRequest tag is present. ApiMonitorHelper reads the start
 * time and request form from this record when reporting.
 */
package com.youdao.baseapp.net.apimonitor;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.UUID;

import okhttp3.Call;

public class ApiRequest {
    private final UUID id;
    private final String url;
    private final long startTime;
    private long endTime;
    private String ip;
    private boolean isCanceled = false;
    private Exception failException;
    private JsonObject requestForm;

    public ApiRequest(String url) {
        this.id = UUID.randomUUID();
        this.url = url;
        // Timing starts at construction, so an instance should be created just before the request
        // is sent.
        startTime = System.currentTimeMillis();
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public UUID getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public Exception getFailException() {
        return failException;
    }

    public void setFailException(Exception failException) {
        this.failException = failException;
    }


    public JsonObject getRequestForm() {
        return requestForm;
    }

    public void setRequestForm(JsonObject requestForm) {
        this.requestForm = requestForm;
    }

    public static void onCanceled(Call call) {
        ApiRequest apiRequest = call.request().tag(ApiRequest.class);
        if (apiRequest != null) {
            apiRequest.setCanceled(true);
        }
    }

    /**
     * Records both the end time and the IOException, leaving isCanceled untouched.
     */
    public static void onCallFailed(Call call, IOException ioe) {
        ApiRequest apiRequest = call.request().tag(ApiRequest.class);
        if (apiRequest != null) {
            apiRequest.setEndTime(System.currentTimeMillis());
            apiRequest.setFailException(ioe);
        }
    }

    public static void onCallEnd(Call call) {
        ApiRequest apiRequest = call.request().tag(ApiRequest.class);
        if (apiRequest != null) {
            apiRequest.setEndTime(System.currentTimeMillis());
        }
    }

    /**
     * The host name is resolved again with InetAddress.getByName, a blocking lookup on the calling
     * thread. The address from that lookup is stored rather than one taken from the connection. If
     * resolution fails, the trace is printed and ip keeps its previous value.
     */
    public static void onConnectEnd(Call call) {
        ApiRequest apiRequest = call.request().tag(ApiRequest.class);
        if (apiRequest != null) {
            InetAddress inetAddress = null;
            try {
                inetAddress = InetAddress.getByName(call.request().url().host());
                apiRequest.setIp(inetAddress.getHostAddress());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
        }
    }
}
