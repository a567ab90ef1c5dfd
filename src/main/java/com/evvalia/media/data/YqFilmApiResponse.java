/*
 * A plain bean that the JSON parser fills through its setters; RemoteDataSource reads ret and msg
 * to decide success and hands data onward.
 */
package com.evvalia.media.data;

import java.util.List;

/**
 * The server's envelope: ret (the success code is HttpConfig.successCode), msg, and data, read as
 * a list (a lone object is read as a list of one).
 */
public class YqFilmApiResponse<T> {

    /**
     * Kept as text, so it is compared with successCode by equals.
     */
    private String ret;
    private String msg;
    private List<T> data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
