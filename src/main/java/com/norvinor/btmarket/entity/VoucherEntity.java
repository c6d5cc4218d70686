/*
 * Voucher data bean whose amounts are stored as integer cents, plus helpers that turn the stored
 * fields into display text. The money helpers widen to double, divide by 100 and format with two
 * decimals. The name helper prefixes the game name when the voucher is bound to a game. The time
 * helper keeps only the part of each date before its first space and may append a validity-days
 * note.
 */
package com.norvinor.btmarket.entity;

public class VoucherEntity extends BaseEntity {

    private int Term;
    private int Id = -1;
    private int GameId;
    private String GameName;
    private String Name;
    private int Money = 0;//减免金额，分
    private int MinPay = 0;//最低消费金额，分
    private String StartDate;
    private String EndDate;
    private boolean isOpen = false;
    private boolean isNoUse = false;

    public int getTerm() {
        return Term;
    }

    public void setTerm(int term) {
        Term = term;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getMoney() {
        return Money;
    }

    public void setMoney(int money) {
        Money = money;
    }

    public int getMinPay() {
        return MinPay;
    }

    public void setMinPay(int minPay) {
        MinPay = minPay;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public boolean isNoUse() {
        return isNoUse;
    }

    public void setNoUse(boolean noUse) {
        isNoUse = noUse;
    }

    public String getVoucherMoneyString() {
        // Widening to double before dividing keeps the cents: 1250 becomes 12.5 and prints as
        // 12.50, where integer division would give 12.
        double money = Money;
        return String.format("%.2f", money / 100);
    }

    public String getVoucherHintString() {
        double minPay = MinPay;
        String minPayTxt = String.format("%.2f", minPay / 100);

        double money = Money;
        String moneyTxt = String.format("%.2f", money / 100);

        // With MinPay 10000 and Money 1000 this yields 满100.00减10.00.
        String hintTxt = "满" + minPayTxt + "减" + moneyTxt;

        return hintTxt;
    }

    public String getVoucherNameString() {
        // GameId 0 yields Name alone; any other id puts GameName directly before Name with no
        // separator.
        if (GameId == 0) {
            return Name;
        } else {
            return GameName + Name;
        }
    }

    public String getVoucherTimeString(boolean isNoTermString) {
        String startDateString = this.StartDate;
        String endDateString = this.EndDate;
        int term = this.Term;

        // Both dates must be set; splitting at the first space drops any trailing time part and
        // keeps the text before it.
        String startDate = startDateString.split(" ")[0];
        String endDate = endDateString.split(" ")[0];
        String voucherTimeString = startDate + "-" + endDate;

        // The note is added only for a non-zero Term when the caller does not ask to suppress it;
        // Term 7 appends (领取后7天内有效).
        if (term != 0 && !isNoTermString) {
            voucherTimeString += "(领取后" + term + "天内有效)";
        }

        return voucherTimeString;
    }
}
