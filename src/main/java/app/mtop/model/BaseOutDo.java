/*
 * Abstract base for output data objects that holds an API name, its version and a ret array of
 * system messages.
 */
package app.mtop.model;

import java.util.Arrays;

/**
 * 基础的输出DO数据凭证
 */
public abstract class BaseOutDo implements ApiModel {

    /**
     * 请求接口名
     */
    public String   api;

    /**
     * 请求接口版本号
     */
    public String   version;

    /**
     * 系统信息
     */
    public String[] ret;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(64);
        // Arrays.toString prints the elements of ret rather than the array's identity, and prints
        // null when ret is null.
        sb.append("BaseOutDo [api=").append(api)
          .append(", v=").append(version)
          .append(", ret=").append(Arrays.toString(ret))
          .append("]");
        return sb.toString();
    }

}
