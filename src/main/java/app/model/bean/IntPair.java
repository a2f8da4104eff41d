package app.model.bean;

/**
 * 整数键值对类
 */
public class IntPair {
    /**
     * Both fields start at zero until a caller assigns them.
     */
    public int first;   // 第一个数值
    public int second;  // 第二个数值
}
