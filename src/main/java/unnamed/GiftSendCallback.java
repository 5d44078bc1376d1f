package unnamed;

public interface GiftSendCallback<T> {
    void onResult(int errno, String errmsg, T data);

    void onValue(String message, T data);
}
