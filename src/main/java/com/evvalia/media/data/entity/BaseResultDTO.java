/*
 * Base for the reply types here: each subclass adds a typed data field beside the inherited ret
 * and msg.
 */
package com.evvalia.media.data.entity;

/**
 * A reply read only for its code and message.
 */
public class BaseResultDTO {

    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
