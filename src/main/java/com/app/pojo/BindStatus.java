package com.app.pojo;

/**
 * One third-party binding of the account.
 */
public class BindStatus {
}
