/*
 * Shared constants: production and test base addresses, request paths appended to either, and
 * result codes read from server replies.
 */
package com.youdao.im;

public class Constant {

  public static final String TAG = "Youdao";

  /**
   * Chosen when the global test flag is off, otherwise the test address below; the paths are
   * appended to whichever is picked.
   */
  public static final String BASE_URL = "https://app.example";//正式环境
  public static final String BASE_TEST_URL = "https://app-test.example";//测试环境

  //登录接口
  public static final String LOGIN_URL = "/yunxin/auth";
  //rtc token
  public static final String RTC_TOKEN_URL = "/yunxin/getToken";
  //通过YduserId 查询Accountid
  public static final String GET_ACCOUNT_ID_BY_YID_URL = "/yunxin/accid";
  //通过NimAccountId 查询YduserId
  public static final String GET_YID_BY_ACC_ID_URL = "/yunxin/accInfo";
  //获取用户信息
  public static final String GET_USER_INFO_URL = "/yunxin/profile";
  //添加通话记录url
  public static final String ADD_CALL_URL = "/hardware/call/add";
  //未接听 通话列表
  public static final String MISSED_CALL_LIST_URL = "/hardware/call/list/missed";
  //获取状态为 失败通话记录数量
  public static final String MISSED_CALL_NUM_URL = "/hardware/call/count/missed";
  //获取通话记录  include 成功、 失败
  public static final String CALL_RECORD_LIST_URL = "/app/call/list";
  //删除通话记录
  public static final String DELETE_CALL_RECORD_URL = "/app/call/del";

  /**
   * A reply whose code field equals this takes the success path in login; any other code goes to
   * the failure path.
   */
  public static final int NET_SUCCESS_CODE = 0;
  public static final int GET_USER_INFO_FAILED = 444;
}
