package com.torraria.video.home.me.withdraw;

/** What the cash-out success dialog shows, read by Gson. */
public class WithdrawSuccessEntity {
    private String cash_num; // the amount paid out
    private String title; // the first line, holding cash_num
    private String content; // the second line, which may hold next_level
    private String next_level;

    public String getCash_num() {
        return cash_num;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNext_level() {
        return next_level;
    }
}
