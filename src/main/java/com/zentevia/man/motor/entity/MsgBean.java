/*
 * Holds one message row as strings, and every field has a setter. from_uid, c_type and comment_id
 * have no getter, so they can only be written.
 */
package com.zentevia.man.motor.entity;

/**
 * A system message or a comment notification row.
 */
public class MsgBean {
    private String id;
    private String from_uid;
    private String username;
    private String avatar_path;
    private String content;
    /**
     * addtime and time are both kept as unparsed strings, so sorting rows by either compares text,
     * not instants.
     */
    private String addtime;
    private String c_type;
    private String comment_id;
    private String car_id;
    private String cover_photo;
    /**
     * msg_type is a string, so comparing it with a code must use equals rather than ==.
     */
    private String msg_type;
    private String title;
    private String time;
    /**
     * is_browse is text, not a boolean, so any check must compare it with the exact string the
     * server sends.
     */
    private String is_browse;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCover_photo() {
        return cover_photo;
    }

    public void setCover_photo(String cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_browse() {
        return is_browse;
    }

    public void setIs_browse(String is_browse) {
        this.is_browse = is_browse;
    }

}
