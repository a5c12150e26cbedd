package com.dralato.release.model;

/**
 * The logged-in account: id and userName are the channel's member id, pid the platform id.
 */
public class UserInfoModel {
    public String id;
    public String userName;
    public String sessionId;
    public String pid;
    public String appId;
}
