/*
 * Has no setters or constructor arguments, so the fields can only be filled from outside by
 * reflection, as a JSON mapper does; callers must allow for null from any getter.
 */
package com.mm.michat.zego.bean;

/**
 * The "text" of the live-switch system message: the live server host to switch to and the Zego
 * app id, sign key and init domain to set up the live SDK with. Fields missing from the message
 * stay null.
 */
public class LiveSystemParamBean {

    private String host;
    private String appid;
    private String key;
    private String zg_init_domain_name;

    public String getHost() {
        return host;
    }

    public String getAppid() {
        return appid;
    }

    public String getKey() {
        return key;
    }

    public String getZg_init_domain_name() {
        return zg_init_domain_name;
    }
}
