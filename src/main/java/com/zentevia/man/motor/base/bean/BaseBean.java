package com.zentevia.man.motor.base.bean;

/**
 * 统一返回数据
 */
public class BaseBean {
    /**
     * code : 200
     * msg : 登录成功
     * data : {"uid":"450","token":"<token>"}
     */
    public int code;
    public String msg;
    /**
     * Typed as Object, so Gson turns a JSON object here into a map and not a typed bean; parse
     * again with a concrete class to read fields.
     */
    public Object data;
}
