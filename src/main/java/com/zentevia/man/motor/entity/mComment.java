/*
 * Holds one comment or reply as strings, with a getter and a setter for every field. It is
 * Serializable, so it can be placed in an Intent extra or a Bundle.
 */
package com.zentevia.man.motor.entity;

import java.io.Serializable;

/**
 * A comment or reply: author, text, like count/state and, for replies, the target.
 */
public class mComment implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing fields changes it, and instances serialized before the change can no longer be
     * read.
     */
    private String id;
    private String uid;
    private String username;
    private String avatar_path;
    private String content;
    private String addtime;
    private String fabulous;
    /**
     * is_fabulous and is_xz are strings, not booleans, so checks on them compare text and must
     * handle null before calling equals on a field.
     */
    private String is_fabulous;
    private String is_xz;
    /**
     * from_id, from_username and from_content are independent fields; setting one does not fill
     * the others.
     */
    private String from_id;
    private String from_username;
    private String from_content;
    /**
     * comment_count is a string, so incrementing it means parsing, adding and writing back, e.g.
     * "3" becomes "4".
     */
    private String comment_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getFabulous() {
        return fabulous;
    }

    public void setFabulous(String fabulous) {
        this.fabulous = fabulous;
    }

    public String getIs_fabulous() {
        return is_fabulous;
    }

    public void setIs_fabulous(String is_fabulous) {
        this.is_fabulous = is_fabulous;
    }

    public String getIs_xz() {
        return is_xz;
    }

    public void setIs_xz(String is_xz) {
        this.is_xz = is_xz;
    }

    public String getFrom_id() {
        return from_id;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public String getFrom_username() {
        return from_username;
    }

    public void setFrom_username(String from_username) {
        this.from_username = from_username;
    }

    public String getFrom_content() {
        return from_content;
    }

    public void setFrom_content(String from_content) {
        this.from_content = from_content;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

}
