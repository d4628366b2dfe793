package com.youdao.wisdom.bean;

/**
 * 场景数据的基类
 * <p>
 * 子类必须在{@link FunctionType}里有对应的定义，这是反序列化数据到对应类所需的。
 * <p>
 * 示例:
 * <pre>
 *
 * {@link FunctionType}类中定义
 * <pre>
 * enum FunctionType{
 *  COMMON("COMMON", DictPenNormalFunction.class);
 * }
 * </pre>
 * 则数据对应的类应定义为
 * <pre>
 * class DictPenNormalFunction extends SceneData{
 *  ...
 * }
 * </pre>
 *
 * </pre>
 */
public abstract class SceneData {
}
