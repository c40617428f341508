package com.rennoria.enzo.event;

/**
 * An EventBus message between screens: a numeric code that the receivers test (2001, 2010, ...),
 * with optional data and a flag.
 */
public class EventMessage {

    private int code;
    private Object data;
    private boolean flag;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public EventMessage(int code, Object data, boolean flag) {
        this.code = code;
        this.data = data;
        this.flag = flag;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public boolean isFlag() {
        return flag;
    }
}
