/*
 * Carries the order id and table name returned when an order is placed quickly, as strings with
 * plain accessors.
 */
package common.app.mall.bean;

/**
 * 快捷下单结果
 */
public class QuickOrderEntity {

    public String order_id;
    public String table_name;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

}
