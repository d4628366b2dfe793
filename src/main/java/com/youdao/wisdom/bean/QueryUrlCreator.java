/*
 * Turns a QueryWord into a word-query URL on the bean's base URL. The URL carries the word, the
 * source and target languages, isResult, yid and the from value given at construction.
 */
package com.youdao.wisdom.bean;

import com.youdao.baseapp.YDUrl;
import com.youdao.wisdom.services.bean.QueryWord;
import com.youdao.wisdom.services.bean.WordCollectBookQueryWord;

public class QueryUrlCreator implements LearningBean.IUrlCreator<QueryWord> {

  private final boolean isResult;

  private final String yid;

  private final String from;

  public QueryUrlCreator(boolean isResult, String yid, String from) {
    this.isResult = isResult;
    this.yid = yid;
    this.from = from;
  }

  @Override
  public String createUrl(LearningBean<QueryWord> learningBean, QueryWord queryWord) {
    // Only when from is "collect" and the word is a WordCollectBookQueryWord does the URL also
    // carry tts and trans. A collect-book word with another from value, or a plain QueryWord with
    // from "collect", takes the shorter form below.
    if ("collect".equals(from) && queryWord instanceof WordCollectBookQueryWord) {
      return new YDUrl.Builder()
              .setUrl(learningBean.getBaseUrl())
              .addEncodedParam("q", queryWord.getWord())
              .addEncodedParam("isResult", String.valueOf(isResult))
              .addEncodedParam("yid", yid)
              .addEncodedParam("tts", ((WordCollectBookQueryWord)queryWord).getTts())
              .addEncodedParam("from", from)
              .addEncodedParam("lanFrom", queryWord.getLanFrom())
              .addEncodedParam("lanTo", queryWord.getLanTo())
              .addEncodedParam("trans", queryWord.getTrans())
              .build().toUrlString(true);
    }
    // Same parameters in the same order as above, without tts and trans.
    return new YDUrl.Builder().setUrl(learningBean.getBaseUrl())
      .addEncodedParam("q", queryWord.getWord())
      .addEncodedParam("isResult", String.valueOf(isResult))
      .addEncodedParam("yid", yid)
      .addEncodedParam("from", from)
      .addEncodedParam("lanFrom", queryWord.getLanFrom())
      .addEncodedParam("lanTo", queryWord.getLanTo())
      .build().toUrlString(true);
  }
}
