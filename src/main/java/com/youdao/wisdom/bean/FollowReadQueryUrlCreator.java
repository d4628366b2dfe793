/*
 * Builds the follow-read query URL for a LearningBean of plain strings. It appends the query text,
 * the isResult flag, yid and the fixed from value followRead to the bean's base URL.
 */
package com.youdao.wisdom.bean;

import com.youdao.baseapp.YDUrl;

public class FollowReadQueryUrlCreator implements LearningBean.IUrlCreator<String> {

  private final boolean isResult;

  private final String yid;

  public FollowReadQueryUrlCreator(boolean isResult, String yid) {
    this.isResult = isResult;
    this.yid = yid;
  }

  @Override
  public String createUrl(LearningBean<String> learningBean, String query) {

    return new YDUrl.Builder().setUrl(learningBean.getBaseUrl())
      .addEncodedParam("q", query)
      .addEncodedParam("isResult", String.valueOf(isResult))
      .addEncodedParam("yid", yid)
      .addEncodedParam("from", "followRead")
      .build().toUrlString(true);

  }
}
