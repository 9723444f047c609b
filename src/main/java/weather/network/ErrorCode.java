package weather.network;

public enum ErrorCode {

    /**
     * code and message go to ResultCallback.onError. -1 also covers parse failures and a missing
     * error.networkResponse.
     */
    UNKNOWN_ERROR("unknown error", -1),
    NETWORK_ERROR("network error", 101),
    DATA_ERROR("data error", 102),
    READ_JSON_ERROR("read json Assets error", 103);

    public int code;
    public String message;

    ErrorCode(String message, int code) {
        this.code = code;
        this.message = message;
    }


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
