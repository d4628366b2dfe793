/*
 * Pairs a transport count with an upload task count as one immutable value.
 */
package com.youdao.cloud.drive.viewmodel

class TotalTaskCount(val transportCount:Int, val upLoadTaskCount:Int){

}
