/*
 * Empty abstract base type that WordCardVersionData extends; it adds no fields or methods.
 */
package com.youdao.wisdom.services.bean;

public abstract class VersionData {

}
