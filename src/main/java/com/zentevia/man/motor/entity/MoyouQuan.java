/*
 * Holds one post as ten string fields, each readable through a getter and none set by any method
 * of this class.
 */
package com.zentevia.man.motor.entity;

/**
 * A 魔友圈 post shown by the old home feed adapter.
 */
public class MoyouQuan {
    private String time;
    private String name;
    private String content;
    private String liulan;
    private String dianzan;
    private String pinglun;
    private String type;
    /**
     * avatar, pic and mp4 are plain strings as received; no format or URL checks happen here.
     */
    private String avatar;
    private String pic;
    private String mp4;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getLiulan() {
        return liulan;
    }

    public String getDianzan() {
        return dianzan;
    }

    public String getPinglun() {
        return pinglun;
    }

    public String getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPic() {
        return pic;
    }

    public String getMp4() {
        return mp4;
    }

}
