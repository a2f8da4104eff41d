/*
 * Describes one HTTP request: device, server address, parameters, returned status, method and
 * timings, with defaults for the project mark, server address, problem code and device id. Most
 * accessors are plain, but getMachine_type and getOccurr_time rebuild their field on every call.
 * The device string comes from DeviceInfo and the time from the clock, so a value passed to
 * setMachine_type or setOccurr_time is replaced by the next get.
 */
package com.shop.app.taobaoke.tbkbasemall.model;

import app.util2.DeviceInfo;

import common.app.base.model.http.config.HttpMethods;

public class ConfigBean {
    public String model;//品牌型号
    public String machine_type ;//机器类型
    public String project_mark = "APP3.0";//请求项目标志/标识
    public String interface_url = HttpMethods.BASE_SITE;//服务器地址
    public String interface_param;//参数
    public String http_status;//服务器返回状态
    public String method;//请求方式
    public String occurr_time;//当前时间
    public String problem = "0";//问题描述 默认为 0
    public String use_time;//响应的时间
    public String identify_num = "30D1278B-D4D7-467E-9A21-85DD4065B1A2";//设备id


    public String getHttp_status() {
        return http_status;
    }


    public String getIdentify_num() {
        return identify_num;
    }

    public String getInterface_param() {
        return interface_param;
    }

    public String getInterface_url() {
        return interface_url;
    }

    /**
     * Joins the values as "model,manufacturer,osVersion" with no spaces, read from DeviceInfo on
     * each call.
     */
    public String getMachine_type() { //机器信息 格式：设备型号，设备品牌，系统版本
        machine_type = DeviceInfo.getModel()
                + "," + DeviceInfo.getManufacturer()
                + "," + DeviceInfo.getOsVersion();
        return machine_type;
    }

    public String getMethod() {
        return method;
    }

    public String getModel() {
        return model;
    }

    public String getOccurr_time() {
        // Turns milliseconds into whole seconds by cutting the last three digits, truncating
        // rather than rounding: "1234567890123" becomes "1234567890".
        String time = System.currentTimeMillis() + "";//13位时间戳
        occurr_time = time.substring(0, time.length() - 3);//转10位时间戳
        return occurr_time;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setHttp_status(String http_status) {
        this.http_status = http_status;
    }

    public void setIdentify_num(String identify_num) {
        this.identify_num = identify_num;
    }

    public void setInterface_param(String interface_param) {
        this.interface_param = interface_param;
    }

    public void setInterface_url(String interface_url) {
        this.interface_url = interface_url;
    }

    public void setMachine_type(String machine_type) {
        this.machine_type = machine_type;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOccurr_time(String occurr_time) {
        this.occurr_time = occurr_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
