/*
 * Serializable, so it can be put into an Intent or a Bundle. Fields are public and have no
 * accessors.
 */
package com.shop.app.invoice.bean;

import java.io.Serializable;

/**
 * An invoice request: type 1 personal, 2 company (with tax number, bank and registered address).
 */
public class InvoiceBean implements Serializable {
    public int type;
    public String order_no;
    public String header;
    public String tax_no;
    public String bank_name;
    public String bank_account;
    public String license_address;
    public String company_phone;
}
