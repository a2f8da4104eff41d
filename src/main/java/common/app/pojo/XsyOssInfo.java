/*
 * Plain holder of upload settings as three public strings, with no behaviour.
 */
package common.app.pojo;

/**
 * 上传配置（user/oss/GetOssUploadConf）
 */
public class XsyOssInfo {

    public String bucket;
    public String endpoint;
    public String dir;
}
