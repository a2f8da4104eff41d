/*
 * Holds the four credential strings of one STS response as public fields.
 */
package common.app.pojo;

/**
 * 阿里云 OSS 临时凭证（user/oss/GetAliOssStsInfo）
 */
public class AliOssInfo {

    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String Expiration;
}
