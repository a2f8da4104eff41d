package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

/** Stand-in for the Geetest GT3 (bind mode) captcha listener. */
public abstract class GT3GeetestBindListener {
    public abstract void gt3DialogReady();
    /** The captcha asks for its api1 data; the app answers with GT3GeetestUtilsBind.gtSetApi1Json. */
    public abstract void gt3Visible(boolean visible);
    public abstract void gt3CloseDialog(int type);
    public abstract Map<String, String> gt3SecondResult();
    public abstract void gt3DialogSuccessResult(String result);
    public abstract void gt3GetDialogResult(String result);
    public abstract void gt3GetDialogResult(boolean success, String result);
    public abstract Map<String, String> gt3CaptchaApi1();
    public abstract void gt3DialogOnError(String error);
    public abstract boolean gt3SetIsCustom();
    public abstract void gt3FirstResult(JSONObject api1Json);
}
