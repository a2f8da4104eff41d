package common.app.mall.bean;

/**
 * 百度驾车路线结果
 */
public class OfflineJuliBean {
}
