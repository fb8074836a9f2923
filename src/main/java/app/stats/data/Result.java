/*
 * Response status holder whose state starts at -1; isSuccess turns true only once state is set to
 * 0, whatever code holds.
 */
package app.stats.data;

public class Result<Data> {
    public int state = -1;
    public int code;
    public String message;

    public void setState(int state) {
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return state == 0;
    }

    public String getMessage() {
        return message;
    }

}
