/*
 * Turns a URL string into a generated file name.
 */
package com.youdao.luna.speaker.file;

public interface FileNameGenerator {
    String generate(String url);
}
