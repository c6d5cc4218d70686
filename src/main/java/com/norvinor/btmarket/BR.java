package com.norvinor.btmarket;

/**
 * Ids of the bindable variables; the binding classes write these numbers in setVariable and
 * notifyPropertyChanged, so each keeps its value.
 */
public class BR {
  /**
   * _all (0) stands for every property at once; a change with this id re-reads all bindable
   * values.
   */
  public static final int _all = 0;
  public static final int answerEntity = 1;
  public static final int indicator = 2;
  public static final int gameDetailViewModel = 3;
  public static final int gameEntity = 4;
  public static final int moneyEntity = 5;
  public static final int app = 6;
  public static final int webViewModel = 7;
  public static final int comment = 8;
  public static final int openServer = 9;
  public static final int offerEntity = 10;
  public static final int selectEntity = 11;
  public static final int task = 12;
  public static final int secondaryCommand = 13;
  public static final int imageViewModel = 14;
  public static final int gift = 15;
  public static final int notice = 16;
  public static final int cashCoupon = 17;
  public static final int title = 18;
  public static final int text = 19;
  public static final int handler = 20;
  public static final int entity = 21;
  public static final int giftViewModel = 22;
  public static final int openServerMap = 23;
  public static final int menu = 24;
  public static final int user = 25;
  public static final int roleInfo = 26;
  public static final int primaryCommand = 27;
  public static final int tags = 28;
  public static final int rebate = 29;
  public static final int descViewModel = 30;
  public static final int ad = 31;
  /**
   * Ids 32 and 38 are not assigned, and the numbers need not run without gaps.
   */
  public static final int detailText = 33;
  public static final int question = 34;
  public static final int homeViewModel = 35;
  public static final int item = 36;
  public static final int content = 37;
  /**
   * RentAccountDetailBinding3 tests 39 and 41 as literals in setVariable, so trade and viewModel
   * must keep these numbers.
   */
  public static final int trade = 39;
  public static final int reply = 40;
  public static final int viewModel = 41;
  public static final int redeem = 42;
  public static final int downLoadEntity = 43;
  public static final int account = 44;
  public static final int news = 45;
}
