package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil instantiates: it hands each layout to the module mapper that binds it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // part: base
    addMapper(new com.youdao.baseapp.DataBinderMapperImpl());
    // part: speech
    // part: web
    // wisdombase before ydshare: both bind wisdom_toolbar_normal, and WisdomNormalActivity's screens need wisdombase's binding
    addMapper(new com.youdao.wisdombase.DataBinderMapperImpl());
    addMapper(new com.youdao.normalweb.DataBinderMapperImpl());
    addMapper(new com.youdao.ydshare.DataBinderMapperImpl());
    // part: cloud
    // part: aladdin
    // part: panda
    // part: wordcard
    // part: login
    // part: wisdom
    // part: wisdom2
  }
}
