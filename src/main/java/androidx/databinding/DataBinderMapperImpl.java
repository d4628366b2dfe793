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
    addMapper(new com.youdao.aladdin.common.DataBinderMapperImpl());
    addMapper(new com.youdao.aladdin.control.DataBinderMapperImpl());
    addMapper(new com.youdao.aladdin.homework.DataBinderMapperImpl());
    addMapper(new com.youdao.aladdin.im.DataBinderMapperImpl());
    addMapper(new com.youdao.aladdin.notebook.DataBinderMapperImpl());
    addMapper(new com.youdao.aladdin.report.DataBinderMapperImpl());
    addMapper(new com.youdao.aladdin.schedule.DataBinderMapperImpl());
    // part: panda
    // part: wordcard
    // part: login
    addMapper(new com.youdao.oralloginsdk.DataBinderMapperImpl());
    addMapper(new com.youdao.oralsdk.DataBinderMapperImpl());
    addMapper(new com.youdao.exam.DataBinderMapperImpl());
    // part: wisdom
    addMapper(new com.youdao.wisdom.DataBinderMapperImpl());
    // part: wisdom2
    // part: home
    // part: mine
    // part: discover
  }
}
