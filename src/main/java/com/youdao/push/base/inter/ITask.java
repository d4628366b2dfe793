/*
 * A unit of work started by doTask; the task classes here return at once and report later.
 */
package com.youdao.push.base.inter;

public interface ITask {
    void doTask();
}
