/*
 * Log upload settings: an int flag, a list of Long values and a directory name.
 */
package common.app.pojo;

import java.util.List;

/**
 * 日志上传配置（user/oss/CheckUserUpload）
 */
public class LogUploadConfig {

    public int is_need_upload;
    public List<Long> date_array;
    public String dir_name;
}
