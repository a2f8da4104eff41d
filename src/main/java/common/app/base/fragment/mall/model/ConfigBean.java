/*
 * Collects fields that describe one interface call: its address, parameters, timing, method, HTTP
 * status and device. Most getters return stored values. getMachine_type and getOccurr_time instead
 * rebuild their fields from the device and the clock on every call, so a value set through their
 * setters is replaced on the next get.
 */
package common.app.base.fragment.mall.model;

import app.util2.DeviceInfo;

import common.app.base.model.http.config.HttpMethods;

public class ConfigBean {
    //    参数
//    project_mark  =  版本号
    public String project_mark = "APP3.0";

    /**
     * Starts as the string "0" and has no getter or setter in this class, so it is read and
     * changed only as a public field.
     */
    public String problem = "0";
//    interface_url   =  接口地址
    public String interface_url = HttpMethods.BASE_SITE;

//    occurr_time			     =  发生时间
    public String occurr_time;

//    use_time			     =  使用时间
    public String use_time;

//    interface_param			 =  接口参数
    public String interface_param;

//    machine_type		     =  手机型号
    public String machine_type;

//    identify_num		     =  唯一识别码
    public String identify_num = "YOUR_IDENTIFY_NUM";

    public String model;

//    method				     =  使用方式
    public String method;

//    http_status			     =  接口返回的http状态码
    public String http_status;

    public String getHttp_status() {
        return http_status;
    }

    public void setHttp_status(String http_status) {
        this.http_status = http_status;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public void setInterface_url(String interface_url) {
        this.interface_url = interface_url;
    }

    public void setInterface_param(String interface_param) {
        this.interface_param = interface_param;
    }

    public void setIdentify_num(String identify_num) {
        this.identify_num = identify_num;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOccurr_time(String occurr_time) {
        this.occurr_time = occurr_time;
    }

    public String getInterface_url() {
        return interface_url;
    }

    public String getInterface_param() {
        return interface_param;
    }

    /**
     * Joins model, manufacturer and OS version with commas and stores the result, replacing any
     * value from setMachine_type.
     */
    public String getMachine_type() {
        machine_type = DeviceInfo.getModel() + "," + DeviceInfo.getManufacturer() + "," + DeviceInfo.getOsVersion();
        return machine_type;
    }

    public void setMachine_type(String machine_type) {
        this.machine_type = machine_type;
    }

    /**
     * Cuts the last three digits off the millisecond clock, which truncates instead of rounding:
     * 1234567890987 becomes "1234567890". The field is overwritten on every call.
     */
    public String getOccurr_time() {

        occurr_time = "" + System.currentTimeMillis();

        // current time in seconds
        occurr_time = occurr_time.substring(0, occurr_time.length() - 3);
        return occurr_time;
    }

    public String getModel() {
        return model;
    }

    public String getIdentify_num() {
        return identify_num;
    }
}
