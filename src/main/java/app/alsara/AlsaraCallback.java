package app.alsara;

public interface AlsaraCallback {

    /**
     * 如果返回为空会回调
     *
     * @param msg 异常原因
     */
    void onFailure(String msg);
}
