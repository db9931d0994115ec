/*
 * Gives each name a fixed int, counting from 0 to 29 in ASCII order of the names.
 * DataBinderMapperImpl's InnerBrLookup holds the same number-to-name pairs, and
 * convertBrIdToString reads them there, so the two lists must change together.
 */
package com.dalralix.tcwzygote;

public class BR {
  /**
   * _all sorts first because the underscore comes before lowercase letters in ASCII, and ordering
   * by character code also puts contShow before content.
   */
  public static final int _all = 0;

  public static final int addTime = 1;

  public static final int addTimeShow = 2;

  public static final int contShow = 3;

  public static final int content = 4;

  public static final int genderString = 5;

  public static final int id = 6;

  public static final int levelExplain = 7;

  public static final int loginBtnEnable = 8;

  public static final int nextStepBtnEnable = 9;

  public static final int nickName = 10;

  public static final int peanutNote = 11;

  public static final int phone = 12;

  public static final int psw = 13;

  public static final int rePsw = 14;

  public static final int showButton = 15;

  public static final int showCurrentShopDiscountsMoney = 16;

  public static final int showCurrentShopMoney = 17;

  public static final int showCurrentShopRemark = 18;

  public static final int showCurrentShopTitle = 19;

  public static final int showLevelText = 20;

  public static final int showVip = 21;

  public static final int showWaring = 22;

  public static final int tagName = 23;

  public static final int uiVerifyCode = 24;

  public static final int userName = 25;

  public static final int verifyBtnEnable = 26;

  public static final int verifyBtnText = 27;

  public static final int viewMode = 28;

  public static final int viewModel = 29;
}
