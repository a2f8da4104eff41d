package com.shop.app.pojo;

/**
 * Answer of buyer/order/GetOrderNum; nothing reads its fields.
 */
public class OrderNum {
}
