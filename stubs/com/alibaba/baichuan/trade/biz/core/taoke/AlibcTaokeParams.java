package com.alibaba.baichuan.trade.biz.core.taoke;

/** Stand-in for the Baichuan trade SDK's affiliate (taoke) parameters. */
public class AlibcTaokeParams {
    public String pid, subPid, unionId;

    public AlibcTaokeParams(String pid, String subPid, String unionId) {
        this.pid = pid;
        this.subPid = subPid;
        this.unionId = unionId;
    }

    public void setPid(String pid) { this.pid = pid; }
}
