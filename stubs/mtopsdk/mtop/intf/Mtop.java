package mtopsdk.mtop.intf;

/** Stand-in for the mtop (Taobao gateway) SDK instance; the gateway is not available here. */
public class Mtop {
    final MtopConfig config = new MtopConfig();

    public MtopConfig getMtopConfig() {
        return config;
    }
}
