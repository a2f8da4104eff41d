package app.mtop.model;

/**
 * 数据内部类型标识
 */
public interface ApiModel {

}
