/* Stand-in for the mediation SDK's AdError (see TTAdsSdk). */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
