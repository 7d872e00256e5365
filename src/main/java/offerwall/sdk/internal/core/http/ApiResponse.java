package offerwall.sdk.internal.core.http;

/** Every reply of the offer wall's server: code 0 is success, with data; other codes carry a message. */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
