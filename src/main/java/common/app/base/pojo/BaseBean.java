package common.app.base.pojo;

import java.io.Serializable;

/**
 * 请求/返回对象的基类
 */
public class BaseBean implements Serializable {
}
