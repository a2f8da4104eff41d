/*
 * One recharge record; money is held as a string, not a number.
 */
package common.app.pojo;

/**
 * 充值记录（status 0/1/2，w_time 为秒）
 */
public class MoneyRechargeHistoryBean {

    public String username;
    public long w_time;
    public int status;
    public String payment;
    public String money;
    public String type;
}
