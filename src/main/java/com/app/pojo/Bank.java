package com.app.pojo;

/**
 * A bank that cards can be bound to.
 */
public class Bank {
}
