package com.bridetra.platform.model;

public class UserProfile extends BaseResponse2 {

    private String realName;
    private String sessionKey;
    private String idCard;
    private String userId;
    private String nickname;
    private String avatarUrl;
    private String mobile;
    private String email;

    public void setRealName(String realName) { this.realName = realName; }
    public void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setEmail(String email) { this.email = email; }
}
