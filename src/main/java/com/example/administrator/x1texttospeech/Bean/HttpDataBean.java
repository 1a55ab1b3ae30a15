/*
 * fastjson fills this type from every reply that HttpGo reads, matching the JSON keys code, msg,
 * data and count through the setters.
 */
package com.example.administrator.x1texttospeech.Bean;

/**
 * The server's response envelope: code 0 means success, data is the payload, count the total of a paged list.
 */
public class HttpDataBean {

    private int code;
    private String msg;
    /**
     * Because data is declared Object, fastjson leaves a nested JSON object or array here as a
     * JSONObject or JSONArray, which the receiver must convert.
     */
    private Object data;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
