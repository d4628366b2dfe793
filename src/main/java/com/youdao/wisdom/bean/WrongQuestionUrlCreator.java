/*
 * Builds a URL from the bean's base URL, with the item as the id parameter plus yid.
 * String.valueOf accepts any item type, so a null item becomes "null".
 */
package com.youdao.wisdom.bean;

import com.youdao.baseapp.YDUrl;

public class WrongQuestionUrlCreator<T>  implements LearningBean.IUrlCreator<T> {

  private final String yid;

  public WrongQuestionUrlCreator(String yid) {
    this.yid = yid;
  }

  public String getYid() {
    return yid;
  }


  @Override
  public String createUrl(LearningBean<T> learningBean, T queryId) {

    return new YDUrl.Builder().setUrl(learningBean.getBaseUrl())
      .addEncodedParam("id", String.valueOf(queryId))
      .addEncodedParam("yid", yid)
      .build().toUrlString(true);

  }
}
