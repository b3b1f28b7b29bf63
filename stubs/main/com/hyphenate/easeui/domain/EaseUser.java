// Stand-in for the Hyphenate EaseUI kit (not served for this API): a chat user's name and nickname.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nickname;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname == null ? username : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
    }
}
