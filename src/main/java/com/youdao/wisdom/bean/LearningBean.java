/*
 * Holds a list of items, a current item, a base URL and an IUrlCreator that turns an item into a
 * URL. Callers pass the bean around by its random id: putLearningBeanInPool registers it in a
 * static map, getLearningBean fetches it and removeLearningBean drops it. isLegal stays false
 * until the bean is pooled.
 */
package com.youdao.wisdom.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LearningBean<T> {

  /**
   * Shared by all instances and threads; entries stay until removeLearningBean is called with
   * their id.
   */
  private static ConcurrentHashMap<String, LearningBean<?>> beanMap = new ConcurrentHashMap<>();

  private final String id;

  private final List<T> list;

  private T curr;

  private IUrlCreator<T> urlCreator;

  private final String baseUrl;

  public static LearningBean<?> removeLearningBean(String beanId) {
    return beanMap.remove(beanId);
  }


  public static <T> LearningBean<T> getLearningBean(String beanId) {
    if (TextUtils.isEmpty(beanId)) return null;
    return (LearningBean<T>) beanMap.get(beanId);
  }

  public LearningBean(
    T curr,
    List<T> list,
    String baseUrl,
    IUrlCreator<T> urlCreator) {
    this.curr = curr;
    this.list = list;
    this.baseUrl = baseUrl;
    this.urlCreator = urlCreator;
    this.id = UUID.randomUUID().toString();
  }

  public boolean isLegal() {

    // Legal only with a non-empty base URL, a creator, a non-empty list and a pooled bean, and
    // when curr is null or an element of the list.
    if (TextUtils.isEmpty(baseUrl)
      ||
      urlCreator == null
      ||
      list == null
      ||
      !beanMap.containsKey(id)
      ||

      list.size() == 0
      ||
      !(curr == null || list.contains(curr)))
      return false;

    return true;
  }

  public void setCurr(T curr) {
    this.curr = curr;
  }

  public void setCurr(int index) {
    // Indexes out of range, such as -1 or list.size(), are ignored and leave curr unchanged.
    if (index <= list.size() - 1 && index >= 0)
      this.curr = list.get(index);
  }

  public T getCurr() {
    return curr;
  }

  public List<T> getList() {
    return list;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public String getId() {
    return id;
  }

  public String putLearningBeanInPool() {
    beanMap.put(id, this);
    return id;
  }

  public IUrlCreator<T> getUrlCreator() {
    return urlCreator;
  }

  public interface IUrlCreator<T> {
    String createUrl(LearningBean<T> learningBean, T t);
  }
}
