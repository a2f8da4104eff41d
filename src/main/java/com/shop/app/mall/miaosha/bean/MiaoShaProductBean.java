/*
 * One listed product with its image, title, string prices, remaining stock and BigDecimal begin,
 * end and current times, as public fields with no methods.
 */
package com.shop.app.mall.miaosha.bean;

import java.math.BigDecimal;

/**
 * 秒杀商品（buyer/groupbuy/Lists）
 */
public class MiaoShaProductBean {
    public String product_id;
    public String img;
    public String title;
    public String sell_price;
    public String market_price;
    public int remain;
    public BigDecimal begin_time;
    public BigDecimal end_time;
    public BigDecimal current_time;
}
