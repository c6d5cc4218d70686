package com.norvinor.btmarket;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps Android layout resource ids to binding objects. Each layout gets a dense internal number
 * from 1 to 263, and that number picks the binding class to construct. The view's tag must match
 * the layout's expected tag string before a binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 263 equals the number of entries put below, so the array holds every
   * entry without growing. A layout id missing from this array reads back as 0 from
   * SparseIntArray.get, and getDataBinder treats 0 as "not a bound layout".
   */
  private static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(263);
  static {
    // Internal numbers must stay contiguous and start at 1. getDataBinder splits them into blocks
    // of 50 with (internalId - 1) / 50, so every number needs a case in the matching
    // bindLayoutsXToY method. A number put here with no such case makes that method return null.
    // The same number reused for two layouts would send both to one case, whose tag check then
    // throws for one of them.
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_about, 1);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_article_list, 2);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_bind_info, 3);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_bind_outside, 4);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_bind_phone, 5);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_bind_third, 6);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_cash_coupon_list, 7);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_comment, 8);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_comment_detail, 9);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_comment_detail1, 10);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_comment_wall, 11);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_down_load, 12);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_edit_user_info, 13);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_feedback, 14);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_game_detail, 15);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_game_detail1, 16);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_game_list, 17);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_gift, 18);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_h5game, 19);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_home, 20);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_image, 21);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_information, 22);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_jifen_record, 23);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_login, 24);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_login_outside, 25);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_mission, 26);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_modify_user_info, 27);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_money_record, 28);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_monthly_card, 29);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_monthly_card_support_game, 30);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_my_cash_coupon, 31);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_my_comment, 32);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_my_question, 33);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_my_reply, 34);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_myredeem, 35);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_news, 36);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_notice, 37);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_open_server, 38);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_question, 39);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_question_detail, 40);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_question_list, 41);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_question_search, 42);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rebate, 43);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rebate_apply, 44);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rebate_course, 45);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rebate_course_pic, 46);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rebate_detail, 47);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rebate_record, 48);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_recharge_info, 49);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_redeem_detail, 50);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_register_and_bind, 51);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rent_account_check_bill, 52);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rent_detail, 53);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_rg_fg, 54);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_search, 55);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_setting, 56);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_shop, 57);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_smscode_outside, 58);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_splash, 59);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_trade_detail, 60);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_trade_filter, 61);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_user_follow, 62);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_user_info, 63);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_user_rank, 64);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_user_rank1, 65);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_web, 66);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_welfare_point, 67);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_welfare_point_apply_record, 68);
    layoutIds.put(com.norvinor.btmarket.R.layout.activity_welfare_point_record, 69);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_aiwu_recharge, 70);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_gift_detail, 71);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_invitecode, 72);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_money_record_detail, 73);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_pay_trade, 74);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_rebate, 75);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_rebate_info, 76);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_recharge, 77);
    layoutIds.put(com.norvinor.btmarket.R.layout.dialog_rent_account_hint, 78);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_agreement, 79);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_aiwu_trade, 80);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_aiwu_trade_detail, 81);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_aiwu_trade_detail1, 82);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_aiwu_trade_list, 83);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_aiwu_trade_other_list, 84);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_choose_account, 85);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_comment, 86);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_comment_rv, 87);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_custom, 88);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_desc, 89);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_emotion, 90);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_filter, 91);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_game_rank, 92);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_gametrade, 93);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_gift, 94);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_gift_list, 95);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_gifts, 96);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_image_course, 97);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_invite, 98);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_market, 99);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_my, 100);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_my_answer, 101);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_my_ask, 102);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_my_cash_coupon, 103);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_my_comment, 104);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_my_gift_list, 105);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_my_redeem, 106);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_my_replay, 107);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_mygifts, 108);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_news, 109);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_normal_list, 110);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_open_server, 111);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_open_server_list, 112);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_privacy_policy, 113);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_question_course, 114);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_question_course1, 115);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_question_list, 116);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_questions, 117);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_rank_list, 118);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_recycle_account, 119);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_recycle_account1, 120);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_recycle_record, 121);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_release_trade, 122);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_rent_account_detail, 123);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_rent_account_list, 124);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_smslogincode, 125);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_trade, 126);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_trade_instructions, 127);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_trade_list, 128);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_trade_record, 129);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_trade_trend, 130);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_user_comment, 131);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_user_follow_game, 132);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_user_rank_list, 133);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_user_trade_detail, 134);
    layoutIds.put(com.norvinor.btmarket.R.layout.fragment_user_trade_detail_new, 135);
    layoutIds.put(com.norvinor.btmarket.R.layout.header_comment_detail, 136);
    layoutIds.put(com.norvinor.btmarket.R.layout.header_footer, 137);
    layoutIds.put(com.norvinor.btmarket.R.layout.header_mission, 138);
    layoutIds.put(com.norvinor.btmarket.R.layout.header_question_detail, 139);
    layoutIds.put(com.norvinor.btmarket.R.layout.header_question_detail1, 140);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_aiwu_trade, 141);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_aiwu_trade_detail_new, 142);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_aiwu_trade_info, 143);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_aiwu_trade_other, 144);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_article, 145);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_ass_words, 146);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_banner, 147);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_big_pic, 148);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_big_pic1, 149);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_big_pic_2, 150);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_cash_coupon, 151);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_channel_selected, 152);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_choose_account, 153);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_choose_game, 154);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_comment, 155);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_comment_reply, 156);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_comment_tab, 157);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_comment_wall, 158);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_comment_wall_activity, 159);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_download, 160);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_emotion, 161);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game, 162);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_detail_cash_coupon, 163);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_detail_simple, 164);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_detail_trade, 165);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_question, 166);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_question1, 167);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_question2, 168);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_question3, 169);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_question4, 170);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_question_new, 171);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_question_new_new, 172);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_game_rank, 173);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_gift, 174);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_gift1, 175);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_gift2, 176);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_goods, 177);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_home_gift, 178);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_home_trade, 179);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_home_trade_new, 180);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_image, 181);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_jifen_record, 182);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_jifen_record1, 183);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_menu, 184);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_mission, 185);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_money_record, 186);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_money_record1, 187);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_my_answer, 188);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_my_ask, 189);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_my_comment, 190);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_my_comment1, 191);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_my_replay, 192);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_my_replay1, 193);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_myredeem, 194);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_new_trade, 195);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_new_trade_new, 196);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_news, 197);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_notice, 198);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_open_server, 199);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_open_server_game, 200);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_question, 201);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_question_reply, 202);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_rank, 203);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_rebate, 204);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_rebate_record, 205);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_rebate_record1, 206);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_recycle_account, 207);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_recycle_account_record, 208);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_recycle_account_record1, 209);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_recycle_game1, 210);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_recycle_game_parent, 211);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_redeem, 212);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_redeem1, 213);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_release_trade_screenshot, 214);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_rent_game, 215);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_rent_game_record, 216);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_screenshot, 217);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_scroll_big_picture, 218);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_scroll_color, 219);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_scroll_picture, 220);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_scroll_tradeinfo, 221);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_select, 222);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_select_child, 223);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_simple, 224);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_standard, 225);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_tab_line, 226);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_tag, 227);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_trade, 228);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_trade_detail_new, 229);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_trade_game, 230);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_trade_new, 231);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_trade_offer, 232);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_trade_screenshot, 233);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_user, 234);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_user_comment, 235);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_user_comment1, 236);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_user_info_title1, 237);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_user_info_title1_select, 238);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_user_info_title2, 239);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_user_info_title2_select, 240);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_video, 241);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_video_pic, 242);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_video_pic1, 243);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_viewpager_emotion, 244);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_vip_price, 245);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_welfare_point_apply_record, 246);
    layoutIds.put(com.norvinor.btmarket.R.layout.item_welfare_point_record, 247);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_banner, 248);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_banner1, 249);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_comment_wall, 250);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_common, 251);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_common_big, 252);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_common_oepn_server, 253);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_common_scroll_pic, 254);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_menu, 255);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_scroll_color, 256);
    layoutIds.put(com.norvinor.btmarket.R.layout.multi_item_unsupport, 257);
    layoutIds.put(com.norvinor.btmarket.R.layout.view_common_title, 258);
    layoutIds.put(com.norvinor.btmarket.R.layout.view_detail_comment_footer, 259);
    layoutIds.put(com.norvinor.btmarket.R.layout.view_empty, 260);
    layoutIds.put(com.norvinor.btmarket.R.layout.view_game_detail_toolbar, 261);
    layoutIds.put(com.norvinor.btmarket.R.layout.view_game_detail_top_content, 262);
    layoutIds.put(com.norvinor.btmarket.R.layout.view_game_detail_top_content1, 263);
  }
  /**
   * Handles internal numbers 1 to 50, i.e. dispatch bucket 0. Each case builds a binding only when
   * the view tag equals "layout/<name>_0" for its own layout; any other tag, including one from a
   * different layout, throws IllegalArgumentException. The tag is never null here because the
   * caller already rejected null.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The switch covers exactly 1 to 50. The caller's bucket arithmetic ensures only these values
    // arrive here.
    switch(internalId) {
      case  1:{
        // The check is written as constant.equals(tag) so that it works for any Object tag. A tag
        // that is not a String, or a String with another layout name or suffix, does not match and
        // falls through to the throw.
        if ("layout/activity_about_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AboutBinding2(component, view);
        }
        // Failing loudly here rather than returning null prevents a binding class from being
        // attached to a view inflated from a different layout. The message includes the received
        // tag to help spot the mismatch.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  2:{
        if ("layout/activity_article_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ArticleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_article_list is invalid. Received: " + tag);
      }
      case  3:{
        if ("layout/activity_bind_info_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.BindAccountInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_info is invalid. Received: " + tag);
      }
      case  4:{
        if ("layout/activity_bind_outside_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.BindThirdOutSideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_outside is invalid. Received: " + tag);
      }
      case  5:{
        if ("layout/activity_bind_phone_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.BindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
      }
      case  6:{
        if ("layout/activity_bind_third_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.BindThirdAccountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_third is invalid. Received: " + tag);
      }
      case  7:{
        if ("layout/activity_cash_coupon_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CashCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_coupon_list is invalid. Received: " + tag);
      }
      case  8:{
        if ("layout/activity_comment_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
      }
      case  9:{
        if ("layout/activity_comment_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
      }
      case  10:{
        if ("layout/activity_comment_detail1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_detail1 is invalid. Received: " + tag);
      }
      case  11:{
        if ("layout/activity_comment_wall_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentWallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_wall is invalid. Received: " + tag);
      }
      case  12:{
        if ("layout/activity_down_load_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.DownLoadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_down_load is invalid. Received: " + tag);
      }
      case  13:{
        if ("layout/activity_edit_user_info_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.EditUserInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
      }
      case  14:{
        if ("layout/activity_feedback_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.FeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  15:{
        if ("layout/activity_game_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
      }
      case  16:{
        if ("layout/activity_game_detail1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail1 is invalid. Received: " + tag);
      }
      case  17:{
        if ("layout/activity_game_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_list is invalid. Received: " + tag);
      }
      case  18:{
        if ("layout/activity_gift_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gift is invalid. Received: " + tag);
      }
      case  19:{
        if ("layout/activity_h5game_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.H5GameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_h5game is invalid. Received: " + tag);
      }
      case  20:{
        if ("layout/activity_home_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.HomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  21:{
        if ("layout/activity_image_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
      }
      case  22:{
        if ("layout/activity_information_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
      }
      case  23:{
        if ("layout/activity_jifen_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.JifenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jifen_record is invalid. Received: " + tag);
      }
      case  24:{
        if ("layout/activity_login_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  25:{
        if ("layout/activity_login_outside_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.LoginOutSideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_outside is invalid. Received: " + tag);
      }
      case  26:{
        if ("layout/activity_mission_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mission is invalid. Received: " + tag);
      }
      case  27:{
        if ("layout/activity_modify_user_info_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ModifyUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_user_info is invalid. Received: " + tag);
      }
      case  28:{
        if ("layout/activity_money_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MoneyRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_money_record is invalid. Received: " + tag);
      }
      case  29:{
        if ("layout/activity_monthly_card_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MonthlyCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_monthly_card is invalid. Received: " + tag);
      }
      case  30:{
        if ("layout/activity_monthly_card_support_game_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MonthlyCardSupportGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_monthly_card_support_game is invalid. Received: " + tag);
      }
      case  31:{
        if ("layout/activity_my_cash_coupon_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CashCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_cash_coupon is invalid. Received: " + tag);
      }
      case  32:{
        if ("layout/activity_my_comment_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
      }
      case  33:{
        if ("layout/activity_my_question_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_question is invalid. Received: " + tag);
      }
      case  34:{
        if ("layout/activity_my_reply_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_reply is invalid. Received: " + tag);
      }
      case  35:{
        if ("layout/activity_myredeem_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyRedeemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_myredeem is invalid. Received: " + tag);
      }
      case  36:{
        if ("layout/activity_news_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.NewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
      }
      case  37:{
        if ("layout/activity_notice_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.NoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
      }
      case  38:{
        if ("layout/activity_open_server_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.OpenServerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_server is invalid. Received: " + tag);
      }
      case  39:{
        if ("layout/activity_question_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
      }
      case  40:{
        if ("layout/activity_question_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
      }
      case  41:{
        if ("layout/activity_question_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameQuestionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_list is invalid. Received: " + tag);
      }
      case  42:{
        if ("layout/activity_question_search_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionSearchActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_search is invalid. Received: " + tag);
      }
      case  43:{
        if ("layout/activity_rebate_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate is invalid. Received: " + tag);
      }
      case  44:{
        if ("layout/activity_rebate_apply_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_apply is invalid. Received: " + tag);
      }
      case  45:{
        if ("layout/activity_rebate_course_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_course is invalid. Received: " + tag);
      }
      case  46:{
        if ("layout/activity_rebate_course_pic_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateCoursePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_course_pic is invalid. Received: " + tag);
      }
      case  47:{
        if ("layout/activity_rebate_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_detail is invalid. Received: " + tag);
      }
      case  48:{
        if ("layout/activity_rebate_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateRecordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rebate_record is invalid. Received: " + tag);
      }
      case  49:{
        if ("layout/activity_recharge_info_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RechargeInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_info is invalid. Received: " + tag);
      }
      case  50:{
        if ("layout/activity_redeem_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RedeemDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_redeem_detail is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number outside 1 to 50, which the caller's bucket arithmetic
    // does not produce.
    return null;
  }
  /**
   * Handles internal numbers 51 to 100, dispatch bucket 1, with the same tag rule: exact match
   * builds, any other tag throws.
   */
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  51:{
        if ("layout/activity_register_and_bind_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RegisterAndBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_and_bind is invalid. Received: " + tag);
      }
      case  52:{
        if ("layout/activity_rent_account_check_bill_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RentAccountCheckBillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rent_account_check_bill is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/activity_rent_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RentAccountDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rent_detail is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/activity_rg_fg_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RegisterAndForgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rg_fg is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/activity_search_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/activity_setting_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SettingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/activity_shop_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ShopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/activity_smscode_outside_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SmsCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smscode_outside is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/activity_splash_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/activity_trade_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_detail is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/activity_trade_filter_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_filter is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/activity_user_follow_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_follow is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/activity_user_info_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/activity_user_rank_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserRankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_rank is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/activity_user_rank1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserRankListTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_rank1 is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/activity_web_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/activity_welfare_point_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.WelfarePointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_point is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/activity_welfare_point_apply_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.WelfarePointApplyRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_point_apply_record is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/activity_welfare_point_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.WelfarePointRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welfare_point_record is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/dialog_aiwu_recharge_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.PayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_aiwu_recharge is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/dialog_gift_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gift_detail is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/dialog_invitecode_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.EditUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invitecode is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/dialog_money_record_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MoneyRecordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_money_record_detail is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/dialog_pay_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.PayChannelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay_trade is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/dialog_rebate_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateApplyBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rebate is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/dialog_rebate_info_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rebate_info is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/dialog_recharge_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RechargeInfoBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recharge is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/dialog_rent_account_hint_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ColorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rent_account_hint is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/fragment_agreement_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AgreementBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_agreement is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/fragment_aiwu_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AiWuTradeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aiwu_trade is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/fragment_aiwu_trade_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AiWuTradeDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aiwu_trade_detail is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/fragment_aiwu_trade_detail1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AiWuTradeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aiwu_trade_detail1 is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/fragment_aiwu_trade_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aiwu_trade_list is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/fragment_aiwu_trade_other_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeOtherListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aiwu_trade_other_list is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/fragment_choose_account_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ChooseAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_account is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/fragment_comment_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/fragment_comment_rv_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_rv is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/fragment_custom_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CustomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/fragment_desc_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_desc is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/fragment_emotion_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emotion is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/fragment_filter_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.FilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filter is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/fragment_game_rank_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GamerankListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_rank is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/fragment_gametrade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gametrade is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/fragment_gift_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/fragment_gift_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gift_list is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/fragment_gifts_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gifts is invalid. Received: " + tag);
      }
      case  97:{
        if ("layout/fragment_image_course_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftFragmentBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_image_course is invalid. Received: " + tag);
      }
      case  98:{
        if ("layout/fragment_invite_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.InviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
      }
      case  99:{
        if ("layout/fragment_market_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_market is invalid. Received: " + tag);
      }
      case  100:{
        if ("layout/fragment_my_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number outside 51 to 100.
    return null;
  }
  /**
   * Handles internal numbers 101 to 150, dispatch bucket 2, with the same exact tag match rule.
   */
  private final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  101:{
        if ("layout/fragment_my_answer_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_answer is invalid. Received: " + tag);
      }
      case  102:{
        if ("layout/fragment_my_ask_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyAskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_ask is invalid. Received: " + tag);
      }
      case  103:{
        if ("layout/fragment_my_cash_coupon_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CashCouponListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_cash_coupon is invalid. Received: " + tag);
      }
      case  104:{
        if ("layout/fragment_my_comment_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_comment is invalid. Received: " + tag);
      }
      case  105:{
        if ("layout/fragment_my_gift_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftFragmentBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_gift_list is invalid. Received: " + tag);
      }
      case  106:{
        if ("layout/fragment_my_redeem_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RedeemFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_redeem is invalid. Received: " + tag);
      }
      case  107:{
        if ("layout/fragment_my_replay_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyReplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_replay is invalid. Received: " + tag);
      }
      case  108:{
        if ("layout/fragment_mygifts_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyGiftFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mygifts is invalid. Received: " + tag);
      }
      case  109:{
        if ("layout/fragment_news_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.NewsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  110:{
        if ("layout/fragment_normal_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.HomeBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_list is invalid. Received: " + tag);
      }
      case  111:{
        if ("layout/fragment_open_server_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.OpenServerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_server is invalid. Received: " + tag);
      }
      case  112:{
        if ("layout/fragment_open_server_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.OpenServerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_open_server_list is invalid. Received: " + tag);
      }
      case  113:{
        if ("layout/fragment_privacy_policy_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.PrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
      }
      case  114:{
        if ("layout/fragment_question_course_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_course is invalid. Received: " + tag);
      }
      case  115:{
        if ("layout/fragment_question_course1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftFragmentBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_course1 is invalid. Received: " + tag);
      }
      case  116:{
        if ("layout/fragment_question_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_list is invalid. Received: " + tag);
      }
      case  117:{
        if ("layout/fragment_questions_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_questions is invalid. Received: " + tag);
      }
      case  118:{
        if ("layout/fragment_rank_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GamerankBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rank_list is invalid. Received: " + tag);
      }
      case  119:{
        if ("layout/fragment_recycle_account_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RecycleAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recycle_account is invalid. Received: " + tag);
      }
      case  120:{
        if ("layout/fragment_recycle_account1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RecycleAccountLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recycle_account1 is invalid. Received: " + tag);
      }
      case  121:{
        if ("layout/fragment_recycle_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RecycleRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recycle_record is invalid. Received: " + tag);
      }
      case  122:{
        if ("layout/fragment_release_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ReleaseTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_release_trade is invalid. Received: " + tag);
      }
      case  123:{
        if ("layout/fragment_rent_account_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RentAccountDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rent_account_detail is invalid. Received: " + tag);
      }
      case  124:{
        if ("layout/fragment_rent_account_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RentAccountListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rent_account_list is invalid. Received: " + tag);
      }
      case  125:{
        if ("layout/fragment_smslogincode_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SmsLoginCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smslogincode is invalid. Received: " + tag);
      }
      case  126:{
        if ("layout/fragment_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
      }
      case  127:{
        if ("layout/fragment_trade_instructions_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeInstructionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_instructions is invalid. Received: " + tag);
      }
      case  128:{
        if ("layout/fragment_trade_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_list is invalid. Received: " + tag);
      }
      case  129:{
        if ("layout/fragment_trade_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_record is invalid. Received: " + tag);
      }
      case  130:{
        if ("layout/fragment_trade_trend_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeTrendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trade_trend is invalid. Received: " + tag);
      }
      case  131:{
        if ("layout/fragment_user_comment_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_comment is invalid. Received: " + tag);
      }
      case  132:{
        if ("layout/fragment_user_follow_game_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserFollowGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_follow_game is invalid. Received: " + tag);
      }
      case  133:{
        if ("layout/fragment_user_rank_list_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RankFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_rank_list is invalid. Received: " + tag);
      }
      case  134:{
        if ("layout/fragment_user_trade_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserTradeDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_trade_detail is invalid. Received: " + tag);
      }
      case  135:{
        if ("layout/fragment_user_trade_detail_new_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserTradeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_trade_detail_new is invalid. Received: " + tag);
      }
      case  136:{
        if ("layout/header_comment_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_comment_detail is invalid. Received: " + tag);
      }
      case  137:{
        if ("layout/header_footer_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MissionContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_footer is invalid. Received: " + tag);
      }
      case  138:{
        if ("layout/header_mission_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MissionSignInBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_mission is invalid. Received: " + tag);
      }
      case  139:{
        if ("layout/header_question_detail_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_question_detail is invalid. Received: " + tag);
      }
      case  140:{
        if ("layout/header_question_detail1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for header_question_detail1 is invalid. Received: " + tag);
      }
      case  141:{
        if ("layout/item_aiwu_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AiWuTradeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_aiwu_trade is invalid. Received: " + tag);
      }
      case  142:{
        if ("layout/item_aiwu_trade_detail_new_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AiWuTradeRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_aiwu_trade_detail_new is invalid. Received: " + tag);
      }
      case  143:{
        if ("layout/item_aiwu_trade_info_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RoleInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_aiwu_trade_info is invalid. Received: " + tag);
      }
      case  144:{
        if ("layout/item_aiwu_trade_other_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_aiwu_trade_other is invalid. Received: " + tag);
      }
      case  145:{
        if ("layout/item_article_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
      }
      case  146:{
        if ("layout/item_ass_words_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SearchGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ass_words is invalid. Received: " + tag);
      }
      case  147:{
        if ("layout/item_banner_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AdItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case  148:{
        if ("layout/item_big_pic_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppItemViewModelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_pic is invalid. Received: " + tag);
      }
      case  149:{
        if ("layout/item_big_pic1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketAppItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_pic1 is invalid. Received: " + tag);
      }
      case  150:{
        if ("layout/item_big_pic_2_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppItemFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_big_pic_2 is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number outside 101 to 150.
    return null;
  }
  /**
   * Handles internal numbers 151 to 200, dispatch bucket 3, with the same exact tag match rule.
   */
  private final ViewDataBinding bindLayouts151To200(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  151:{
        if ("layout/item_cash_coupon_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CashCouponItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cash_coupon is invalid. Received: " + tag);
      }
      case  152:{
        if ("layout/item_channel_selected_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CustomMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_channel_selected is invalid. Received: " + tag);
      }
      case  153:{
        if ("layout/item_choose_account_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ChooseAccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_account is invalid. Received: " + tag);
      }
      case  154:{
        if ("layout/item_choose_game_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ChooseAccountDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_game is invalid. Received: " + tag);
      }
      case  155:{
        if ("layout/item_comment_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  156:{
        if ("layout/item_comment_reply_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ReplyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_reply is invalid. Received: " + tag);
      }
      case  157:{
        if ("layout/item_comment_tab_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.IndicatorTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_tab is invalid. Received: " + tag);
      }
      case  158:{
        if ("layout/item_comment_wall_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_wall is invalid. Received: " + tag);
      }
      case  159:{
        if ("layout/item_comment_wall_activity_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentWallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_wall_activity is invalid. Received: " + tag);
      }
      case  160:{
        if ("layout/item_download_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.DownLoadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
      }
      case  161:{
        if ("layout/item_emotion_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emotion is invalid. Received: " + tag);
      }
      case  162:{
        if ("layout/item_game_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
      }
      case  163:{
        if ("layout/item_game_detail_cash_coupon_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CashCouponItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_detail_cash_coupon is invalid. Received: " + tag);
      }
      case  164:{
        if ("layout/item_game_detail_simple_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketAppItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_detail_simple is invalid. Received: " + tag);
      }
      case  165:{
        if ("layout/item_game_detail_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_detail_trade is invalid. Received: " + tag);
      }
      case  166:{
        if ("layout/item_game_question_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionStatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_question is invalid. Received: " + tag);
      }
      case  167:{
        if ("layout/item_game_question1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_question1 is invalid. Received: " + tag);
      }
      case  168:{
        if ("layout/item_game_question2_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.LastQuestionHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_question2 is invalid. Received: " + tag);
      }
      case  169:{
        if ("layout/item_game_question3_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionRewardLoveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_question3 is invalid. Received: " + tag);
      }
      case  170:{
        if ("layout/item_game_question4_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionRewardJifenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_question4 is invalid. Received: " + tag);
      }
      case  171:{
        if ("layout/item_game_question_new_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_question_new is invalid. Received: " + tag);
      }
      case  172:{
        if ("layout/item_game_question_new_new_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionItemBindingAlt(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_question_new_new is invalid. Received: " + tag);
      }
      case  173:{
        if ("layout/item_game_rank_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameRankItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_rank is invalid. Received: " + tag);
      }
      case  174:{
        if ("layout/item_gift_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
      }
      case  175:{
        if ("layout/item_gift1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift1 is invalid. Received: " + tag);
      }
      case  176:{
        if ("layout/item_gift2_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftUseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift2 is invalid. Received: " + tag);
      }
      case  177:{
        if ("layout/item_goods_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GoodsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
      }
      case  178:{
        if ("layout/item_home_gift_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_gift is invalid. Received: " + tag);
      }
      case  179:{
        if ("layout/item_home_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_trade is invalid. Received: " + tag);
      }
      case  180:{
        if ("layout/item_home_trade_new_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_trade_new is invalid. Received: " + tag);
      }
      case  181:{
        if ("layout/item_image_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.PhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
      }
      case  182:{
        if ("layout/item_jifen_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.JifenItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jifen_record is invalid. Received: " + tag);
      }
      case  183:{
        if ("layout/item_jifen_record1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.JifenRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_jifen_record1 is invalid. Received: " + tag);
      }
      case  184:{
        if ("layout/item_menu_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CustomMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
      }
      case  185:{
        if ("layout/item_mission_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TaskItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mission is invalid. Received: " + tag);
      }
      case  186:{
        if ("layout/item_money_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MoneyRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_money_record is invalid. Received: " + tag);
      }
      case  187:{
        if ("layout/item_money_record1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MoneyExplainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_money_record1 is invalid. Received: " + tag);
      }
      case  188:{
        if ("layout/item_my_answer_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MyAnswerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_answer is invalid. Received: " + tag);
      }
      case  189:{
        if ("layout/item_my_ask_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_ask is invalid. Received: " + tag);
      }
      case  190:{
        if ("layout/item_my_comment_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SimpleCommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_comment is invalid. Received: " + tag);
      }
      case  191:{
        if ("layout/item_my_comment1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_comment1 is invalid. Received: " + tag);
      }
      case  192:{
        if ("layout/item_my_replay_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ReplyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_replay is invalid. Received: " + tag);
      }
      case  193:{
        if ("layout/item_my_replay1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentReplyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_replay1 is invalid. Received: " + tag);
      }
      case  194:{
        if ("layout/item_myredeem_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RedeemItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_myredeem is invalid. Received: " + tag);
      }
      case  195:{
        if ("layout/item_new_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_trade is invalid. Received: " + tag);
      }
      case  196:{
        if ("layout/item_new_trade_new_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_trade_new is invalid. Received: " + tag);
      }
      case  197:{
        if ("layout/item_news_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
      }
      case  198:{
        if ("layout/item_notice_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.NoticeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
      }
      case  199:{
        if ("layout/item_open_server_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ServerMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_open_server is invalid. Received: " + tag);
      }
      case  200:{
        if ("layout/item_open_server_game_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.OpenServerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_open_server_game is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number outside 151 to 200.
    return null;
  }
  /**
   * Handles internal numbers 201 to 250, dispatch bucket 4, with the same exact tag match rule.
   */
  private final ViewDataBinding bindLayouts201To250(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  201:{
        if ("layout/item_question_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.QuestionItemBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
      }
      case  202:{
        if ("layout/item_question_reply_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.ReplyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_reply is invalid. Received: " + tag);
      }
      case  203:{
        if ("layout/item_rank_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
      }
      case  204:{
        if ("layout/item_rebate_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rebate is invalid. Received: " + tag);
      }
      case  205:{
        if ("layout/item_rebate_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rebate_record is invalid. Received: " + tag);
      }
      case  206:{
        if ("layout/item_rebate_record1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RebateRecordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rebate_record1 is invalid. Received: " + tag);
      }
      case  207:{
        if ("layout/item_recycle_account_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RecycleAccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_account is invalid. Received: " + tag);
      }
      case  208:{
        if ("layout/item_recycle_account_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RecycleRecordItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_account_record is invalid. Received: " + tag);
      }
      case  209:{
        if ("layout/item_recycle_account_record1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RecycleRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_account_record1 is invalid. Received: " + tag);
      }
      case  210:{
        if ("layout/item_recycle_game1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RecycleGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_game1 is invalid. Received: " + tag);
      }
      case  211:{
        if ("layout/item_recycle_game_parent_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RecycleGameArrowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycle_game_parent is invalid. Received: " + tag);
      }
      case  212:{
        if ("layout/item_redeem_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RedeemSimpleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redeem is invalid. Received: " + tag);
      }
      case  213:{
        if ("layout/item_redeem1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RedeemItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redeem1 is invalid. Received: " + tag);
      }
      case  214:{
        if ("layout/item_release_trade_screenshot_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AutoImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_release_trade_screenshot is invalid. Received: " + tag);
      }
      case  215:{
        if ("layout/item_rent_game_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeDetailBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rent_game is invalid. Received: " + tag);
      }
      case  216:{
        if ("layout/item_rent_game_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rent_game_record is invalid. Received: " + tag);
      }
      case  217:{
        if ("layout/item_screenshot_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.DescScreenshotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_screenshot is invalid. Received: " + tag);
      }
      case  218:{
        if ("layout/item_scroll_big_picture_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scroll_big_picture is invalid. Received: " + tag);
      }
      case  219:{
        if ("layout/item_scroll_color_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppMarketItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scroll_color is invalid. Received: " + tag);
      }
      case  220:{
        if ("layout/item_scroll_picture_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scroll_picture is invalid. Received: " + tag);
      }
      case  221:{
        if ("layout/item_scroll_tradeinfo_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_scroll_tradeinfo is invalid. Received: " + tag);
      }
      case  222:{
        if ("layout/item_select_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SelectHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select is invalid. Received: " + tag);
      }
      case  223:{
        if ("layout/item_select_child_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.SelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_child is invalid. Received: " + tag);
      }
      case  224:{
        if ("layout/item_simple_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_simple is invalid. Received: " + tag);
      }
      case  225:{
        if ("layout/item_standard_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_standard is invalid. Received: " + tag);
      }
      case  226:{
        if ("layout/item_tab_line_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.IndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_line is invalid. Received: " + tag);
      }
      case  227:{
        if ("layout/item_tag_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
      }
      case  228:{
        if ("layout/item_trade_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade is invalid. Received: " + tag);
      }
      case  229:{
        if ("layout/item_trade_detail_new_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_detail_new is invalid. Received: " + tag);
      }
      case  230:{
        if ("layout/item_trade_game_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_game is invalid. Received: " + tag);
      }
      case  231:{
        if ("layout/item_trade_new_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_new is invalid. Received: " + tag);
      }
      case  232:{
        if ("layout/item_trade_offer_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.OfferItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_offer is invalid. Received: " + tag);
      }
      case  233:{
        if ("layout/item_trade_screenshot_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.TradeDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_screenshot is invalid. Received: " + tag);
      }
      case  234:{
        if ("layout/item_user_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserFollowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
      }
      case  235:{
        if ("layout/item_user_comment_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentCompactBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_comment is invalid. Received: " + tag);
      }
      case  236:{
        if ("layout/item_user_comment1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_comment1 is invalid. Received: " + tag);
      }
      case  237:{
        if ("layout/item_user_info_title1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserInfoBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info_title1 is invalid. Received: " + tag);
      }
      case  238:{
        if ("layout/item_user_info_title1_select_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserInfoAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info_title1_select is invalid. Received: " + tag);
      }
      case  239:{
        if ("layout/item_user_info_title2_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserInfoCoverBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info_title2 is invalid. Received: " + tag);
      }
      case  240:{
        if ("layout/item_user_info_title2_select_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.UserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info_title2_select is invalid. Received: " + tag);
      }
      case  241:{
        if ("layout/item_video_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.VideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
      }
      case  242:{
        if ("layout/item_video_pic_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_pic is invalid. Received: " + tag);
      }
      case  243:{
        if ("layout/item_video_pic1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.AppCardBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_pic1 is invalid. Received: " + tag);
      }
      case  244:{
        if ("layout/item_viewpager_emotion_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_viewpager_emotion is invalid. Received: " + tag);
      }
      case  245:{
        if ("layout/item_vip_price_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GiftTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_price is invalid. Received: " + tag);
      }
      case  246:{
        if ("layout/item_welfare_point_apply_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.WelfarePointItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_welfare_point_apply_record is invalid. Received: " + tag);
      }
      case  247:{
        if ("layout/item_welfare_point_record_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.WelfarePointRecordBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_welfare_point_record is invalid. Received: " + tag);
      }
      case  248:{
        if ("layout/multi_item_banner_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketBannerSecondBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_banner is invalid. Received: " + tag);
      }
      case  249:{
        if ("layout/multi_item_banner1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_banner1 is invalid. Received: " + tag);
      }
      case  250:{
        if ("layout/multi_item_comment_wall_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketCommentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_comment_wall is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number outside 201 to 250.
    return null;
  }
  /**
   * Handles internal numbers 251 to 263, dispatch bucket 5. This is the last partial block of 13
   * entries. A new internal number 264 would still compute to bucket 5, so it would need a case
   * added here.
   */
  private final ViewDataBinding bindLayouts251To263(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  251:{
        if ("layout/multi_item_common_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_common is invalid. Received: " + tag);
      }
      case  252:{
        if ("layout/multi_item_common_big_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketAppListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_common_big is invalid. Received: " + tag);
      }
      case  253:{
        if ("layout/multi_item_common_oepn_server_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketItemAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_common_oepn_server is invalid. Received: " + tag);
      }
      case  254:{
        if ("layout/multi_item_common_scroll_pic_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_common_scroll_pic is invalid. Received: " + tag);
      }
      case  255:{
        if ("layout/multi_item_menu_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.CustomMenuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_menu is invalid. Received: " + tag);
      }
      case  256:{
        if ("layout/multi_item_scroll_color_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.MarketItemListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_scroll_color is invalid. Received: " + tag);
      }
      case  257:{
        if ("layout/multi_item_unsupport_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.EmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multi_item_unsupport is invalid. Received: " + tag);
      }
      case  258:{
        if ("layout/view_common_title_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.RightLayoutItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_common_title is invalid. Received: " + tag);
      }
      case  259:{
        if ("layout/view_detail_comment_footer_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.FrameLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_detail_comment_footer is invalid. Received: " + tag);
      }
      case  260:{
        if ("layout/view_empty_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.EmptyViewIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
      }
      case  261:{
        if ("layout/view_game_detail_toolbar_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameDetailTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_game_detail_toolbar is invalid. Received: " + tag);
      }
      case  262:{
        if ("layout/view_game_detail_top_content_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameDetailBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for view_game_detail_top_content is invalid. Received: " + tag);
      }
      case  263:{
        if ("layout/view_game_detail_top_content1_0".equals(tag)) {
          return new com.norvinor.btmarket.databinding.GameDetailInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_game_detail_top_content1 is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal number outside 251 to 263.
    return null;
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not in the table,
   * and throws when the view has no tag or the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown id. That is why internal numbers start at 1: 0
    // serves as "unknown".
    int internalId = layoutIds.get(layoutId);
    // Any layout not listed above returns null without touching the view.
    if(internalId > 0) {
      // The tag check happens before dispatch, so every bindLayouts method can assume the tag is
      // non-null.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Picks the block of 50 that holds the internal number. For example, 50 gives 49 / 50 = 0,
      // 51 gives 50 / 50 = 1, 137 gives 136 / 50 = 2 (the 101 to 150 method), and 263 gives 262 /
      // 50 = 5. Integer division keeps each boundary on the correct side.
      switch((internalId - 1) / 50) {
        case 0:  {
          return bindLayouts1To50(component, view, internalId, tag);
        }
        case 1:  {
          return bindLayouts51To100(component, view, internalId, tag);
        }
        case 2:  {
          return bindLayouts101To150(component, view, internalId, tag);
        }
        case 3:  {
          return bindLayouts151To200(component, view, internalId, tag);
        }
        case 4:  {
          return bindLayouts201To250(component, view, internalId, tag);
        }
        case 5:  {
          return bindLayouts251To263(component, view, internalId, tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, since every stored value from 1 to 263
    // lands in cases 0 to 5.
    return null;
  }

  /**
   * Overload for layouts whose root is split across several views. A null or empty array, or a
   * layout id not in the table, yields null. If the first view has no tag it throws. Otherwise it
   * returns null, because no layout here is mapped for the multi-view form.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Checked first so that view[0] below cannot index into an empty array or dereference a null
    // array.
    if(view == null || view.length == 0) {
        return null;
    }
    // The value 0 (unknown id) is rejected here, so the table is the only gate for which layouts
    // proceed.
    if(layoutIds.get(layoutId) <= 0) {
      return null;
    }
    // Only the first view's tag is inspected. The other elements of the array are not examined.
    if(view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == id) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    return null;
  }

  /** Reads the layout id for a root tag "layout/<name>_0". */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Returns the other mappers to consult alongside this one, so lookups can also cover layouts
   * registered outside this table.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
