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
    // part: cloud
    // part: aladdin
    // part: panda
    // part: wordcard
    // part: login
    // part: wisdom
  }
}
