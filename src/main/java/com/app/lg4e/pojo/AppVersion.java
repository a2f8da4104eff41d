package com.app.lg4e.pojo;

/**
 * The app's latest version as the server gives it.
 */
public class AppVersion {
}
