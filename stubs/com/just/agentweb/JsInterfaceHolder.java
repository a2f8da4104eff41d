package com.just.agentweb;

/** Stand-in for AgentWeb's JsInterfaceHolder: exposes Java objects to the page's scripts. */
public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String name, Object object);
}
