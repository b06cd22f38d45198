package com.lannevel.box.message;

/** A scrolling message for the home header: code 1 shows nickName's withdrawn amount. */
public class BarrageMessageEvent {

    public int code;
    public String nickName;
    public String amount;

    public BarrageMessageEvent(int code, String nickName, String amount) {
        this.code = code;
        this.nickName = nickName;
        this.amount = amount;
    }
}
