/*
 * Bean holding host, key, policy and the q- prefixed signing values, each reached through a plain
 * getter and setter with no validation or conversion.
 */
package common.app.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * 腾讯云oss信息
 */

public class TencentOssInfo {

    public String host;
    public String key;
    public String policy;
    @SerializedName("q-ak")
    public String qak;
    @SerializedName("q-key-time")
    public String qkeytime;
    @SerializedName("q-sign-algorithm")
    public String qsignalgorithm;
    @SerializedName("q-signature")
    public String qsignature;
    @SerializedName("q-sign-time")
    public String qsigntime;

    /**
     * Getters and setters read and write the public fields directly, so assigning a field and
     * calling its setter have the same effect.
     */
    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public String getPolicy() {
        return policy;
    }

    public String getQak() {
        return qak;
    }

    public String getQkeytime() {
        return qkeytime;
    }

    public String getQsignalgorithm() {
        return qsignalgorithm;
    }

    public String getQsignature() {
        return qsignature;
    }

    public String getQsigntime() {
        return qsigntime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setQak(String qak) {
        this.qak = qak;
    }

    public void setQkeytime(String qkeytime) {
        this.qkeytime = qkeytime;
    }

    public void setQsignalgorithm(String qsignalgorithm) {
        this.qsignalgorithm = qsignalgorithm;
    }

    public void setQsignature(String qsignature) {
        this.qsignature = qsignature;
    }

    public void setQsigntime(String qsigntime) {
        this.qsigntime = qsigntime;
    }
}
